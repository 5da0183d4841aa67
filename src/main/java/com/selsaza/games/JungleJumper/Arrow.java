/*
 * Arrow handles the opening shot. It is created aiming and switched to flying by shoot. While it
 * flies, each update shrinks the shared world speed until the speed falls below 1.5; it then sets
 * Jorvis crawling, fixes the speed at 1.0 and deactivates itself.
 */
package com.selsaza.games.JungleJumper;

import com.selsaza.games.framework.GameObject;

public class Arrow extends GameObject {
    public static final int ARROW_STATE_AIMING = 0;
    public static final int ARROW_STATE_FLYING = 1;

    public boolean active;
    float lifeSpan;
    public int state;
    float timer;
    public boolean done;
    public World world;

    public Arrow(float x, float y, World world) {
        super(x, y, 32, 32);
        this.active = true;
        this.lifeSpan = 0;
        this.timer = 0;
        this.done = false;
        this.state = ARROW_STATE_AIMING;
        this.world = world;
    }

    public void update(float deltaTime) {
        if (state == ARROW_STATE_FLYING) {
            // The 3 percent cut applies on each call and ignores deltaTime; for example, a start
            // speed of 75 needs about 129 updates to fall below 1.5.
            world.speed = world.speed * 0.97f;
            if (world.speed < 1.5f) {
                world.jorvis.state = Jorvis.JORVIS_STATE_CRAWL;
                world.speed = 1.0f;
                active = false;

            }
        }
    }

    public void shoot(float value) {
        this.lifeSpan = 5 * value;
        state = ARROW_STATE_FLYING;

    }
}
