/*
 * A falling pickup: spawn places it at y 816, just above the 800-unit view, over a liana. update
 * lowers it by 200 units per second times world.speed until it passes y -16 or taken resets it.
 */
package com.selsaza.games.JungleJumper;

import com.selsaza.games.framework.GameObject;

public class Hat extends GameObject {

	public static float HAT_WIDTH = 32f;
	public static float HAT_HEIGHT = 32f;
	public static float HAT_STARTY = 816f;

	public boolean active = false;
	float stateTime = 0;

	World world;

	public Hat(float x, float y, World world) {
		super(x, y, HAT_WIDTH, HAT_HEIGHT);
		this.world = world;
	}

	public void update(float deltaTime) {
		y -= 200 * deltaTime * world.speed;

		if (y < -16) {
			active = false;
		}

		this.stateTime += deltaTime;

	}

	public void spawn(int place) {

		y = HAT_STARTY;
		
		// Places 3 and 4 sit 70 units right of the first two lianas; any other value keeps the
		// previous x.
		if(place == 0) x = world.liana1.x;
		if(place == 1) x = world.liana2.x;
		if(place == 2) x = world.liana3.x;
		if(place == 3) x = world.liana1.x + 70;
		if(place == 4) x = world.liana2.x + 70;
		

		active = true;
	}

	public void taken() {
		y = HAT_STARTY;
		active = false;
	}
}
