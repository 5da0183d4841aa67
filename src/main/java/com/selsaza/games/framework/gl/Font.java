/*
 * Cuts a fixed-width bitmap font out of a texture and draws strings through a SpriteBatcher, one
 * sprite per character.
 */
package com.selsaza.games.framework.gl;

/**
 * 96 glyphs, ASCII 32 to 127, glyphsPerRow to a row from (offsetX, offsetY) of the texture.
 */
public class Font {
    final int glyphWidth;
    final int glyphHeight;
    final TextureRegion[] glyphs = new TextureRegion[96];

    public Font(Texture texture, int offsetX, int offsetY, int glyphsPerRow, int glyphWidth,
            int glyphHeight) {
        this.glyphWidth = glyphWidth;
        this.glyphHeight = glyphHeight;
        for (int i = 0; i < glyphs.length; i++) {
            // Glyph i sits at column i % glyphsPerRow and row i / glyphsPerRow; with 16 glyphs to
            // a row of 16x20 each, 'A' (i 33) starts at offset (16, 40).
            glyphs[i] = new TextureRegion(texture, offsetX + (i % glyphsPerRow) * glyphWidth,
                    offsetY + (i / glyphsPerRow) * glyphHeight, glyphWidth, glyphHeight);
        }
    }

    /**
     * The first glyph is centred on (x, y); each next one is (glyphWidth + spacing) to the right.
     */
    public void drawText(SpriteBatcher batcher, String text, float x, float y, float spacing) {
        drawText(batcher, text, x, y, spacing, 1);
    }

    public void drawText(SpriteBatcher batcher, String text, float x, float y, float spacing,
            float scale) {
        for (int i = 0; i < text.length(); i++) {
            // Index 0 is the space; characters outside 32 to 127 are skipped without moving x.
            int c = text.charAt(i) - ' ';
            if (c < 0 || c >= glyphs.length)
                continue;
            batcher.drawSprite(x, y, glyphWidth * scale, glyphHeight * scale, glyphs[c]);
            // The gap is scaled along with the glyph, so scale 2 doubles both the width and the
            // spacing.
            x += (glyphWidth + spacing) * scale;
        }
    }
}
