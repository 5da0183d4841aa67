/*
 * Cham is a liana enemy that moves toward lower y at its own speed times the world speed. Past y
 * -96 it clears active and returns to CHAM_STARTY. spawn puts it on a chosen liana with normal
 * state, speed and rotation. In the dying state each update speeds it up, slides it toward lower x
 * and spins it.
 */
package com.selsaza.games.JungleJumper;

import com.selsaza.games.framework.GameObject;

public class Cham extends GameObject {
        public static final int CHAM_STATE_NORMAL = 0;
        public static final int CHAM_STATE_DYING = 1;
        public static float CHAM_WIDTH = 64;
        public static float CHAM_HEIGHT = 128;
        public static float CHAM_STARTY = 800 + 96;
        public boolean active;
        public float speed;
        public float rot;
        public int placement;
        public int state;
        float stateTime;
        float eyeRot;
        public World world;

        public Cham (float x, float y, World world) {
            super(x, y, CHAM_WIDTH, CHAM_HEIGHT);
            this.active = false;
            this.speed = 200;
            this.rot = 0;
            this.placement = 1;
            this.state = CHAM_STATE_NORMAL;
            this.stateTime = 0;
            this.eyeRot = 0;
            this.world = world;
        }

        public void update (float deltaTime) {
            y -= speed * world.speed * deltaTime;
            // Recycling here leaves state, speed and rot as they were; only spawn resets them, so
            // a dying cham stays dying until it is spawned again.
            if (y < -96) {
                active = false;
                y = CHAM_STARTY;
            }
            if (state == CHAM_STATE_NORMAL) {
                stateTime += deltaTime;
            }

            if (state == CHAM_STATE_DYING) {
                // The 1.05 factor applies per update, not per second; at 60 updates a second the
                // speed doubles about every 14 updates.
                speed *= 1.05f;
                x -= 100 * deltaTime;
                rot += 200 * deltaTime;
            }
        }

        // place can have a value from 0 to 2, one per liana
        public void spawn(int place) {
            placement = place;
            state = CHAM_STATE_NORMAL;
            speed = 200;
            rot = 0;
            y = CHAM_STARTY;
            if (place == 0) x = world.liana1.x;
            if (place == 1) x = world.liana2.x;
            if (place == 2) x = world.liana3.x;
            active = true;
        }
    }
