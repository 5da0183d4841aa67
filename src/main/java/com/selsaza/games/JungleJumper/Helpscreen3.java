/*
 * Shows the third help page, with a back control leading to Helpscreen2, a next control leading to
 * Helpscreen4 and the device back key leading to MainMenuScreen. update converts each touch event
 * through guiCam into 480x800 camera units and tests it against lastBounds and nextBounds; drag
 * and down events set backPressed and nextPressed, and an up event inside either area switches
 * screens. present draws the jungle backdrop with the liana, chameleon, its eye and a mouse from
 * the world atlas, then ends that batch and draws the title, both buttons sized by the flags, and
 * three centred text lines from the GUI atlas.
 */
package com.selsaza.games.JungleJumper;

import android.view.KeyEvent;

import com.selsaza.games.framework.Game;
import com.selsaza.games.framework.Input;
import com.selsaza.games.framework.gl.Camera2D;
import com.selsaza.games.framework.gl.SpriteBatcher;
import com.selsaza.games.framework.gl.TextureRegion;
import com.selsaza.games.framework.impl.GLScreen;
import com.selsaza.games.framework.math.OverlapTester;
import com.selsaza.games.framework.math.Rectangle;
import com.selsaza.games.framework.math.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

// Tiny program for displaying a help screen
public class Helpscreen3 extends GLScreen {
	
	Camera2D guiCam;
	SpriteBatcher batcher;
	/**
	 * Next-button touch area from x 368 to 480 and y 0 to 112, wider than the 96-unit button
	 * centred at x 416, which spans 368 to 464.
	 */
	Rectangle nextBounds;
	/**
	 * Back-button touch area, 0 to 112 on both axes, around the button centred at (64, 64).
	 */
	Rectangle lastBounds;
	Vector2 touchPoint;
	/**
	 * Only present reads these flags, to shrink a button while it is held; navigation depends only
	 * on where the release lands.
	 */
	boolean backPressed = false;
	boolean nextPressed = false;

	public Helpscreen3(Game game) {
		super(game);
		guiCam = new Camera2D(glGraphics, 480, 800);
		batcher = new SpriteBatcher(glGraphics, 100);
		nextBounds = new Rectangle(368, 0, 112, 112);
		lastBounds = new Rectangle(0, 0, 112, 112);
		touchPoint = new Vector2();
	}

	@Override
	public void update(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);

			// This is the moving over of the button - visual feedback during
			// drag
			if (event.type == Input.TouchEvent.TOUCH_DRAGGED) {
				// The shared touchPoint is overwritten and converted to camera units before either
				// area is tested.
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				// Both flags are recomputed from each drag position, so dragging from one button
				// to the other moves the pressed look with the finger; the areas do not overlap,
				// so at most one stays true.
				if (OverlapTester.pointInRectangle(lastBounds, touchPoint)) {
					backPressed = true;
				} else {
					backPressed = false;
				}
				if (OverlapTester.pointInRectangle(nextBounds, touchPoint)) {
					nextPressed = true;
				} else {
					nextPressed = false;
				}
			}

