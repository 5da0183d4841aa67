/*
 * A sparkle that waits out its delay after spawn, then shrinks and turns for about one second
 * before clearing active and returning to the delay state. spawn must be called to reset position,
 * life, scale and the delay before each run.
 */
package com.selsaza.games.JungleJumper;

import com.selsaza.games.framework.GameObject;

public class Glimt extends GameObject {

	static final int GLIMT_STATE_DELAY = 0;
	static final int GLIMT_STATE_GLIMTING = 1;

	public static float GLIMT_WIDTH = 32f;
	public static float GLIMT_HEIGHT = 32f;

	float delay;
	boolean active = false;
	int rot = 0;
	int rotSpeed = 0;
	int state = GLIMT_STATE_DELAY;

	float life = 0;
	float scale = 1;

	World world;

	public Glimt(World world) {
		super(240, 816, GLIMT_WIDTH, GLIMT_HEIGHT);
		this.world = world;
	}

	public void update(float deltaTime) {

		if(state == GLIMT_STATE_DELAY) {
			delay -= deltaTime;
			if(delay < 0) {
				state = GLIMT_STATE_GLIMTING;
			}		
		}		
		
		// Both checks run in the same call, so the frame in which the delay runs out already
		// starts the sparkle. scale falls by 5% per frame, not per second. rot is an int, so at
		// deltaTime 0.016 the 1.6 step truncates, taking rot from 0 to -1.
		if(state == GLIMT_STATE_GLIMTING) {

			life += deltaTime;
			scale *= 0.95f;

			rot -= 100*deltaTime;

			if(life > 1f) {
				active = false;
				state = GLIMT_STATE_DELAY;
			}
		}
	}


	public void spawn(int x, int y, int rot, int rotSpeed, float delay) {
		this.delay = delay;
		this.rot = rot;
		this.rotSpeed = rotSpeed;
		this.x = x;
		this.y = y;
		active = true;
		life = 0;
		scale = 1;
		state = GLIMT_STATE_DELAY;
	}
}
