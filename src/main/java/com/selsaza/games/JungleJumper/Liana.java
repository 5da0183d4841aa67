/*
 * Records where one liana is, by x and y only, with no size or behaviour of its own.
 */
package com.selsaza.games.JungleJumper;

public class Liana {
    public float x;
    public float y;

    public Liana(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
