/*
 * A mutable 2D point whose set returns this so calls can chain; the constants convert between
 * degrees and radians.
 */
package com.selsaza.games.framework.math;

public class Vector2 {
    public static final float TO_RADIANS = (1 / 180.0f) * (float) Math.PI;
    public static final float TO_DEGREES = (1 / (float) Math.PI) * 180;
    public float x, y;

    public Vector2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }
}
