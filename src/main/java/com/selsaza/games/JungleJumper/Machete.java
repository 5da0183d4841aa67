/*
 * A Bean subtype that adds nothing and takes all its position and behaviour from Bean.
 */
package com.selsaza.games.JungleJumper;

/**
 * The machete pickup. It scrolls, wobbles, spawns (place 0 to 4) and is taken exactly like a bean.
 */
public class Machete extends Bean {

    public Machete(float x, float y, World world) {
        super(x, y, world);
    }
}
