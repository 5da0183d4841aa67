/*
 * Generates a GL texture name, decodes the asset PNG into a bitmap, uploads it and records its
 * pixel size. TextureRegion uses that size to turn pixel rectangles into texture coordinates.
 * Creating and reloading call GL directly, so they must run on the GL thread while a context is
 * current.
 */
package com.selsaza.games.framework.gl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.selsaza.games.framework.impl.GLGame;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * A PNG from the app's assets, uploaded as a GL texture.
 */
public class Texture {
    final GLGame glGame;
    final String fileName;
    int textureId;
    public int width, height;

    public Texture(GLGame glGame, String fileName) {
        this.glGame = glGame;
        this.fileName = fileName;
        load();
    }

    private void load() {
        GL10 gl = glGame.getGLGraphics().getGL();
        int[] textureIds = new int[1];
        // A new name is generated on every load, so reload leaves textureId holding a different
        // value.
        gl.glGenTextures(1, textureIds, 0);
        textureId = textureIds[0];
        try (InputStream in = glGame.getAssets().open(fileName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
            // Nearest filtering takes the closest texel without blending, so pixel art stays sharp
            // when scaled.
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
            // Unbinds after uploading, so nothing stays bound; bind must be called before drawing.
            gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            // The pixels now live in GL, so the bitmap's memory is freed at once, after width and
            // height have been read.
            bitmap.recycle();
        } catch (IOException e) {
            // A missing or unreadable asset fails at once with an unchecked exception naming the
            // file.
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        }
    }

    /**
     * Uploads the image again after the GL context was lost.
     */
    public void reload() {
        load();
    }

    public void bind() {
        glGame.getGLGraphics().getGL().glBindTexture(GL10.GL_TEXTURE_2D, textureId);
    }
}
