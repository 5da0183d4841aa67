/*
 * Fairy is a collectible that scrolls with the world. It becomes visible only inside a band ahead
 * of Jorvis, and only when jorvisPosition is not 1. Two glimt timers run 0.4 apart and wrap past
 * 1. spawn and taken both return it to FAIRY_STARTY and make it invisible.
 */
package com.selsaza.games.JungleJumper;

import com.selsaza.games.framework.GameObject;

public class Fairy extends GameObject {
    public static final int FAIRY_STATE_INVISIBLE = 0;
    public static final int FAIRY_STATE_VISIBLE = 1;

    public static float FAIRY_WIDTH = 32;
    public static float FAIRY_HEIGHT = 32;
    public static float FAIRY_STARTY = 800 + 16;

    public boolean active;
    float glimtLife1;
    float glimtLife2;
    float stateTime;
    World world;
    public int state;


    public Fairy(float x, float y, World world) {
        super(x, y, FAIRY_WIDTH, FAIRY_HEIGHT);
        this.active = false;
        this.glimtLife1 = 0;
        this.glimtLife2 = 0.4f;
        this.stateTime = 0;
        this.state = FAIRY_STATE_INVISIBLE;
        this.world = world;
    }

    public void update(float deltaTime) {
        y -= 200 * deltaTime * world.speed;
        glimtLife1 += deltaTime;
        glimtLife2 += deltaTime;
        if (glimtLife1 > 1) { glimtLife1 = 0;}
        if (glimtLife2 > 1) { glimtLife2 = 0;}
        if (state == FAIRY_STATE_INVISIBLE) {
            // The band runs from y 240 to 240 + 300 × world speed, so a faster world reveals the
            // fairy earlier; at speed 1 the band is 240 to 540.
            if (y < 240 + (300 * world.speed)) {
                if (y > 240) {
                    if (world.jorvis.jorvisPosition != 1) {
                        // Nothing here turns it invisible again; only spawn or taken does.
                        state = FAIRY_STATE_VISIBLE;
                    }
                }
            }
        }
        if (y < -16) active = false;
        stateTime += deltaTime;
    }

    public void spawn() {
        y = FAIRY_STARTY;
        active = true;
        state = FAIRY_STATE_INVISIBLE;
    }

    public void taken() {
        y = FAIRY_STARTY;
        active = false;
        state = FAIRY_STATE_INVISIBLE;
    }
}
