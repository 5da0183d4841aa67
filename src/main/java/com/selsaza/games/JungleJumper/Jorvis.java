/*
 * Player character that crawls in one of three lanes and hops sideways between them, with update
 * advancing whichever state is active. A jump moves x at 400 units per second while jumpLength
 * grows at 300, rising for the first 50 and falling after. When jumpLength passes 100, the jump
 * snaps x onto the lane. Boost, dragonfly, beanstalk and trunk run until a timer or a world object
 * reports done, then restore oldState, and most also slow the world. hit and hitSnakeHat either
 * spend the hat for two seconds of immortality or put Jorvis into the falling hit state.
 */
package com.selsaza.games.JungleJumper;

import com.selsaza.games.framework.GameObject;

public class Jorvis extends GameObject {
    public static final float JORVIS_WIDTH = 64;
    public static final float JORVIS_HEIGHT = 64;
    public static final int JORVIS_STATE_CRAWL = 0;
    public static final int JORVIS_STATE_JUMPING_RIGHT = 1;
    public static final int JORVIS_STATE_JUMPING_LEFT = 2;
    public static final int JORVIS_STATE_HIT = 3;
    public static final int JORVIS_STATE_EATEN = 4;
    public static final int JORVIS_STATE_BOOST = 5;
    public static final int JORVIS_STATE_DRAGONFLY = 6;
    public static final int JORVIS_STATE_BEANSTALK = 7;
    public static final int JORVIS_STATE_TRUNK = 8;
    public static final int JORVIS_STATE_ARROW = 9;
    /**
     * These are the x positions of lanes 0, 1 and 2, chosen by jorvisPosition; the constructor
     * starts in lane 1, at 240.
     */
    public static final int POSITION0 = 100;
    public static final int POSITION1 = 240;
    public static final int POSITION2 = 380;
    public float jumpLength = 0;
    public int jorvisPosition;
    public boolean displayMachete = true;
    public World world;

    float stateTime;
    float lastChange;
    float speed = 1;
    int state;
    boolean ani;
    boolean hat = false;
    boolean machete = false;
    boolean immortal = false;
    float immortalTime = 0;
    float macheteTime = 0;
    float snakeTime = 0;
    // state to return to after an event ends
    int oldState;
    float boostTime = 0;

    public Jorvis(float x, float y, World world) {
        super(x, y, JORVIS_WIDTH, JORVIS_HEIGHT);
        jorvisPosition = 1;
        state = JORVIS_STATE_CRAWL;
        this.world = world;
    }

