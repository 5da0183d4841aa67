/*
 * Renders the next help page in the same layout: a leaf backdrop, an animated hat, three localized
 * text lines, and back and next buttons. update reads the frame's touch batch, maps each point
 * into the 480 by 800 camera space and sets the pressed flags that present uses to shrink a
 * button. It also accumulates stateTime, which present uses to select the hat's animation frame.
 * Releasing on back opens Helpscreen7, releasing on next opens Helpscreen9, and the device back
 * key goes to MainMenuScreen.
 */
package com.selsaza.games.JungleJumper;

import android.util.Log;
import android.view.KeyEvent;

import com.selsaza.games.framework.Game;
import com.selsaza.games.framework.Input.TouchEvent;
import com.selsaza.games.framework.gl.Animation;
import com.selsaza.games.framework.gl.Camera2D;
import com.selsaza.games.framework.gl.SpriteBatcher;
import com.selsaza.games.framework.gl.TextureRegion;
import com.selsaza.games.framework.impl.GLScreen;
import com.selsaza.games.framework.math.OverlapTester;
import com.selsaza.games.framework.math.Rectangle;
import com.selsaza.games.framework.math.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class Helpscreen8 extends GLScreen {
	/**
	 * Seconds of updates summed while this page is shown; it picks the hat frame in present.
	 */
	float stateTime = 0;
	boolean backPressed = false;
	/**
	 * True after a touch down or drag inside the next button; present then draws that button 12
	 * units smaller.
	 */
	boolean nextPressed = false;
	Camera2D guiCam;
	SpriteBatcher batcher;
	Rectangle lastBounds;
	Rectangle nextBounds;
	Vector2 touchPoint;

	public Helpscreen8(Game game) {
		super(game);
		guiCam = new Camera2D(glGraphics, 480, 800);
		batcher = new SpriteBatcher(glGraphics, 100);
		// Covers 0..112 on both axes, around the back sprite centred at (64,64) and 96 wide.
		lastBounds = new Rectangle(0, 0, 112, 112);
		// Left edge at 368, so it spans the next sprite drawn from 368 to 464 around x = 416.
		nextBounds = new Rectangle(480 - 112, 0, 112, 112);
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
				// Converts touchPoint in place into camera units; the rectangle tests below rely
				// on that.
				guiCam.touchToWorld(touchPoint);

				if (OverlapTester.pointInRectangle(lastBounds, touchPoint)) {
					backPressed = true;
				} else
					backPressed = false;

				// Both flags follow the dragging finger, so moving off a button clears its flag.
				if (OverlapTester.pointInRectangle(nextBounds, touchPoint)) {
					nextPressed = true;
				} else
					nextPressed = false;
			}
			if (event.type == TouchEvent.TOUCH_DOWN) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);

				if (OverlapTester.pointInRectangle(lastBounds, touchPoint)) {
					backPressed = true;
					// The release may come in the same batch, so the loop goes on to it.
					continue;
				} else if (OverlapTester.pointInRectangle(nextBounds,
						touchPoint)) {
					nextPressed = true;
					continue;
				}
			}
			if (event.type == TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);

				// On release inside a button, the screen is switched and update returns. The rest
				// of the batch, the back key and the stateTime step are skipped.
				if (OverlapTester.pointInRectangle(lastBounds, touchPoint)) {
					Assets.playSound(Assets.click);
					game.setScreen(new Helpscreen7(game));
					return;
				}
				if (OverlapTester.pointInRectangle(nextBounds, touchPoint)) {
					Assets.playSound(Assets.click);
					Log.d("test", "just before set screen 9");
					game.setScreen(new Helpscreen9(game));
					return;
				}

			}
		}
		// Checked only after all touch events, so a release that already changed screens has
		// returned before reaching here.
		if (game.getInput().isKeyPressed(KeyEvent.KEYCODE_BACK)) {
			game.setScreen(new MainMenuScreen(game));
		}

		// Advanced after input handling, so the frame drawn next uses the updated time.
		stateTime += deltaTime;
	}

	@Override
	public void present(float deltaTime) {
		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.setViewportAndMatrices();

		// BACKGROUND
		gl.glEnable(GL10.GL_TEXTURE_2D);

		batcher.beginBatch(Assets.worldAtlas);
		batcher.drawSprite(240, 400, 480, 800, Assets.background);

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		batcher.drawSprite(96, 280, 281.6f, 332.80002f, -32, Assets.backLeaf);
		batcher.drawSprite(96, 600, 316.8f, 374.4f, -13, Assets.backLeaf);
		batcher.drawSprite(96, 80, 228.79999f, 270.4f, -8, Assets.backLeaf);

		batcher.drawSprite(384, 740, -193.6f, 228.8f, 26, Assets.backLeaf);
		batcher.drawSprite(384, 500, -271.03998f, 320.32f, 3, Assets.backLeaf);
		batcher.drawSprite(384, 220, -352, 416, 21, Assets.backLeaf);

		batcher.drawSprite(-40, 680, -259.84f, 129.92f, -20, -111.36f, -18.56f,
				Assets.leaf);
		batcher.drawSprite(-80, 400, -367.36f, 183.68f, -4, -157.44f, -26.24f,
				Assets.leaf);
		batcher.drawSprite(-80, 260, -412.16f, 206.08f, -35, -176.64f, -29.44f,
				Assets.leaf);

		batcher.drawSprite(580, 370, 358.4f, 179.2f, 13, 153.6f, -25.6f,
				Assets.leaf);
		batcher.drawSprite(560, 200, 448, 224, 35, 192, -16, Assets.leaf);
		batcher.drawSprite(565, 820, 483.84003f, 241.92001f, 37, 207.36002f, -34.56f,
				Assets.leaf);

		// Looping mode is requested so that the hat keeps cycling as stateTime grows.
		TextureRegion keyFrame = Assets.hat.getKeyFrame(stateTime,
				Animation.ANIMATION_LOOPING);
		// Drawn in the world batch, centred horizontally at x = 240 below the text at y = 520 to
		// 600.
		batcher.drawSprite(240, 360, 32, 32, keyFrame);

		batcher.endBatch();

		// BUTTONS AND TEXT
		batcher.beginBatch(Assets.guiAtlas);
		batcher.drawSprite(240, 704, 320, 64, Assets.help);

		// Pressed buttons are drawn at 84 units instead of 96, around the same centre.
		if (backPressed == false) {
			batcher.drawSprite(64, 64, 96, 96, Assets.emptyButton2);
			batcher.drawSprite(64, 64, 96, 96, 7, Assets.emptyButton);
			batcher.drawSprite(64, 64, 96, 96, 7, Assets.backButton);
		} else {
			batcher.drawSprite(64, 64, 84, 84, Assets.emptyButton2);
			batcher.drawSprite(64, 64, 84, 84, 7, Assets.emptyButton);
			batcher.drawSprite(64, 64, 84, 84, 7, Assets.backButton);
		}

		if (nextPressed == false) {
			batcher.drawSprite(416f, 64f, 96f, 96f, Assets.emptyButton2);
			batcher.drawSprite(416f, 64f, 96f, 96f, 7f, Assets.emptyButton);
			// The back-button region again, with its width negated for the next button.
			batcher.drawSprite(416f, 64f, -96f, 96f, 7f, Assets.backButton);
		} else {
			batcher.drawSprite(416, 64, 84, 84, Assets.emptyButton2);
			batcher.drawSprite(416, 64, 84, 84, 7, Assets.emptyButton);
			batcher.drawSprite(416, 64, -84, 84, 7, Assets.backButton);
		}

		// The start x moves 7 units left per character beyond the first. For 11 characters it is
		// 240 - 10*7 = 170.
		Assets.font.drawText(batcher,
				game.getMyString(R.string.helpscreen8_1),
				240 - (game.getMyString(R.string.helpscreen8_1).length() - 1) * 7,
				600, -18);
		Assets.font.drawText(batcher,
				game.getMyString(R.string.helpscreen8_2),
				240 - (game.getMyString(R.string.helpscreen8_2).length() - 1) * 7,
				560, -18);
		Assets.font.drawText(batcher,
				game.getMyString(R.string.helpscreen8_3),
				240 - (game.getMyString(R.string.helpscreen8_3).length() - 1) * 7,
				520, -18);

		batcher.endBatch();
		// Blending is disabled again; the world batch turns it on each frame.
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
