/*
 * Fills a float array with four vertices per sprite, copies it into a direct buffer and draws
 * every sprite through a prebuilt index buffer. The order of use is beginBatch with the atlas, any
 * number of drawSprite calls, then endBatch. Both beginBatch and endBatch reset the counters.
 * Capacity is fixed at construction, so each batch must stay within maxSprites sprites.
 */
package com.selsaza.games.framework.gl;

import com.selsaza.games.framework.impl.GLGraphics;
import com.selsaza.games.framework.math.Vector2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Collects textured quads (x, y, u, v for each corner) and draws them with one glDrawElements.
 * A negative width or height mirrors the sprite. endBatch draws with the atlas bound last, so
 * sprites added after it are drawn with that atlas at the next endBatch.
 */
public class SpriteBatcher {
    /**
     * Floats per vertex (x, y, u, v); multiplied by 4 bytes it is also the stride GL steps by.
     */
    static final int VERTEX_SIZE = 4;
    final GLGraphics glGraphics;
    /**
     * Staging array written by addVertex; bufferIndex counts the floats used, 16 per sprite.
     */
    final float[] verticesBuffer;
    /**
     * Direct and in native byte order, because GL reads vertex data from native memory, not from
     * the Java heap.
     */
    final FloatBuffer vertices;
    final ShortBuffer indices;
    int bufferIndex;
    int numSprites;

    public SpriteBatcher(GLGraphics glGraphics, int maxSprites) {
        this.glGraphics = glGraphics;
        // Example: maxSprites 100 gives 100 * 4 * 4 = 1600 floats.
        this.verticesBuffer = new float[maxSprites * 4 * VERTEX_SIZE];
        this.vertices = ByteBuffer.allocateDirect(verticesBuffer.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        short[] quadIndices = new short[maxSprites * 6];
        // Two triangles per quad, (0, 1, 2) and (2, 3, 0), over the corners that drawSprite emits
        // as bottom-left, bottom-right, top-right, top-left. Indexes are read as unsigned shorts,
        // so 4 * maxSprites - 1 must stay within 65535.
        for (int i = 0, j = 0; i < quadIndices.length; i += 6, j += 4) {
            quadIndices[i] = (short) j;
            quadIndices[i + 1] = (short) (j + 1);
            quadIndices[i + 2] = (short) (j + 2);
            quadIndices[i + 3] = (short) (j + 2);
            quadIndices[i + 4] = (short) (j + 3);
            quadIndices[i + 5] = (short) j;
        }
        this.indices = ByteBuffer.allocateDirect(quadIndices.length * 2)
                .order(ByteOrder.nativeOrder()).asShortBuffer();
        // flip sets the limit to the filled length and the position to 0, so glDrawElements reads
        // from the start.
        indices.put(quadIndices).flip();
    }

    public void beginBatch(Texture texture) {
        // Binds the atlas that the next endBatch draws with and drops any sprites not yet flushed.
        texture.bind();
        numSprites = 0;
        bufferIndex = 0;
    }

    public void endBatch() {
        GL10 gl = glGraphics.getGL();
        vertices.clear();
        // Only the bufferIndex floats written in this batch are copied.
        vertices.put(verticesBuffer, 0, bufferIndex).flip();
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        // Positions start at float 0 and texture coordinates at float 2, both with a 16-byte
        // stride, so each pointer skips over the other pair.
        vertices.position(0);
        gl.glVertexPointer(2, GL10.GL_FLOAT, VERTEX_SIZE * 4, vertices);
        vertices.position(2);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, VERTEX_SIZE * 4, vertices);
        indices.position(0);
        // numSprites * 6 indexes are drawn, so a batch with no sprites draws nothing.
        gl.glDrawElements(GL10.GL_TRIANGLES, numSprites * 6, GL10.GL_UNSIGNED_SHORT, indices);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        numSprites = 0;
        bufferIndex = 0;
    }

    /**
     * Centred on (x, y).
     */
    public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
        drawSprite(x, y, width, height, 0, region);
    }

    /**
     * Centred on (x, y), turned by angle degrees about that centre.
     */
    public void drawSprite(float x, float y, float width, float height, float angle,
            TextureRegion region) {
        drawSprite(x, y, width, height, angle, 0, 0, region);
    }

    /**
     * Turned by angle degrees about (x, y). (originX, originY) is that point's place relative to
     * the sprite's centre, so unturned the centre lies at (x - originX, y - originY).
     */
    public void drawSprite(float x, float y, float width, float height, float angle,
            float originX, float originY, TextureRegion region) {
        // Corner offsets from the pivot; example: width 10, height 4 and origin (0, 0) give left
        // -5, right 5, bottom -2, top 2.
        float left = -width / 2 - originX;
        float right = width / 2 - originX;
        float bottom = -height / 2 - originY;
        float top = height / 2 - originY;
        // Each corner (cx, cy) turns to (cx cos - cy sin, cx sin + cy cos) and is then moved to
        // (x, y); at angle 90 the corner (5, 2) becomes (-2, 5).
        float cos = (float) Math.cos(angle * Vector2.TO_RADIANS);
        float sin = (float) Math.sin(angle * Vector2.TO_RADIANS);
        // Bottom corners take v2 and top corners v1, because region v grows downward in the image
        // while world y grows up. A negative width swaps left and right, which mirrors the image.
        addVertex(x + left * cos - bottom * sin, y + left * sin + bottom * cos, region.u1, region.v2);
        addVertex(x + right * cos - bottom * sin, y + right * sin + bottom * cos, region.u2, region.v2);
        addVertex(x + right * cos - top * sin, y + right * sin + top * cos, region.u2, region.v1);
        addVertex(x + left * cos - top * sin, y + left * sin + top * cos, region.u1, region.v1);
        numSprites++;
    }

    private void addVertex(float x, float y, float u, float v) {
        verticesBuffer[bufferIndex++] = x;
        verticesBuffer[bufferIndex++] = y;
        verticesBuffer[bufferIndex++] = u;
        verticesBuffer[bufferIndex++] = v;
    }
}
