/*
 * Moves a tall snake down one of three liana columns at a rate scaled by the world's speed. Its
 * states run from idle through ready, then attacking, then eaten or hat, and also dying. spawn
 * puts it at the top of a liana and resets its speed and timer. update moves it each frame and
 * sends it back to idle once it drops below the screen.
 */
package com.selsaza.games.JungleJumper;

import com.selsaza.games.framework.GameObject;

public class Snake extends GameObject {

	public static float SNAKE_WIDTH = 32.0f;
	public static float SNAKE_HEIGHT = 320.0f;
	public static float SNAKE_STARTY = 992;
	
	public static final int SNAKE_STATE_IDLE = 0;
	public static final int SNAKE_STATE_READY = 1;
	public static final int SNAKE_STATE_ATTACKING = 2;
	public static final int SNAKE_STATE_EATEN = 3;
	public static final int SNAKE_STATE_HAT = 4;
	public static final int SNAKE_STATE_DYING = 5;
	
	public int state;
	public boolean active = false;
	float speed = 200.0f;
	float attackTime;
	public boolean beingCrawled = false;
	public int placement = 1;
	
	public World world;
	
	public Snake(float x, float y, World world) {
		super(x, y, SNAKE_WIDTH, SNAKE_HEIGHT);
		this.world = world;
		state = SNAKE_STATE_IDLE;
	}
	
	public void update(float deltaTime) {
		
		// At 200 units per second, world speed 1 and a 16 ms frame, it moves down about 3.2 units.
		y -= speed * world.speed * deltaTime;

		// Only an idle snake becomes ready, and only once it passes below 516.
		if (state == SNAKE_STATE_IDLE && y < 516)
			state = SNAKE_STATE_READY;
		
		// Both branches use the same timer. After more than 0.2 s the snake ends up eaten if
		// jorvis is mortal, or in the hat state if jorvis is immortal.
		if (state == SNAKE_STATE_ATTACKING) {
			if (!world.jorvis.immortal) {
				attackTime += deltaTime;
				if (attackTime > 0.2f)
					state = SNAKE_STATE_EATEN;
			}
			if (world.jorvis.immortal) {
				attackTime += deltaTime;
				if (attackTime > 0.2f)
					state = SNAKE_STATE_HAT;
			}
		}
			
		// The timer carries over from attacking, so the world turns to game over after about 1.0 s
		// in total, roughly 0.8 s after being eaten.
		if (state == SNAKE_STATE_EATEN) {
			attackTime += deltaTime;
			if (attackTime > 1.0f)
				world.state = World.WORLD_STATE_GAME_OVER;
		}
		
		// Speed grows by 5% per frame, not per second, so how fast it speeds up depends on frame
		// rate.
		if (state == SNAKE_STATE_DYING)
			speed *= 1.05f;
		
		if (y < -192.0f) {
			active = false;
			y = SNAKE_STARTY;
			state = SNAKE_STATE_IDLE;
		}
	}
	
	public void spawn(int place) {
		placement = place;
		y = SNAKE_STARTY;
		// Only places 0 to 2 set x. Any other value keeps the previous x.
		if (place == 0)
			x = world.liana1.x;
		if (place == 1)
			x = world.liana2.x;		
		if (place == 2)
			x = world.liana3.x;
		active = true;
		state = SNAKE_STATE_IDLE;
		speed = 200.0f;
		attackTime = 0;		
	}
}
