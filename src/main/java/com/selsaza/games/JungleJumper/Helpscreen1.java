/*
 * Shows the first help page in a 480 by 800 space: the jungle backdrop, the explorer mouse, a help
 * banner, two localized text lines and a next button. update hit-tests touches against nextBounds.
 * nextPressed drives the button's pressed look in present. A release inside the bounds plays a
 * click and opens Helpscreen2, while the back key returns to MainMenuScreen.
 */
package com.selsaza.games.JungleJumper;

import android.view.KeyEvent;

import com.selsaza.games.framework.Game;
import com.selsaza.games.framework.Input.TouchEvent;
import com.selsaza.games.framework.gl.Camera2D;
import com.selsaza.games.framework.gl.SpriteBatcher;
import com.selsaza.games.framework.impl.GLScreen;
import com.selsaza.games.framework.math.OverlapTester;
import com.selsaza.games.framework.math.Rectangle;
import com.selsaza.games.framework.math.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class Helpscreen1 extends GLScreen {
	Camera2D guiCam;
	SpriteBatcher batcher;
	Vector2 touchPoint;
	Rectangle nextBounds;
	/**
	 * True while a finger rests on the next button; present then draws the button smaller.
	 */
	boolean nextPressed = false;

	public Helpscreen1 (Game game) {
		super (game);
		guiCam = new Camera2D(glGraphics, 480, 800);
		batcher = new SpriteBatcher (glGraphics, 100);
		// Spans x 368 to 480 and y 0 to 112. This is a little more than the 96-unit button drawn
		// at (416, 64), which spans 368 to 464 and 16 to 112, so touches near the bottom-right
		// edge still count.
		nextBounds = new Rectangle(416 - 48, 0, 96 + 16, 96 + 16);			
		touchPoint = new Vector2();
	}


	@Override
	public void update (float deltaTime) {

		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();

		int len = touchEvents.size();
		for(int i = 0; i < len; i++) { 
			TouchEvent event = touchEvents.get(i); 		
			if(event.type == TouchEvent.TOUCH_DRAGGED) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				// Dragging on or off the button keeps the pressed look in step with the finger.
				if(OverlapTester.pointInRectangle(nextBounds, touchPoint)) {
					nextPressed = true;
				} else {
					nextPressed = false;
				}
			}		
			if(event.type == TouchEvent.TOUCH_DOWN) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				if(OverlapTester.pointInRectangle(nextBounds, touchPoint)) {
					nextPressed = true;
					// The release may come in the same batch, so the loop goes on to it.
					continue;
				}				
			}		
			if (event.type == TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				if(OverlapTester.pointInRectangle(nextBounds, touchPoint)) {
					Assets.playSound(Assets.click);
					game.setScreen(new Helpscreen2(game));
					// Returning at once skips the remaining events and the back-key check, since
					// this screen has just been replaced.
					return;
				}
			}				
		}

		// back key
		if(game.getInput().isKeyPressed(KeyEvent.KEYCODE_BACK)) {
			game.setScreen(new MainMenuScreen(game));
		}	
	}


	@Override
	public void present (float deltaTime) {

		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.setViewportAndMatrices();

		gl.glEnable(GL10.GL_TEXTURE_2D);

		// draw backround
		batcher.beginBatch(Assets.worldAtlas);
		batcher.drawSprite(240, 400, 480, 800, Assets.background);
		
		// draw back leaves & ... 
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		batcher.drawSprite(96, 280, 281.6f, 332.80002f, -32, Assets.backLeaf);
		batcher.drawSprite(96, 600, 316.8f, 374.4f, -13, Assets.backLeaf);
		batcher.drawSprite(96, 80, 228.79999f, 270.4f, -8, Assets.backLeaf);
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
		
		// The explorer mouse sits in the middle of the view, below the text lines.
		batcher.drawSprite(240, 340, 128f, 96f, Assets.explorerMouseR);
		batcher.endBatch();

		
		// draw gui elements & text
		batcher.beginBatch(Assets.guiAtlas);
		batcher.drawSprite(240, 704, 320, 64,Assets.help);
				
		// When pressed, the three button layers shrink from 96 to 84 units about the same centre,
		// so the button gives feedback without moving. Its arrow is drawn with a negative width,
		// which mirrors it.
		if (!nextPressed) {
			batcher.drawSprite(416, 64, 96, 96, Assets.emptyButton2);
			batcher.drawSprite(416, 64, 96, 96, 7, Assets.emptyButton);
			batcher.drawSprite(416, 64, -96, 96, 7, Assets.backButton);
		} else {
			batcher.drawSprite(416, 64, 84, 84, Assets.emptyButton2);
			batcher.drawSprite(416, 64, 84, 84, 7, Assets.emptyButton);
			batcher.drawSprite(416, 64, -84, 84, 7, Assets.backButton);
		}
		
		// Each line starts 7 units left of 240 per character after the first, so a 9-character
		// line starts at 184. The lines sit at y 600 and 560, below the banner at 704.
		Assets.font.drawText(batcher, game.getMyString(R.string.helpscreen1_1), 240 - ((game.getMyString(R.string.helpscreen1_1).length() - 1) * 7), 600, -18);
		Assets.font.drawText(batcher, game.getMyString(R.string.helpscreen1_2), 240 - ((game.getMyString(R.string.helpscreen1_2).length() - 1) * 7), 560, -18);

		

		
		batcher.endBatch();
		// Blending stays off between frames; present turns it back on each time after the
		// background is queued.
		gl.glDisable(GL10.GL_BLEND);
	}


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