    public void update(float deltaTime) {
        if (state == JORVIS_STATE_JUMPING_RIGHT) {
            x += 400 * deltaTime;
            // A jump lasts until jumpLength passes 100, about 1/3 second, and covers roughly 133
            // units sideways, near the 140 between lanes, before checkEndJump snaps x onto the
            // lane.
            jumpLength += 300 * deltaTime;
            moveUpOrDown(deltaTime);
            checkEndJump();
        }
        if (state == JORVIS_STATE_JUMPING_LEFT) {
            x -= 400 * deltaTime;
            jumpLength += 300 * deltaTime;
            moveUpOrDown(deltaTime);
            checkEndJump();
        }
        if (state == JORVIS_STATE_HIT) {
            // speed grows by 10 on every call whatever deltaTime is, so the fall speeds up per
            // frame rather than per second.
            speed += 10;
            y -= speed * deltaTime;
        }
        if (state == JORVIS_STATE_BOOST) {
            boostTime += deltaTime;
            if (boostTime > 1.5) {
                // The boost ends once more than 1.5 seconds have built up; the world speed is cut
                // to a third and the spider thread is re-armed at 400 past its start height.
                world.speed = world.speed / 3;
                state = oldState;
                world.spiderThread.y = Spider.SPIDER_STARTY + 400;
                world.spiderThread.active = true;
                boostTime = 0;
            }
        }
        if (state == JORVIS_STATE_DRAGONFLY) {
            world.dragonfly.update(deltaTime);
            if (world.dragonfly.done) {
                world.speed = world.speed / 5;
                state = oldState;
                world.dragonfly.active = false;
                world.counter.reset();
            }
        }
        if (state == JORVIS_STATE_BEANSTALK) {
            world.beanstalk.update(deltaTime);
            if (world.beanstalk.done) {
                world.speed = world.speed / 5;
                state = oldState;
                world.beanstalk.active = false;
                world.counter.reset();
            }
        }
        if (state == JORVIS_STATE_TRUNK) {
            if (world.trunk.done) {
                state = oldState;
                // Placement 0 moves Jorvis to lane 0 and placement 1 to lane 2; any other value
                // leaves the lane unchanged.
                if (world.trunk.placement == 0) {
                    jorvisPosition = 0;
                }
                if (world.trunk.placement == 1) {
                    jorvisPosition = 2;
                }
            }
        }
        // staying on a snake too long is fatal
        if (snakeTime > 0.6f && state != JORVIS_STATE_HIT) {
            state = JORVIS_STATE_HIT;
            world.listener.hit();
        }
        // ani flips at most once per call, once more than 0.1 seconds have built up; the check
        // runs before the add, so the flip shows one frame late.
        if (lastChange > 0.1f) {
            ani = !ani;
            lastChange = 0;
        }
        lastChange += deltaTime;
        stateTime += deltaTime;
        if (immortal) {
            immortalTime += deltaTime;
            if (immortalTime > 2) {
                immortal = false;
            }
        }

        if (machete) {
            macheteTime += deltaTime;
            if (macheteTime > 13) {
                // In the last two seconds the machete blinks with a 0.4 second period: at 13.1 the
                // remainder is 0.3 so it shows, and at 13.3 it is 0.1 so it hides.
                if (macheteTime % 0.4f >= 0.2f) {
                    displayMachete = true;
                } else {
                    displayMachete = false;
                }
            }
            if (macheteTime > 15) {
                machete = false;
                // displayMachete is set back to true so a later pickup does not start hidden.
                displayMachete = true;
            }
        }

    }

    public void hitSnake(float deltaTime) {
        // Snake time only adds up here and is cleared in jump, so update turns it into a hit once
        // more than 0.6 seconds pass without a jump.
        snakeTime += deltaTime;
    }

    public void hitSnakeHat() {
        hat = false;
        Assets.hasJorvisHat(false);
        immortal = true;
        immortalTime = 0;
        // Capping at 2 slows the game after a lost hat but never raises a speed that is already
        // lower.
        if (world.speed > 2) {
            world.speed = 2;
        }
        world.listener.auch();
        world.tracker.looseMultiplier();
    }

    public void eaten() {
        state = JORVIS_STATE_EATEN;
    }

    public void jump() {
        // state is left as it is; this only counts the jump and clears the jump and snake timers.
        Settings.lifetimeJumps++;
        jumpLength = 0;
        snakeTime = 0;
    }

    public void pickupMachete() {
        machete = true;
        macheteTime = 0;
    }

    public void hit() {
        if (hat) {
            hat = false;
            // Unlike hitSnakeHat, a hit that costs the hat also drops the falling hat.
            Assets.hasJorvisHat(false);
            immortal = true;
            immortalTime = 0;
            if (world.speed > 2) {
                world.speed = 2;
            }
            world.fallingHat.drop();
            world.listener.auch();
            world.tracker.looseMultiplier();
        } else {
            state = JORVIS_STATE_HIT;
            world.listener.hit();
        }
    }

    public void moveUpOrDown(float deltaTime) {
        // At exactly 50 neither branch runs, so y holds still for that frame.
        if (jumpLength < 50) {
            y += 300 * deltaTime;
        }
        if (jumpLength > 50) {
            y -= 300 * deltaTime;
        }
    }

    public void checkEndJump() {
        if (jumpLength > 100) {
            state = JORVIS_STATE_CRAWL;
            if (jorvisPosition == 0) {
                x = POSITION0;
            }
            if (jorvisPosition == 1) {
                x = POSITION1;
            }
            if (jorvisPosition == 2) {
                x = POSITION2;
            }
            // Every jump ends at y 240, the crawl height, which removes any drift left by the
            // uneven rise and fall.
            y = 240;
        }
    }
}
