/*
 * FallingHat starts at Jorvis's position when drop is called. It moves toward lower y at 600 units
 * per second times world speed, three times the rate beans use, and clears active below y -16.
 */
package com.selsaza.games.JungleJumper;

import com.selsaza.games.framework.GameObject;

public class FallingHat  extends GameObject {
    public static float HAT_WIDTH = 32;
    public static float HAT_HEIGHT = 32;
    public boolean active;
    float stateTime;
    World world;



    public FallingHat (float x, float y, World world) {
        super(x, y, HAT_WIDTH, HAT_HEIGHT);
        this.active = false;
        this.stateTime = 0;
        this.world = world;

    }

    public void update(float deltaTime) {
        y -= 600 * deltaTime * world.speed;
        if (y < -16) active = false;
        stateTime += deltaTime;
    }

    public void drop() {
        x = world.jorvis.x;
        y = world.jorvis.y;
        active = true;
    }
}
