/*
 * Scrolls a trunk down in y at world.speed*200 units per second through three states. NORMAL
 * deactivates it and resets y once it passes -96. MOVING ramps world.speed up past 40 and back
 * below world.oldSpeed, then switches to OUT. OUT fires world.listener.tree() once below y 240 and
 * returns to NORMAL after leaving.
 */
package com.selsaza.games.JungleJumper;

import com.selsaza.games.framework.GameObject;

public class Trunk extends GameObject {

	public static final int TRUNK_STATE_NORMAL = 0;
	public static final int TRUNK_STATE_MOVING = 1;
	public static final int TRUNK_STATE_OUT = 2;
	public int state;
    
	public static float TRUNK_WIDTH = 8;
	public static float TRUNK_HEIGHT = 96;
	public static float TRUNK_STARTY = 896;
	public static float TRUNK_STARTXLEFT = 32;
	public static float TRUNK_STARTXRIGHT = 448;
	public World world;
	public boolean active = false;
	public boolean speedingUp = true;
	public boolean done;
	int placement;
	float lifeSpan = 0;
	
	public Trunk(float x, float y, World world) { 
		super(x, y, TRUNK_WIDTH, TRUNK_HEIGHT);
		this.world = world;
	}
	
	public void update(float deltaTime) {
		if(state == TRUNK_STATE_NORMAL) {
			// With speed 2 and deltaTime 0.016, y drops by 6.4.
			y -= (world.speed*200) * deltaTime;
			if(y < -96) {
				active = false;
				y = TRUNK_STARTY;
			}				
		} else if(state == TRUNK_STATE_MOVING) {
			y -= (world.speed*200) * deltaTime;
			lifeSpan += deltaTime;
			if(speedingUp) {
				// The factor is applied once per update, not scaled by deltaTime, so the ramp's
				// length depends on the frame rate.
				world.speed = world.speed * 1.03f;
				if (world.speed > 40) {
					speedingUp = false;
				}
			} else { // slow down
				world.speed = world.speed * 0.95f;
				if (world.speed < world.oldSpeed) {
					state = TRUNK_STATE_OUT;
					speedingUp = true;
					lifeSpan = 0;
					y = TRUNK_STARTY;
				}
			} 
		} else if(state == TRUNK_STATE_OUT) {
			y -= (world.speed*200) * deltaTime;
	 		if (y < 240) {
	 			// done stops the listener firing again on later frames and is cleared only by
	 			// spawn.
	 			if (!done) {
	 				world.listener.tree();
	 			}
	 			done = true;	                 
				lifeSpan += deltaTime;
	 		}
	 		if(y < -96) {
	 			active = false;
	 			y = TRUNK_STARTY;
	 			state = TRUNK_STATE_NORMAL;
	 		}
		}		
	}
	
	public void spawn(int placement) {
		this.placement = placement;
		y = TRUNK_STARTY;
		// Any placement other than 0 or 1 leaves x unchanged.
		if(placement == 0) {
			x = TRUNK_STARTXLEFT;
		}
		if(placement == 1) {
			x = TRUNK_STARTXRIGHT;
		}
		lifeSpan = 0;
		active = true;
		done = false;		
	}
 
}
