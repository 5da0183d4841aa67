/*
 * A shared holder that GLGame fills from the render thread's surface callbacks and that Camera2D,
 * SpriteBatcher and Texture read; its values are unset until the first surface.
 */
package com.selsaza.games.framework.impl;

import javax.microedition.khronos.opengles.GL10;

/**
 * The GL of the current surface and the surface's size in pixels.
 */
public class GLGraphics {
    GL10 gl;
    int width, height;

    public GL10 getGL() {
        return gl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
