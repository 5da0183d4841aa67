/*
 * Places a thread object each frame from shared World state: while Jorvis is boosting it tracks
 * him, otherwise it tracks the spider, and once the spider is dying it is sent to a fixed height.
 */
package com.selsaza.games.JungleJumper;

import com.selsaza.games.framework.GameObject;

public class SpiderThread extends GameObject {

	public static final float SPIDERTHREAD_HEIGHT = 800;
	public static final float SPIDERTHREAD_WIDTH = 16;
	public boolean active;
	World world;
	
	public SpiderThread(float x, float y, World world) {
		super(x, y, SPIDERTHREAD_WIDTH, SPIDERTHREAD_HEIGHT);
		this.world = world;
		active = true;
	}
	
	public void update() {
		// follow Jorvis while he is boosting, otherwise the spider unless it is dying
		if (world.jorvis.state == Jorvis.JORVIS_STATE_BOOST) {
			x = world.jorvis.x;
			// The followed object's y is offset by 400, and x is copied unchanged.
			y = world.jorvis.y + 400;
		} else {
			if(world.spider.state != Spider.SPIDER_STATE_DYING) {
				x = world.spider.x;
				y = world.spider.y + 400;
			} else {
				// Only y is set here, so x keeps the spider's last position.
				y = 1200;
			}
		}
	}
}
