/*
 * Shows a fixed reward card in a 480 by 800 virtual space: a jungle backdrop with leaves, a gift
 * box holding a machete, and three localized text lines. update reads the frame's input, and a
 * back-key press replaces this screen with ObjectivesScreen. present redraws the whole card every
 * frame in two batches: first the world-atlas sprites, then the text from the GUI atlas.
 */
package com.selsaza.games.JungleJumper;

import android.view.KeyEvent;

import com.selsaza.games.framework.Game;
import com.selsaza.games.framework.Input.TouchEvent;
import com.selsaza.games.framework.gl.Camera2D;
import com.selsaza.games.framework.gl.SpriteBatcher;
import com.selsaza.games.framework.impl.GLScreen;
import com.selsaza.games.framework.math.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class GiftMacheteScreen extends GLScreen {
	Camera2D guiCam;
	SpriteBatcher batcher;
	Vector2 touchPoint;


	public GiftMacheteScreen (Game game) {
		super (game);
		// Every coordinate used below is in this 480 by 800 camera space, so (240, 400) is the
		// centre of the view.
		guiCam = new Camera2D(glGraphics, 480, 800);
		batcher = new SpriteBatcher (glGraphics, 100);
		touchPoint = new Vector2();
	}


	@Override
	public void update (float deltaTime) {

		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();

		int len = touchEvents.size();
		// Each touch is mapped from screen pixels into camera coordinates in the shared
		// touchPoint, which each event overwrites.
		for(int i = 0; i < len; i++) { 
			TouchEvent event = touchEvents.get(i); 		
			if(event.type == TouchEvent.TOUCH_DRAGGED) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
			}		
			if(event.type == TouchEvent.TOUCH_DOWN) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
			}		
			if (event.type == TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
			}						
		}
		// back key
		if(game.getInput().isKeyPressed(KeyEvent.KEYCODE_BACK)) {
			game.setScreen(new ObjectivesScreen(game));
		}	
	}


	@Override
	public void present (float deltaTime) {

		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.setViewportAndMatrices();

		gl.glEnable(GL10.GL_TEXTURE_2D);

		// backround
		batcher.beginBatch(Assets.worldAtlas);
		// Centred at (240, 400) at 480 by 800, the background exactly covers the view.
		batcher.drawSprite(240, 400, 480, 800, Assets.background);
		
		// back leaves & ... 
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		batcher.drawSprite(96, 280, 281.6f, 332.80002f, -32, Assets.backLeaf);
		batcher.drawSprite(96, 600, 316.8f, 374.4f, -13, Assets.backLeaf);
		batcher.drawSprite(96, 80, 228.79999f, 270.4f, -8, Assets.backLeaf);
		// A negative width flips the sprite horizontally, so the leaves at x 384 mirror the ones
		// at x 96.
		batcher.drawSprite(384, 740, -193.6f, 228.8f, 26, Assets.backLeaf);
		batcher.drawSprite(384, 500, -271.03998f, 320.32f, 3, Assets.backLeaf);
		batcher.drawSprite(384, 220, -352f, 416f, 21, Assets.backLeaf);

		// front leaves
		batcher.drawSprite(-40f, 680f, -259.84f, 129.92f, -20, -111.36f, -18.56f, Assets.leaf);
		batcher.drawSprite(-80f, 400f, -367.36f, 183.68f, -4, -157.44f, -26.24f, Assets.leaf);
		batcher.drawSprite(-80f, 260f, -412.16f, 206.08f, -35, -176.64f, -29.44f, Assets.leaf);
		batcher.drawSprite(580f, 370f, 358.4f, 179.2f, 13, 153.6f, -25.6f, Assets.leaf);
		batcher.drawSprite(560f, 200f, 448f, 224f, 35, 192f, -16f, Assets.leaf);
		batcher.drawSprite(565f, 820f, 483.84003f, 241.92001f, 37, 207.36002f, -34.56f, Assets.leaf);
		
		// gift
		batcher.drawSprite(240, 340, 96, 96,Assets.backGift);
		// The back of the box, its tilted front and then the machete are stacked in that order at
		// (240, 340).
		batcher.drawSprite(240, 340, 96, 96, 7, Assets.frontGift);
		batcher.drawSprite(240, 340, 96, 96,Assets.macheteGift);
		batcher.endBatch();
		
		// draw text
		batcher.beginBatch(Assets.guiAtlas);
		// Each line starts 7 units left of 240 for every character after the first: an
		// 11-character line starts at 240 - 70 = 170. The lines sit 40 units apart, at y 600, 560
		// and 520.
		Assets.font.drawText(batcher, game.getMyString(R.string.gift_machete_1), 240 - ((game.getMyString(R.string.gift_machete_1).length() - 1) * 7), 600, -18);
		Assets.font.drawText(batcher, game.getMyString(R.string.gift_machete_2), 240 - ((game.getMyString(R.string.gift_machete_2).length() - 1) * 7), 560, -18);
		Assets.font.drawText(batcher, game.getMyString(R.string.gift_machete_3), 240 - ((game.getMyString(R.string.gift_machete_3).length() - 1) * 7), 520, -18);	
		batcher.endBatch();
		gl.glDisable(GL10.GL_BLEND);
	}


	/**
	 * Nothing is saved, reloaded or released here, because the textures and font come from the
	 * shared Assets class.
	 */
	@Override
	public void pause() {
	}


	@Override
	public void resume() {
	}


	@Override
	public void dispose() {
	}
}
