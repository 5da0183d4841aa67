/*
 * Holds one decorative leaf's height, size and tilt. The world moves y, and spawn or spawnBack
 * lifts a leaf that has left the bottom by a whole cycle and gives it a new scale and rotation.
 */
package com.selsaza.games.JungleJumper;

/**
 * One of the six front or six back leaves. World scrolls y; a wrapped leaf goes up one cycle of
 * six leaves 200 apart, so the spacing stays.
 */
public class Leaf {
    /**
     * Six leaves 200 apart make 6 * 200 = 1200, so a leaf at -80 wraps to 1120 and keeps its slot
     * in the column.
     */
    public static final float LEAF_CYCLE = 1200;
    public float y;
    public float scale;
    public float rotation;

    public Leaf(float y) {
        this.y = y;
    }

    public void setScale(float scale, float rotation) {
        this.scale = scale;
        this.rotation = rotation;
    }

    // A front leaf that passed -75 goes back above the screen.
    public void spawn(float scale, float rotation) {
        y += LEAF_CYCLE;
        setScale(scale, rotation);
    }

    // A back leaf that passed -300 goes back above the screen.
    public void spawnBack(float scale, float rotation) {
        y += LEAF_CYCLE;
        setScale(scale, rotation);
    }
}
