/*
 * Sets up an orthographic view of a fixed-size world over the whole surface and maps touches into
 * that world. The screens can then work in world units whatever the device's pixel size.
 */
package com.selsaza.games.framework.gl;

import com.selsaza.games.framework.impl.GLGraphics;
import com.selsaza.games.framework.math.Vector2;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shows a world of frustumWidth x frustumHeight, origin lower left, over the whole view.
 */
public class Camera2D {
    final GLGraphics glGraphics;
    final float frustumWidth, frustumHeight;

    public Camera2D(GLGraphics glGraphics, float frustumWidth, float frustumHeight) {
        this.glGraphics = glGraphics;
        this.frustumWidth = frustumWidth;
        this.frustumHeight = frustumHeight;
    }

    public void setViewportAndMatrices() {
        GL10 gl = glGraphics.getGL();
        gl.glViewport(0, 0, glGraphics.getWidth(), glGraphics.getHeight());
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // Sprites are drawn at z 0, which lies inside this near 1 to far -1 depth range.
        gl.glOrthof(0, frustumWidth, 0, frustumHeight, 1, -1);
        // Leaves MODELVIEW current and set to identity, so drawing code places vertices directly
        // in world units.
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    /**
     * Turns a touch in view pixels (y down) into world units (y up).
     */
    public void touchToWorld(Vector2 touch) {
        touch.x = touch.x * frustumWidth / glGraphics.getWidth();
        // Changes touch in place. Example: on a 480x800 view with a 320x480 frustum, touch (240,
        // 200) becomes (160, 360).
        touch.y = (glGraphics.getHeight() - touch.y) * frustumHeight / glGraphics.getHeight();
    }
}
