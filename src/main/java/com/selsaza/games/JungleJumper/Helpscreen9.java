/*
 * Draws another help page: the shared leaf backdrop, three localized text lines, a star and back
 * and next buttons. update hit-tests each touch event of the frame against the two button
 * rectangles in 480 by 800 camera units. It records hover state in backPressed and nextPressed,
 * which present reads to draw a button smaller. Releasing on back opens Helpscreen8, releasing on
 * next opens Helpscreen10, and the device back key returns to MainMenuScreen.
 */
package com.selsaza.games.JungleJumper;

import android.util.Log;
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

public class Helpscreen9 extends GLScreen {
	float stateTime = 0;
	/**
	 * Read by present: true draws the back button at 84 units rather than 96.
	 */
	boolean backPressed = false;
	boolean nextPressed = false;
	Camera2D guiCam;
	SpriteBatcher batcher;
	/**
	 * Spans 0..112 on each axis, enclosing the back sprite centred at (64,64) with width 96.
	 */
	Rectangle lastBounds;
	Rectangle nextBounds;
	Vector2 touchPoint;
	
	public Helpscreen9(Game game) {
		super(game);
		Log.d("test", "beginning the constructor of 9.");
		guiCam = new Camera2D(glGraphics, 480, 800);
		batcher = new SpriteBatcher(glGraphics, 100);
		lastBounds = new Rectangle(0, 0, 112, 112);
		// Starts at x = 368, the left edge of the 96-wide next sprite centred at 416.
		nextBounds = new Rectangle(480-112, 0, 112, 112);
		touchPoint = new Vector2();
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == TouchEvent.TOUCH_DRAGGED) {
				touchPoint.set(event.x, event.y);
				// Touch positions arrive in screen pixels; this rewrites touchPoint into camera
				// units before the rectangle tests.
				guiCam.touchToWorld(touchPoint);

				if (OverlapTester.pointInRectangle(lastBounds, touchPoint)) {
					backPressed = true;
				} else backPressed = false;
				
				// Each drag sets or clears both flags, so at most one button appears pressed,
				// because the two areas do not overlap.
				if (OverlapTester.pointInRectangle(nextBounds, touchPoint)) {
					nextPressed = true;
				} else nextPressed = false;
			}	
			if (event.type == TouchEvent.TOUCH_DOWN) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);

				if (OverlapTester.pointInRectangle(lastBounds, touchPoint)) {
					backPressed = true;
					// The release may come in the same batch, so the loop goes on to it.
					continue;
				} else if(OverlapTester.pointInRectangle(nextBounds, touchPoint)) {
					nextPressed = true;
					continue;
				}
			}
			if (event.type == TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);

				// A release inside a button plays the click, replaces this screen and returns, so
				// no further events of this batch are handled.
				if (OverlapTester.pointInRectangle(lastBounds, touchPoint)) {
					Assets.playSound(Assets.click);
					game.setScreen(new Helpscreen8(game));
					return;
				}
				if (OverlapTester.pointInRectangle(nextBounds, touchPoint)) {
					Assets.playSound(Assets.click);
					Log.d("test", "just before set screen 10");
					game.setScreen(new Helpscreen10(game));
					return;
				}
			
			}
		}
		// Polled after all touch events; an earlier button release has already returned.
		if (game.getInput().isKeyPressed(KeyEvent.KEYCODE_BACK)) {
			game.setScreen(new MainMenuScreen(game));
		}
		// Accumulated only when no button release caused an early return.
		stateTime += deltaTime;
	}

	@Override
	public void present(float deltaTime) {
		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// Sets up the 480 by 800 projection before anything is drawn.
		guiCam.setViewportAndMatrices();
		
		
		//BACKGROUND
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		batcher.beginBatch(Assets.worldAtlas);
		batcher.drawSprite(240, 400, 480, 800, Assets.background);	
		
		// Alpha blending for the leaves, enabled after the opaque background sprite has been
		// queued.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		batcher.drawSprite(96, 280, 281.6f, 332.80002f, -32, Assets.backLeaf);
		batcher.drawSprite(96, 600, 316.8f, 374.4f, -13, Assets.backLeaf);
		batcher.drawSprite(96, 80, 228.79999f, 270.4f, -8, Assets.backLeaf);
		
		batcher.drawSprite(384, 740, -193.6f, 228.8f, 26 , Assets.backLeaf);
		batcher.drawSprite(384, 500, -271.03998f, 320.32f, 3, Assets.backLeaf);
		batcher.drawSprite(384, 220, -352, 416, 21, Assets.backLeaf);
		
		// These leaves are centred beyond the 0..480 width, so only part of each leaf falls on
		// screen.
		batcher.drawSprite(-40, 680, -259.84f, 129.92f, -20, -111.36f, -18.56f, Assets.leaf);
		batcher.drawSprite(-80, 400, -367.36f, 183.68f, -4, -157.44f, -26.24f, Assets.leaf);
		batcher.drawSprite(-80, 260, -412.16f, 206.08f, -35, -176.64f, -29.44f, Assets.leaf);
		
		batcher.drawSprite(580, 370, 358.4f, 179.2f, 13, 153.6f, -25.6f, Assets.leaf);
		batcher.drawSprite(560, 200, 448, 224, 35 , 192, -16, Assets.leaf);
		batcher.drawSprite(565, 820, 483.84003f, 241.92001f, 37, 207.36002f, -34.56f, Assets.leaf);
		
		batcher.endBatch();
		
		//BUTTONS AND TEXT
		batcher.beginBatch(Assets.guiAtlas);
		batcher.drawSprite(240, 704, 320, 64, Assets.help);
		
		// Unpressed buttons are 96 units wide; pressed ones are 84, around the same centre
		// (64,64).
		if(backPressed == false) {
			batcher.drawSprite(64, 64, 96, 96, Assets.emptyButton2);
			batcher.drawSprite(64, 64, 96, 96, 7, Assets.emptyButton);
			batcher.drawSprite(64, 64, 96, 96, 7, Assets.backButton);
		} else {
			batcher.drawSprite(64, 64, 84, 84, Assets.emptyButton2);
			batcher.drawSprite(64, 64, 84, 84, 7, Assets.emptyButton);
			batcher.drawSprite(64, 64, 84, 84, 7, Assets.backButton);
		}
		
		if(nextPressed == false) {
			batcher.drawSprite(416f, 64f, 96f, 96f, Assets.emptyButton2);
			batcher.drawSprite(416f, 64f, 96f, 96f, 7f, Assets.emptyButton);
			// The next button uses the back-button region with its width negated.
			batcher.drawSprite(416f, 64f, -96f, 96f, 7f, Assets.backButton);
		} else {
			batcher.drawSprite(416, 64, 84, 84, Assets.emptyButton2);
			batcher.drawSprite(416, 64, 84, 84, 7, Assets.emptyButton);
			batcher.drawSprite(416, 64, -84, 84, 7, Assets.backButton);
		}
				
		// The start x shifts left by 7 per extra character, so 15 characters start at 240 - 14*7 =
		// 142.
		Assets.font.drawText(batcher, game.getMyString(R.string.helpscreen9_1), 240-(game.getMyString(R.string.helpscreen9_1).length()-1)*7, 600, -18);
		Assets.font.drawText(batcher, game.getMyString(R.string.helpscreen9_2), 240-(game.getMyString(R.string.helpscreen9_2).length()-1)*7, 560, -18);
		Assets.font.drawText(batcher, game.getMyString(R.string.helpscreen9_3), 240-(game.getMyString(R.string.helpscreen9_3).length()-1)*7, 520, -18);
		
		// The star is in the GUI batch, centred at (240,360) below the text lines at y = 520 to
		// 600.
		batcher.drawSprite(240, 360, 96, 96, Assets.star);

		batcher.endBatch();
		// Blending is disabled at the end of the frame; the world batch enables it again next
		// time.
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void pause() { }

	@Override
	public void resume() { }

	@Override
	public void dispose() { }
}