			// This is the click, when the button has been pressed. Visual
			// feedback only
			if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				// Back is tested before next; a down outside both areas also reaches the TOUCH_UP
				// test, which cannot match it, so it changes nothing.
				if (OverlapTester.pointInRectangle(lastBounds, touchPoint)) {
					backPressed = true;
					// The release may come in the same batch, so the loop goes on to it.
					continue;
				} else if (OverlapTester.pointInRectangle(nextBounds, touchPoint)) {
					nextPressed = true;
					continue;
				}

			}

			// This is the release of the button
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				// A release inside an area plays the click, replaces the screen and returns, so no
				// later event of this batch or the back-key check runs on this screen.
				if (OverlapTester.pointInRectangle(lastBounds, touchPoint)) {
					Assets.playSound(Assets.click);
					game.setScreen(new Helpscreen2(game));
					return;
				} else if (OverlapTester.pointInRectangle(nextBounds, touchPoint)) {
					// When clicked to new screen
					Assets.playSound(Assets.click);
					game.setScreen(new Helpscreen4(game));
					return;
				}

			}
		}

		// calls back to main menu if back button is pressed
		if (game.getInput().isKeyPressed(KeyEvent.KEYCODE_BACK)){
			// Reached only when no release hit a control during this update.
			game.setScreen(new MainMenuScreen(game));
		}
	}

	@Override
	public void present(float deltaTime) {
		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.setViewportAndMatrices();
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// beginBatch takes one texture, so every world-atlas sprite, the inline region included,
		// is queued before this batch ends.
		batcher.beginBatch(Assets.worldAtlas);
		batcher.drawSprite(240, 400, 480, 800, Assets.background);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Leaves:
		batcher.drawSprite(96, 280, 281.6f, 332.80002f, -32, Assets.backLeaf);
		batcher.drawSprite(96, 600, 316.8f, 374.4f, -13, Assets.backLeaf);
		batcher.drawSprite(96, 80, 228.79999f, 270.4f, -8, Assets.backLeaf);
		batcher.drawSprite(384, 740, -193.6f, 228.8f, 26, Assets.backLeaf);
		batcher.drawSprite(384, 500, -271.03998f, 320.32f, 3, Assets.backLeaf);
		batcher.drawSprite(384, 220, -352, 416, 21, Assets.backLeaf);

		batcher.drawSprite(-40, 680, -259.84f, 129.92f, -20, -111.36f, -18.56f, Assets.leaf);
		batcher.drawSprite(-80, 400, -367.36f, 183.68f, -4, -157.44f, -26.24f, Assets.leaf);
		batcher.drawSprite(-80, 260, -412.16f, 206.08f, -35, -176.64f, -29.44f, Assets.leaf);
		batcher.drawSprite(580, 370, 358.4f, 179.2f, 13, 153.6f, -25.6f, Assets.leaf);
		batcher.drawSprite(560, 200, 448, 224, 35, 192, -16, Assets.leaf);
		batcher.drawSprite(565, 820, 483.84003f, 241.92001f, 37, 207.36002f, -34.56f, Assets.leaf);
		// Chameleon:
		batcher.drawSprite(228, 360, 64, 128, Assets.chamBack);
		// Bottom liana
		batcher.drawSprite(240, 64, 32, 800, Assets.liana);
		// The chameleon body is an inline region of worldAtlas at (608, 320), 128 by 192, drawn at
		// that same size centred at (224, 360) and queued after the liana and chamBack.
		batcher.drawSprite(224, 360, 128, 192, new TextureRegion(Assets.worldAtlas, 608, 320, 128, 192));
		// Chameleon eye:
		batcher.drawSprite(192, 428, 32, 32, Assets.chamEye);

		// Exp mouse
		batcher.drawSprite(320,280,128,96,Assets.explorerMouseR);
		
		batcher.endBatch();
		// The title, buttons and text use the GUI atlas, so a second batch is started.
		batcher.beginBatch(Assets.guiAtlas);
		batcher.drawSprite(240, 704, 320, 64, Assets.help);
		// Each button is three layers at one centre: 96 units when released and 84 while its flag
		// is set.
		if (!backPressed) {
			batcher.drawSprite(64, 64, 96, 96, Assets.emptyButton2);
			batcher.drawSprite(64, 64, 96, 96, 7, Assets.emptyButton);
			batcher.drawSprite(64, 64, 96, 96, 7, Assets.backButton);
		} else {
			batcher.drawSprite(64, 64, 84, 84, Assets.emptyButton2);
			batcher.drawSprite(64, 64, 84, 84, 7, Assets.emptyButton);
			batcher.drawSprite(64, 64, 84, 84, 7, Assets.backButton);
		}
		// The next button reuses the backButton region with its width negated (-96, or -84 when
		// pressed).
		if (!nextPressed) {
			batcher.drawSprite(416, 64, 96, 96, Assets.emptyButton2);
			batcher.drawSprite(416, 64, 96, 96, 7, Assets.emptyButton);
			batcher.drawSprite(416, 64, -96, 96, 7, Assets.backButton);
		} else {
			batcher.drawSprite(416, 64, 84, 84, Assets.emptyButton2);
			batcher.drawSprite(416, 64, 84, 84, 7, Assets.emptyButton);
			batcher.drawSprite(416, 64, -84, 84, 7, Assets.backButton);
		}
		// Start x moves left 7 units for each character past the first, so a 13-character line
		// starts at 240 - 12 * 7 = 156; each string is fetched twice, once to draw and once for
		// its length.
		Assets.font.drawText(batcher, game.getMyString(R.string.helpscreen3_1), 240 - (game.getMyString(R.string.helpscreen3_1).length() - 1) * 7, 600, -18);
		Assets.font.drawText(batcher, game.getMyString(R.string.helpscreen3_2), 240 - (game.getMyString(R.string.helpscreen3_2).length() - 1) * 7, 560, -18);
		Assets.font.drawText(batcher, game.getMyString(R.string.helpscreen3_3), 240 - (game.getMyString(R.string.helpscreen3_3).length() - 1) * 7, 520, -18);
		batcher.endBatch();
		// Blending, switched on after the background was queued, is switched off again once both
		// batches have ended.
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
