/*
 * Moves a spider that creeps down at a fixed rate, drops with growing speed, then climbs back to
 * its start and deactivates. In the dying state it falls off the screen instead. The state checks
 * in update run in order within one call, so a state set by one block is handled by the next block
 * in the same frame. spawn places it 70 units right of liana 1 or liana 2.
 */
package com.selsaza.games.JungleJumper;

import com.selsaza.games.framework.GameObject;

public class Spider extends GameObject {

	public static float SPIDER_WIDTH = 32.0f;
	public static float SPIDER_HEIGHT = 64.0f;
	public static float SPIDER_STARTY = 864;
	
	public static final int SPIDER_STATE_LURK = 0;
	public static final int SPIDER_STATE_DROPPING = 1;
	public static final int SPIDER_STATE_CLIMBING = 2;
	public static final int SPIDER_STATE_DYING = 3;
	
	int state;
	public boolean active = false;
	int lurkSpeed = 75;
	int lurkEdge = 704;
	float stateTime = 0;
	float speed = 0;
	
	public World world;
	
	public Spider(float x, float y, World world) {
		super(x, y, SPIDER_WIDTH, SPIDER_HEIGHT);
		this.world = world;
		state = SPIDER_STATE_LURK;
	}
	
	public void update(float deltaTime) {
		
		if (state == SPIDER_STATE_LURK) {
			// Lurking ignores world.speed. For example, from y=864 at 75 units per second it
			// reaches 704 after about 2.1 s.
			y -= lurkSpeed * deltaTime;		
			if (y < lurkEdge)
				state = SPIDER_STATE_DROPPING;
		}
		if (state == SPIDER_STATE_DROPPING) {
			// Speed rises by 10 per frame, not per second.
			speed += 10;
			y -= speed * deltaTime * world.speed;
			if (y < 100) {
				state = SPIDER_STATE_CLIMBING;
				// Speed is reset to zero so the next drop starts again from rest.
				speed = 0;				
			}
		}
		if (state == SPIDER_STATE_CLIMBING) {
			y += 100f * deltaTime;
			if (y > SPIDER_STARTY) {
				y = SPIDER_STARTY;
				active = false;
				state = SPIDER_STATE_LURK;
			}
		}
		if (state == SPIDER_STATE_DYING) {
			speed += 10;
			y -= speed * deltaTime * world.speed;
			if (y < -96) {
				y = SPIDER_STARTY;
				active = false;
				state = SPIDER_STATE_LURK;
				speed = 0;
			}			
		}
		// stateTime keeps growing in every state. Nothing in this class resets it.
		stateTime += deltaTime;
	}
	
	public void spawn(int place) {
		y = SPIDER_STARTY;
		// Only places 3 and 4 set x. spawn does not change state, speed or stateTime.
		if (place == 3)
			x = world.liana1.x + 70;
		if (place == 4)
			x = world.liana2.x + 70;
		active = true;
	}

}
