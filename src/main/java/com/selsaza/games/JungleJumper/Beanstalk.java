/*
 * Beanstalk animates a power-up in three stages. go starts it at Jorvis's x and y minus 64, update
 * eases it toward y 275 and holds it there for three seconds, then eases it back and sets done.
 * Neither method clears active, so callers read done.
 */
package com.selsaza.games.JungleJumper;

import com.selsaza.games.framework.GameObject;

public class Beanstalk extends GameObject {
    public static final int BEANSTALK_STATE_STARTING = 0;
    public static final int BEANSTALK_STATE_GROWING = 1;
    public static final int BEANSTALK_STATE_ENDING= 2;

    public boolean active;
    public boolean done;
    float lifeSpan;
    World world;
    public int state;

    public Beanstalk(float x, float y, World world) {
        super(x, y, 100, 100);
        this.active = false;
        this.lifeSpan = 0;
        this.done = false;
        state = BEANSTALK_STATE_STARTING;
        this.world = world;
    }

    public void update(float deltaTime) {
        if (state == BEANSTALK_STATE_STARTING) {
            // The step is the distance plus 25 per second, so the stalk eases in but still passes
            // 275; from y 200 with deltaTime 0.1 it moves (75 + 25) × 0.1 = 10.
            if (y < 275) y +=(275 - y +  25) * deltaTime;
            if (y > 275) state = BEANSTALK_STATE_GROWING;
        }
        if (state == BEANSTALK_STATE_GROWING) {
            lifeSpan += deltaTime;
            if (lifeSpan > 3) {
                state = BEANSTALK_STATE_ENDING;
            }
        }
        if (state == BEANSTALK_STATE_ENDING) {
            if (y > world.jorvis.y - 64) y -=(y - (world.jorvis.y - 64) +  25) * deltaTime;
            if (y < world.jorvis.y - 64) done = true;
        }
    }

    public void go() {
        x = world.jorvis.x;
        y = world.jorvis.y - 64;
        lifeSpan = 0;
        active = true;
        done = false;
        state = BEANSTALK_STATE_STARTING;
    }
}
