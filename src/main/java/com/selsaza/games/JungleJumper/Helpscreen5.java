/*
 * Shows the next page in the chain: the same jungle backdrop, a spider hanging on a thread, a
 * title, three lines of localized text, and back and next buttons. update turns touches over the
 * corner buttons into highlight flags while held, and into a switch to Helpscreen4 or Helpscreen6
 * on release. The back key leaves for MainMenuScreen. present reads the flags each frame to shrink
 * a held button, using the same 480 by 800 camera that maps touches.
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

public class Helpscreen5 extends GLScreen {

	SpriteBatcher batcher;
	Camera2D guiCam;
	Vector2 touchPoint;
	/**
	 * The back button's touch box is 112 by 112 at origin (0,0), slightly larger than its 96-unit
	 * sprite centred at (64,64). nextBounds mirrors it at x 368 on the right.
	 */
	Rectangle lastBounds;
	Rectangle nextBounds;
	/**
	 * update sets and clears these flags; present only reads them.
	 */
	boolean backPressed = false;
	boolean nextPressed = false;

	public Helpscreen5(Game game) {
		super(game);
		guiCam = new Camera2D(glGraphics, 480, 800);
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
			// A drag re-evaluates both buttons against the current point, so a finger that slides
			// off a button drops its highlight before release.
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
			// A press only sets a highlight and moves on to the next event. Switching pages waits
			// for a matching release.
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

			// A release over the back box returns to page four, and one over the next box advances
			// to page six. The return ends update immediately, because this screen is no longer
			// current.
			if(event.type == TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				if (OverlapTester.pointInRectangle(lastBounds, touchPoint)) {
					Assets.playSound(Assets.click);
					game.setScreen(new Helpscreen4(game));
					return;
				}
				if (OverlapTester.pointInRectangle(nextBounds, touchPoint)) {
					Assets.playSound(Assets.click);
					game.setScreen(new Helpscreen6(game));
					return;
				}
			}
		}
		
        // Runs only when no button release switched screens in this frame, and exits the whole
        // sequence to the main menu.
        if (game.getInput().isKeyPressed(android.view.KeyEvent.KEYCODE_BACK)) {
            game.setScreen(new MainMenuScreen(game));
        }
	}

	@Override
	public void present(float deltaTime) {
		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// Sets the 480 by 800 projection before any sprite is submitted, so sprite positions match
		// the touch coordinates used in update.
		guiCam.setViewportAndMatrices();
		
		gl.glEnable(GL10.GL_TEXTURE_2D);
		batcher.beginBatch(Assets.worldAtlas);
		// The background fills the view exactly: it is centred at (240,400) and sized 480 by 800.
		batcher.drawSprite(240, 400, 480, 800, Assets.background);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		batcher.drawSprite(96, 280, 281.6f, 332.80002f, -32, Assets.backLeaf);
		batcher.drawSprite(96, 600, 316.8f, 374.4f, -13, Assets.backLeaf);
		batcher.drawSprite(96, 80, 228.79999f, 270.4f, -8, Assets.backLeaf);
		batcher.drawSprite(384, 740, -193.6f, 228.8f, 26, Assets.backLeaf);
		batcher.drawSprite(384, 500, -271.03998f, 320.32f, 3, Assets.backLeaf);
		batcher.drawSprite(384, 220, -352, 416, 21, Assets.backLeaf);
		batcher.drawSprite(-40, 680, -259.84f, 129.92f, -20, -111.36f, -18.56f, Assets.leaf);
		batcher.drawSprite(-80, 400, -367.36f,183.68f, -4, -157.44f, -26.24f, Assets.leaf);
		batcher.drawSprite(-80, 260, -412.16f, 206.08f, -35, -176.64f, -29.44f, Assets.leaf);
		batcher.drawSprite(580, 370, 358.4f, 179.2f, 13, 153.6f, -25.6f, Assets.leaf);
		batcher.drawSprite(560, 200, 448, 224, 35, 192, -16, Assets.leaf);
		batcher.drawSprite(565, 820, 483.84003f, 241.92001f, 37, 207.36002f, -34.56f, Assets.leaf);
		// The thread is 220 tall around y 400, spanning 290 to 510. The spider, 128 tall around y
		// 300, spans 236 to 364 and is drawn after it, so the thread's lower end is hidden behind
		// the spider.
		batcher.drawSprite(270, 400, 8, 220, Assets.thread);
		batcher.drawSprite(270, 300, 96, 128, Assets.stillSpider);
		batcher.endBatch();

		batcher.beginBatch(Assets.guiAtlas);
		batcher.drawSprite(240, 704, 320, 64, Assets.help);
		// A held button is drawn 12 units smaller about the same centre; the three stacked layers
		// keep equal sizes so they line up.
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
			// A negated width lets the back-button image serve as the next button.
			batcher.drawSprite(416, 64, -96, 96, 7, Assets.backButton);
		} else {
			batcher.drawSprite(416, 64, 84, 84, Assets.emptyButton2);
			batcher.drawSprite(416, 64, 84, 84, 7, Assets.emptyButton);
			batcher.drawSprite(416, 64, -84, 84, 7, Assets.backButton);
		}
		// Each line starts at 240 - (length-1)*7. For 9 characters that is 240 - 8*7 = 184,
		// centring the line on 240 if glyphs are 14 units apart.
		Assets.font.drawText(batcher, game.getMyString(R.string.helpscreen5_1), 240 - (game.getMyString(R.string.helpscreen5_1).length()-1) * 7, 600, -18);
		Assets.font.drawText(batcher, game.getMyString(R.string.helpscreen5_2), 240 - (game.getMyString(R.string.helpscreen5_2).length()-1) * 7, 560, -18);
		Assets.font.drawText(batcher, game.getMyString(R.string.helpscreen5_3), 240 - (game.getMyString(R.string.helpscreen5_3).length()-1) * 7, 520, -18);
		batcher.endBatch();

		// Blending is switched off before leaving, so it does not carry into drawing outside this
		// method.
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
