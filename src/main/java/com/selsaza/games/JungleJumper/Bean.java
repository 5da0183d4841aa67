package com.selsaza.games.JungleJumper;

import com.selsaza.games.framework.GameObject;

public class Bean extends GameObject {
    public static float BEAN_WIDTH = 32;
    public static float BEAN_HEIGHT = 32;
    public static float BEAN_STARTY = 800 + 16;
    public boolean active;
    public float rotation;
    public boolean rotatingRight;
    World world;

    public Bean(float x, float y, World world) {
        super(x, y, BEAN_WIDTH, BEAN_HEIGHT);
        active = false;
        rotation = 0;
        rotatingRight = true;
        this.world = world;
    }

    public void update(float deltaTime) {
        // Scrolls at 200 units per second times world speed.
        y -= 200 * deltaTime * world.speed;
        // 16 is half of BEAN_HEIGHT.
        if (y < -16) active = false;
        if (rotatingRight) rotation += deltaTime * 200;
        if (!rotatingRight) rotation -= deltaTime * 200;
        if (rotation > 20) rotatingRight = false;
        // The wobble flips only after passing ±20, so it can overshoot by one frame's step.
        if (rotation < -20) rotatingRight = true;
    }

    // place can have a value from 0 to 4
    // values 0 to 2 put the bean on one of the three lianas
    // values 3 and 4 put it 70 to the right of the first or second liana
    public void spawn(int place) {
        // Any place outside 0 to 4 keeps the previous x.
        y = BEAN_STARTY;
        if (place == 0) x = world.liana1.x;
        if (place == 1) x = world.liana2.x;
        if (place == 2) x = world.liana3.x;
        if (place == 3) x = world.liana1.x + 70;
        if (place == 4) x = world.liana2.x + 70;
        rotation = 0;
        rotatingRight = true;
        active = true;
    }

    public void taken() {
        // Parks the bean back at the spawn height, out of view.
        y = BEAN_STARTY;
        active = false;
    }
}
