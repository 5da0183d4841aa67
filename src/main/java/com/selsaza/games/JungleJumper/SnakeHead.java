/*
 * Keeps a 32x96 head box at the snake's x and 144 units below its y. Each update copies the
 * snake's current position.
 */
package com.selsaza.games.JungleJumper;

import com.selsaza.games.framework.GameObject;

public class SnakeHead extends GameObject {
	
	public static float SNAKEHEAD_WIDTH = 32.0f;
	public static float SNAKEHEAD_HEIGHT = 96.0f;
	
	World world;
	
	public SnakeHead(float x, float y, World world) {
		super(x, y, SNAKEHEAD_WIDTH, SNAKEHEAD_HEIGHT);
		this.world = world;
	}
	
	public void update() {
		x = world.snake.x;
		y = world.snake.y - 144;
	}
	

}
