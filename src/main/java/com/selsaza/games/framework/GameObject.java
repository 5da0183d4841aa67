/*
 * Base of every world object: a movable centre plus a box of fixed size that OverlapTester
 * compares.
 */
package com.selsaza.games.framework;

/**
 * x and y are the centre; the box is width x height around them.
 */
public class GameObject {
    public float x, y;
    public final float width, height;

    public GameObject(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
