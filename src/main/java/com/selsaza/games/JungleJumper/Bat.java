/*
 * Bat runs an enemy state machine on each update. A sleeping bat drifts toward lower y with the
 * world and wakes when Jorvis jumps. A flying bat chases Jorvis's x and, after five seconds,
 * attacks once it lines up with a liana. Past y -80 the bat resets to sleeping at BAT_STARTY,
 * bumps the world's dodged or sneaked-by tally, and stays inactive until spawn places it on a
 * liana by index.
 */
package com.selsaza.games.JungleJumper;

import com.selsaza.games.framework.GameObject;

public class Bat extends GameObject {
    public static float BAT_WIDTH = 64;
    public static float BAT_HEIGHT = 96;
    public static float BAT_STARTY = 800 + 80;

    public static final int BAT_STATE_SLEEPING = 0;
    public static final int BAT_STATE_FLYING = 1;
    public static final int BAT_STATE_ATTACKING = 2;
    public static final int BAT_STATE_DYING = 3;

    public boolean active;
    public int placement;
    public float rot;
    public int place;
    public World world;

    int state;
    float stateTime;
    float flyingTime;
    float speed;

    public Bat(float x, float y, World world) {
        super(x, y, BAT_WIDTH, BAT_HEIGHT);
        this.state = BAT_STATE_SLEEPING;
        this.active = false;
        this.placement = 1;
        this.rot = 0;
        this.stateTime = 0;
        this.speed = 0;
        this.place = 1;
        this.world = world;
    }

    public void batWake(){
        this.state = BAT_STATE_FLYING;
        this.flyingTime = 0;
        this.speed = 0;
    }

    public void update(float deltaTime) {
        // While the golden liana is on, any bat with x strictly between 220 and 260 starts dying,
        // whatever its state.
        if (world.goldenLiana){
            if (x > 220 && x < 260) {
                state = BAT_STATE_DYING;
            }
        }
        if (state == BAT_STATE_SLEEPING) {
            y -= 200 * deltaTime * world.speed;
            // A bat wakes only while it is on screen, between 0 and 600, and Jorvis is jumping
            // either way.
            if (y < 600 && y > 0) {
                if (world.jorvis.state == Jorvis.JORVIS_STATE_JUMPING_LEFT
                        || world.jorvis.state == Jorvis.JORVIS_STATE_JUMPING_RIGHT) {
                    batWake();
                }
            }
        }
        if (state == BAT_STATE_FLYING) {
            if (y < 600){
                // This compares Jorvis's state codes as numbers, so the bat rises toward y 600
                // only while his code is below the boost code.
                if (world.jorvis.state < Jorvis.JORVIS_STATE_BOOST) {
                    y += 200 * deltaTime;
                }
            }
            if (x < world.jorvis.x) {
                x += 200 * deltaTime;
            }
            if (x > world.jorvis.x) {
                x -= 200 * deltaTime;
            }
            flyingTime += deltaTime;
            // From the boost state upward the bat climbs away and its flying time resets, so it
            // can never attack then.
            if (world.jorvis.state >= Jorvis.JORVIS_STATE_BOOST){
                y -= 600 * deltaTime;
                flyingTime = 0;
            }

            if (flyingTime > 5) {
                // Each liana window is strictly within 4 units of the liana's x. Leaving FLYING
                // here means the listener hears about each attack only once.
                if ((x < world.liana1.x + 4 && x > world.liana1.x - 4) || (x < world.liana2.x + 4 && x > world.liana2.x - 4) || (x < world.liana3.x + 4 && x > world.liana3.x - 4)) {
                    world.listener.bat();
                    state = BAT_STATE_ATTACKING;
                }
            }
        }


        if (state == BAT_STATE_ATTACKING) {
            // Speed grows by 10 on each call rather than each second; after 30 calls it is 300, so
            // the dive gets faster the longer it lasts.
            speed +=10;
            y -= speed * deltaTime;
        }

        if (state == BAT_STATE_DYING) {
            speed +=10;
            y -= speed * deltaTime;
            rot += 200 * deltaTime;

        }

        // This check runs after every state has moved the bat, so the tally uses the state it left
        // in; a dying bat adds to neither count.
        if (y < -80) {
            if (state == BAT_STATE_ATTACKING) world.batAttacksDodged++;
            if (state == BAT_STATE_SLEEPING) world.batsSneakedBy++;
            active = false;
            state = BAT_STATE_SLEEPING;
            y = BAT_STARTY;
        }

        this.stateTime += deltaTime;
    }

    public void spawn(int place) {
        placement = place;
        rot = 0;
        speed = 0;
        y = BAT_STARTY;
        if (place == 0) x = world.liana1.x;
        if (place == 1) x = world.liana2.x;
        if (place == 2) x = world.liana3.x;
        active = true;
    }
}
