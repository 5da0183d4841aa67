/*
 * Shows one page in a chain of screens: a leafy jungle backdrop, a snake and liana scene, a title,
 * three lines of localized text, and back and next buttons in the bottom corners. Each frame,
 * update reads the touch batch. Presses and drags over a button set a highlight flag, which
 * present reads to draw that button smaller. A release over a button switches to Helpscreen3 or
 * Helpscreen5. The hardware back key leaves for MainMenuScreen. Touch mapping and drawing share
 * guiCam, so both use the same 480 by 800 units.
 */
package com.selsaza.games.JungleJumper;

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

public class Helpscreen4 extends GLScreen {

	SpriteBatcher batcher;
	Camera2D guiCam;
	Vector2 touchPoint;
	/**
	 * Touch area of the back button is a 112 by 112 box at origin (0,0). It is a bit larger than
	 * the 96-unit button drawn around (64,64), so near misses still count.
	 */
	Rectangle lastBounds;
	Rectangle nextBounds;
	/**
	 * update writes these highlight flags and present reads them. While a flag is true, its button
	 * is drawn at 84 units instead of 96.
	 */
	boolean backPressed = false;
	boolean nextPressed = false;

	public Helpscreen4(Game game) {
		super(game);
		guiCam = new Camera2D(glGraphics, 480, 800);
		// Room for 100 sprites per batch. The world batch below issues 20 draws, and the GUI batch
		// holds 7 sprites plus the glyphs of three text lines.
		batcher = new SpriteBatcher(glGraphics, 100);
		nextBounds = new Rectangle(368, 0, 112, 112);
		lastBounds = new Rectangle(0, 0, 112, 112);
		touchPoint = new Vector2();
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();		
		game.getInput().getKeyEvents();

		int len = touchEvents.size();
		for(int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			// A drag recomputes both flags from the current point. Sliding a finger off a button
			// clears its highlight, and sliding onto one sets it.
			if(event.type == TouchEvent.TOUCH_DRAGGED) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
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
			// A press only highlights. The release may come in the same batch, so the loop goes on
			// to it.
			if(event.type == TouchEvent.TOUCH_DOWN) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				if (OverlapTester.pointInRectangle(lastBounds, touchPoint)) {
					backPressed = true;
					continue;
				}
				if (OverlapTester.pointInRectangle(nextBounds, touchPoint)) {
					nextPressed = true;
					continue;
				}
			}

			// A release over a button is what switches pages. The return stops the loop at once,
			// so later events and the back-key check are not processed by a screen that has just
			// been replaced.
			if(event.type == TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				if (OverlapTester.pointInRectangle(lastBounds, touchPoint)) {
					Assets.playSound(Assets.click);
					game.setScreen(new Helpscreen3(game));
					return;
				}
				if (OverlapTester.pointInRectangle(nextBounds, touchPoint)) {
					Assets.playSound(Assets.click);
					game.setScreen(new Helpscreen5(game));
					return;
				}
			}
		}
		
