/*
 * Robolectric tests of the 2D drawing layer: how Camera2D maps touches to world coordinates, the
 * point and object hit tests of OverlapTester, where SpriteBatcher puts the corners and texture
 * coordinates of plain, mirrored, turned and glyph sprites, and which frame an Animation shows.
 * setUp builds a new Player before every test and a batcher on its GLGraphics. The checks read the
 * batcher's vertex array through corners rather than anything drawn.
 */
package com.selsaza.games.framework.gl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selsaza.games.JungleJumper.Assets;
import com.selsaza.games.JungleJumper.Player;
import com.selsaza.games.framework.GameObject;
import com.selsaza.games.framework.impl.GLGraphics;
import com.selsaza.games.framework.math.OverlapTester;
import com.selsaza.games.framework.math.Rectangle;
import com.selsaza.games.framework.math.Vector2;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawingTest {
    Player player;
    GLGraphics glGraphics;
    SpriteBatcher batcher;

    @Before
    public void setUp() throws Exception {
        Player.freshSettings();
        player = new Player();
        glGraphics = player.game.getGLGraphics();
        batcher = new SpriteBatcher(glGraphics, 10);
    }

    // x, y of the four corners of sprite number index: lower left, lower right, upper right,
    // upper left of the unturned sprite.
    float[] corners(int index) {
        float[] corners = new float[8];
        for (int i = 0; i < 4; i++) {
            // Each sprite takes 16 floats, four vertices of x, y, u, v, so corner i of sprite
            // index starts at index * 16 + i * 4. Rounding to hundredths turns values such as
            // 131.99999 from a turned sprite into 132, so the exact comparisons hold.
            corners[i * 2] = Math.round(batcher.verticesBuffer[index * 16 + i * 4] * 100) / 100f;
            corners[i * 2 + 1] = Math.round(batcher.verticesBuffer[index * 16 + i * 4 + 1] * 100) / 100f;
        }
        return corners;
    }

    @Test
    public void aTouchLandsInTheWorldOf480By800() {
        player.game.onSurfaceChanged(player.gl.gl, 240, 400);
        Camera2D camera = new Camera2D(glGraphics, 480, 800);
        // The surface is 240 by 400 pixels and the world 480 by 800, so one pixel is two world
        // units. Touch y runs down from the top while world y runs up, so (0, 400) gives (0, 0)
        // and (240, 0) gives (480, 800).
        Vector2 touch = new Vector2().set(0, 400);
        camera.touchToWorld(touch);
        assertEquals(0, touch.x, 0);
        assertEquals(0, touch.y, 0);
        touch.set(240, 0);
        camera.touchToWorld(touch);
        assertEquals(480, touch.x, 0);
        assertEquals(800, touch.y, 0);
        // The back button drawn at (64, 64) is hit by Rectangle(0, 0, 112, 112).
        touch.set(32, 368);
        // x = 32 * 2 = 64 and y = (400 - 368) * 2 = 64, the button's centre.
        camera.touchToWorld(touch);
        assertTrue(OverlapTester.pointInRectangle(new Rectangle(0, 0, 112, 112), touch));
    }

    @Test
    public void hitTests() {
        Rectangle rectangle = new Rectangle(10, 20, 30, 40);
        // Points on the edges count as inside: (10, 60) lies on the top edge at 20 + 40 and (40,
        // 20) on the right edge at 10 + 30, while one unit past either edge is outside.
        assertTrue(OverlapTester.pointInRectangle(rectangle, new Vector2().set(10, 60)));
        assertTrue(OverlapTester.pointInRectangle(rectangle, new Vector2().set(40, 20)));
        assertFalse(OverlapTester.pointInRectangle(rectangle, new Vector2().set(41, 30)));
        assertFalse(OverlapTester.pointInRectangle(rectangle, new Vector2().set(20, 19)));
        rectangle.updateY(100);
        // After updateY(100), the point (20, 120) is expected inside, though it lies outside the
        // first span of 20 to 60.
        assertTrue(OverlapTester.pointInRectangle(rectangle, new Vector2().set(20, 120)));

        GameObject jorvis = new GameObject(240, 240, 64, 64);
        // The expected results fit centred bounds where touching edges do not overlap. Half widths
        // give 32 + 16 = 48, so a gap of 47 overlaps and 48 does not; half heights give 32 + 160 =
        // 192 in the same way.
        assertTrue(OverlapTester.overlapObjects(jorvis, new GameObject(240 + 47, 240, 32, 32)));
        assertFalse(OverlapTester.overlapObjects(jorvis, new GameObject(240 + 48, 240, 32, 32)));
        assertTrue(OverlapTester.overlapObjects(jorvis, new GameObject(240, 240 - 191, 32, 320)));
        assertFalse(OverlapTester.overlapObjects(jorvis, new GameObject(240, 240 - 192, 32, 320)));
    }

    @Test
    public void spritesAreCentredMirroredAndTurnedAboutTheirOrigin() {
        batcher.beginBatch(Assets.worldAtlas);
        batcher.drawSprite(100, 200, 32, 64, Assets.bean);
        batcher.drawSprite(100, 200, -32, 64, Assets.bean);
        batcher.drawSprite(100, 200, 32, 64, 90, Assets.bean);
        // The dying chameleon turned by 0 about (x, y) lies where the living one is drawn at x - 16.
        batcher.drawSprite(100, 200, 128, 192, 0, 16, 0, Assets.bean);
        // A bow string with originY = -length / 2 turns about its lower end.
        batcher.drawSprite(100, 200, 16, 100, -90, 0, -50, Assets.bean);

        // The plain sprite is centred on (100, 200), spanning 100 ± 16 and 200 ± 32.
        assertArrayEquals(new float[] { 84, 168, 116, 168, 116, 232, 84, 232 }, corners(0), 0);
        // A negative width swaps the left and right corners and leaves y alone.
        assertArrayEquals(new float[] { 116, 168, 84, 168, 84, 232, 116, 232 }, corners(1), 0);
        // 90 degrees turns anticlockwise about the centre, taking the lower left (-16, -32) to
        // (32, -16), which lands at (132, 184).
        assertArrayEquals(new float[] { 132, 184, 132, 216, 68, 216, 68, 184 }, corners(2), 0);
        // With the origin 16 right of centre placed on (100, 200), the centre sits at 84, so x
        // runs 84 ± 64 = 20 to 148 and y runs 200 ± 96.
        assertArrayEquals(new float[] { 20, 104, 148, 104, 148, 296, 20, 296 }, corners(3), 0);
        // The origin (100, 200) is the string's lower end. Turning by -90 is clockwise and sends
        // its top end, 100 up, to 100 right, so the string runs from x 100 to 200 with its width
        // of 16 now lying along y.
        assertArrayEquals(new float[] { 100, 208, 100, 192, 200, 192, 200, 208 }, corners(4), 0);
        // Texture coordinates: the bean's region is (256, 192, 32, 32) of the 2048 atlas, y down.
        assertArrayEquals(new float[] { 256 / 2048f, 224 / 2048f },
                Arrays.copyOfRange(batcher.verticesBuffer, 2, 4), 0);

        // One endBatch sends all five sprites with a single glDrawElements, counted before and
        // after.
        int draws = player.gl.count("glDrawElements");
        batcher.endBatch();
        assertEquals(draws + 1, player.gl.count("glDrawElements"));
    }

    @Test
    public void theFontPicksTheGlyphAndAdvances() {
        batcher.beginBatch(Assets.guiAtlas);
        // 'A' is glyph 33: column 1, row 2 of the 32 x 32 font at (512, 832).
        Assets.font.drawText(batcher, "A", 50, 60, -18);
        // The gui atlas is 1024 wide. u = (512 + 1 * 32) / 1024 is the glyph's left edge, and v =
        // (832 + 2 * 32 + 32) / 1024 is its bottom edge, which the lower-left vertex takes with y
        // down.
        assertEquals(544 / 1024f, batcher.verticesBuffer[2], 0);
        assertEquals(928 / 1024f, batcher.verticesBuffer[3], 0);
        Assets.font.drawText(batcher, "ab", 0, 0, -18);
        Assets.font3.drawText(batcher, "ab", 0, 0, -9);
        Assets.font.drawText(batcher, "ab", 0, 0, -18, 0.9f);
        // Sprites 1 and 2 are the first "a" and "b": a 32-wide glyph advanced with -18 moves 32 -
        // 18 = 14. Sprites 3 and 4 advance 7 with -9. With scale 0.9 the advance is 14 * 0.9 =
        // 12.6, and the glyph width, corners(6)[4] less corners(6)[0], is 32 * 0.9 = 28.8.
        assertEquals(14, corners(2)[0] - corners(1)[0], 0.001);
        assertEquals(7, corners(4)[0] - corners(3)[0], 0.001);
        assertEquals(12.6, corners(6)[0] - corners(5)[0], 0.001);
        assertEquals(28.8, corners(6)[4] - corners(6)[0], 0.001);
    }

    @Test
    public void theAnimationLoopsOverItsFrames() {
        TextureRegion[] frames = { Assets.bean, Assets.egg, Assets.glow };
        Animation animation = new Animation(0.2f, frames);
        // Each frame lasts 0.2 seconds, so 0.19 is frame 0 and 0.21 is frame 1. At 0.61, 0.61 /
        // 0.2 gives frame 3, which the test expects to wrap to 3 mod 3 = 0, the bean.
        assertSame(Assets.bean, animation.getKeyFrame(0.19f, 0));
        assertSame(Assets.egg, animation.getKeyFrame(0.21f, 0));
        assertSame(Assets.bean, animation.getKeyFrame(0.61f, 0));
    }
}
