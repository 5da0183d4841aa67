/*
 * Dragonfly is a three-stage power-up flight. go starts it at Jorvis's position. It eases toward
 * (240, 400), hovers for three seconds, then eases back toward Jorvis and sets done once its y
 * drops below his. Each step is the remaining distance plus 25 per second, so targets are passed
 * rather than approached forever.
 */
package com.selsaza.games.JungleJumper;

import com.selsaza.games.framework.GameObject;

public class Dragonfly extends GameObject {
    public static final int DRAGONFLY_STATE_STARTING = 0;
    public static final int DRAGONFLY_STATE_FLYING = 1;
    public static final int DRAGONFLY_STATE_ENDING = 2;

    public boolean active;
    float lifeSpan;
    public boolean done;
    World world;
    public int state;

    public Dragonfly(float x, float y, World world) {
        super(x, y, 100, 100);
        this.active = false;
        this.lifeSpan = 0;
        this.done = false;
        state = DRAGONFLY_STATE_STARTING;
        this.world = world;
    }

    public void update(float deltaTime) {
        if (state == DRAGONFLY_STATE_STARTING) {
            if (x > 240) x -=(x - 240 +  25) * deltaTime;
            if (x < 240) x +=(240 - x +  25) * deltaTime;
            if (y < 400) y +=(400 - y +  25) * deltaTime;
            // Only y decides the stage change, so x may still be short of 240 when hovering
            // starts.
            if (y > 400) state = DRAGONFLY_STATE_FLYING;
        }
        if (state == DRAGONFLY_STATE_FLYING) {
            lifeSpan += deltaTime;
            if (lifeSpan > 3) {
                state = DRAGONFLY_STATE_ENDING;
            }
        }
        if (state == DRAGONFLY_STATE_ENDING) {
            if (x > world.jorvis.x) x -=(x - world.jorvis.x +  25) * deltaTime;
            if (x < world.jorvis.x) x +=(world.jorvis.x - x +  25) * deltaTime;
            if (y > world.jorvis.y) y -=(y - world.jorvis.y +  25) * deltaTime;
            // done depends on y alone, so x may not yet match Jorvis's x when the flight ends.
            if (y < world.jorvis.y) done = true;
        }
    }

    public void go() {
        x = world.jorvis.x;
        y = world.jorvis.y;
        lifeSpan = 0;
        active = true;
        done = false;
        state = DRAGONFLY_STATE_STARTING;
    }
}