        // This is checked only after every touch event, so it is reached only when no button
        // release has already switched screens. It goes to the main menu rather than one page
        // back.
        if (game.getInput().isKeyPressed(android.view.KeyEvent.KEYCODE_BACK)) {
            game.setScreen(new MainMenuScreen(game));
        }
	}

	@Override
	public void present(float deltaTime) {
		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.setViewportAndMatrices();
		
		gl.glEnable(GL10.GL_TEXTURE_2D);
		batcher.beginBatch(Assets.worldAtlas);
		// Centered at (240,400) with the full 480 by 800 size, the background covers the whole
		// view, so the clear colour never shows.
		batcher.drawSprite(240, 400, 480, 800, Assets.background);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		batcher.drawSprite(96, 280, 281.6f, 332.80002f, -32, Assets.backLeaf);
		batcher.drawSprite(96, 600, 316.8f, 374.4f, -13, Assets.backLeaf);
		batcher.drawSprite(96, 80, 228.79999f, 270.4f, -8, Assets.backLeaf);
		batcher.drawSprite(384, 740, -193.6f, 228.8f, 26, Assets.backLeaf);
		batcher.drawSprite(384, 500, -271.03998f, 320.32f, 3, Assets.backLeaf);
		batcher.drawSprite(384, 220, -352, 416, 21, Assets.backLeaf);
		// These leaves sit partly outside the view, at x from -80 to 580, framing the page edges.
		// The left ones take negative widths and offsets, the right ones positive.
		batcher.drawSprite(-40, 680, -259.84f, 129.92f, -20, -111.36f, -18.56f, Assets.leaf);
		batcher.drawSprite(-80, 400, -367.36f,183.68f, -4, -157.44f, -26.24f, Assets.leaf);
		batcher.drawSprite(-80, 260, -412.16f, 206.08f, -35, -176.64f, -29.44f, Assets.leaf);
		batcher.drawSprite(580, 370, 358.4f, 179.2f, 13, 153.6f, -25.6f, Assets.leaf);
		batcher.drawSprite(560, 200, 448, 224, 35, 192, -16, Assets.leaf);
		batcher.drawSprite(565, 820, 483.84003f, 241.92001f, 37, 207.36002f, -34.56f, Assets.leaf);
		// Later sprites are drawn over earlier ones. The liana covers the two snake pieces before
		// it, while the snake pieces and figure after it sit in front of the liana.
		batcher.drawSprite(240, 404, 96, 48, Assets.snakeBody2);
		batcher.drawSprite(240, 284, 96, 64, Assets.snakeBody4);
		batcher.drawSprite(240, 64, 32, 800, Assets.liana);
		batcher.drawSprite(240, 460, 96, 64, Assets.snakeBody1);
		batcher.drawSprite(240, 348, 96, 64, Assets.snakeBody3);
		batcher.drawSprite(240, 188, 96, 128, Assets.snakeIdle);
		batcher.drawSprite(240, 270, 96, 128, Assets.explorerMouseFalling);
		batcher.endBatch();

		batcher.beginBatch(Assets.guiAtlas);
		batcher.drawSprite(240, 704, 320, 64, Assets.help);
		// A pressed button keeps its centre but shrinks from 96 to 84 units; this is the only
		// feedback before release. The three layers share one centre and size so they stay
		// aligned.
		if (!backPressed) {
			batcher.drawSprite(64, 64, 96, 96, Assets.emptyButton2);
			batcher.drawSprite(64, 64, 96, 96, 7, Assets.emptyButton);
			batcher.drawSprite(64, 64, 96, 96, 7, Assets.backButton);
		} else {
			batcher.drawSprite(64, 64, 84, 84, Assets.emptyButton2);
			batcher.drawSprite(64, 64, 84, 84, 7, Assets.emptyButton);
			batcher.drawSprite(64, 64, 84, 84, 7, Assets.backButton);
		}
		if (!nextPressed) {
			batcher.drawSprite(416, 64, 96, 96, Assets.emptyButton2);
			batcher.drawSprite(416, 64, 96, 96, 7, Assets.emptyButton);
			// The next button reuses the back-button image with a negated width.
			batcher.drawSprite(416, 64, -96, 96, 7, Assets.backButton);
		} else {
			batcher.drawSprite(416, 64, 84, 84, Assets.emptyButton2);
			batcher.drawSprite(416, 64, 84, 84, 7, Assets.emptyButton);
			batcher.drawSprite(416, 64, -84, 84, 7, Assets.backButton);
		}
		// x = 240 - (length-1)*7. An 11-character line starts at 240 - 10*7 = 170, which centres
		// it on 240 when glyphs step 14 units apart. The three lines sit 40 units apart, from y
		// 600 down.
		Assets.font.drawText(batcher, game.getMyString(R.string.helpscreen4_1), 240 - (game.getMyString(R.string.helpscreen4_1).length()-1) * 7, 600, -18);
		Assets.font.drawText(batcher, game.getMyString(R.string.helpscreen4_2), 240 - (game.getMyString(R.string.helpscreen4_2).length()-1) * 7, 560, -18);
		Assets.font.drawText(batcher, game.getMyString(R.string.helpscreen4_3), 240 - (game.getMyString(R.string.helpscreen4_3).length()-1) * 7, 520, -18);
		batcher.endBatch();

		// Blending is turned off before the frame ends, so drawing outside this method does not
		// inherit it.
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
