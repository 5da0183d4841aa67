/*
 * Shows one help page over the jungle backdrop with a single back control that returns to
 * Helpscreen9, while the device back key leads to MainMenuScreen. update converts each touch event
 * of the frame through guiCam into the 480x800 camera space and tests it against lastBounds; drag
 * and down events only set backPressed, and an up event inside the area switches screens. present
 * draws the world-atlas backdrop in one batch, then a GUI-atlas batch in which backPressed picks
 * the button size, followed by the help text lines and the bottomGUI strip with its labels.
 */
package com.selsaza.games.JungleJumper;

import android.util.Log;
import android.view.KeyEvent;

import com.selsaza.games.framework.Game;
import com.selsaza.games.framework.Input;
import com.selsaza.games.framework.gl.Camera2D;
import com.selsaza.games.framework.gl.SpriteBatcher;
import com.selsaza.games.framework.impl.GLScreen;
import com.selsaza.games.framework.math.OverlapTester;
import com.selsaza.games.framework.math.Rectangle;
import com.selsaza.games.framework.math.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class Helpscreen10 extends GLScreen {
	Camera2D guiCam;
	SpriteBatcher batcher;
	/**
	 * Touch area for the back control, 112 by 112 from the origin corner; the button is drawn 96
	 * wide centred at (64, 64), spanning 16 to 112 on each axis, so the area also takes touches
	 * between the button and the screen corner.
	 */
	Rectangle lastBounds;
	Vector2 touchPoint;
	float stateTime = 0;
	boolean backPressed = false;

	public Helpscreen10(Game game) {
		super(game);
		Log.d("test", "beginning the constructor of 10.");
		// Fixed 480x800 view: touch bounds and sprite positions in this class are all in these
		// camera units, not device pixels.
		guiCam = new Camera2D(glGraphics, 480, 800);
		batcher = new SpriteBatcher(glGraphics, 200);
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
				// One shared touchPoint is overwritten for every event and must go through guiCam
				// before the test, because lastBounds is in camera units.
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				
				// Recomputed on every drag position, so sliding off the button clears the pressed
				// look and sliding back on restores it.
				if (OverlapTester.pointInRectangle(lastBounds, touchPoint)) {
					backPressed = true;
				}else {
					backPressed = false;
				}
			}

			// This is the click, when the button has been pressed. Visual
			// feedback only
			if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				if (OverlapTester.pointInRectangle(lastBounds, touchPoint)) {
					backPressed = true;
					// The release may come in the same batch, so the loop goes on to it.
					continue;
				}
				
			}

			// This is the release of the button
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				
				if (OverlapTester.pointInRectangle(lastBounds, touchPoint)) {
					Assets.playSound(Assets.click);
					// Returning right after setScreen keeps this screen from handling the rest of
					// the batch or the back-key check once it has been replaced.
					game.setScreen(new Helpscreen9(game));
					return;
				}		
			}
		}
		// calls back to main menu if back button is pressed
		if (game.getInput().isKeyPressed(KeyEvent.KEYCODE_BACK)) {
			
			// Checked only after every touch event of the frame has been handled, and only reached
			// when no release landed on the back control.
			game.setScreen(new MainMenuScreen(game));
		}
		stateTime += deltaTime;
	}

	@Override
	public void present(float deltaTime) {
		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.setViewportAndMatrices();
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// beginBatch takes a single texture, so all world-atlas sprites are queued here and the
		// batch is ended before the GUI-atlas batch starts.
		batcher.beginBatch(Assets.worldAtlas);
		batcher.drawSprite(240, 400, 480, 800, Assets.background);
		// Blending is switched on after the full-screen background is queued and switched off
		// again at the end of present.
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

		batcher.endBatch();
		batcher.beginBatch(Assets.guiAtlas);
		batcher.drawSprite(240, 704, 320, 64, Assets.help);
		// Three layers are stacked at the same centre; they are 96 units when released and 84
		// while backPressed, which is the only pressed feedback.
		if (!backPressed) {
			batcher.drawSprite(64, 64, 96, 96, Assets.emptyButton2);
			batcher.drawSprite(64, 64, 96, 96, 7, Assets.emptyButton);
			batcher.drawSprite(64, 64, 96, 96, 7, Assets.backButton);
		} else {
			batcher.drawSprite(64, 64, 84, 84, Assets.emptyButton2);
			batcher.drawSprite(64, 64, 84, 84, 7, Assets.emptyButton);
			batcher.drawSprite(64, 64, 84, 84, 7, Assets.backButton);
		}
		// Start x moves left 7 units for each character past the first, so an 11-character line
		// starts at 240 - 10 * 7 = 170; the string is fetched twice, once to draw and once for its
		// length.
		Assets.font.drawText(batcher, game.getMyString(R.string.helpscreen10_1), 240 - (game.getMyString(R.string.helpscreen10_1).length()-1) * 7, 600, -18);
		Assets.font.drawText(batcher, game.getMyString(R.string.helpscreen10_2), 240 - (game.getMyString(R.string.helpscreen10_2).length()-1) * 7, 560, -18);
		Assets.font.drawText(batcher, game.getMyString(R.string.helpscreen10_3), 240 - (game.getMyString(R.string.helpscreen10_3).length()-1) * 7, 520, -18);
		Assets.font.drawText(batcher, game.getMyString(R.string.helpscreen10_4), 240 - (game.getMyString(R.string.helpscreen10_4).length()-1) * 7, 480, -18);
		
		
		Assets.font.drawText(batcher, game.getMyString(R.string.helpscreen10_experience), 40, 344, -18);
		Assets.font.drawText(batcher, game.getMyString(R.string.helpscreen10_multiplier), 330, 344, -18);
		// The strip sits at y 260, the two labels at y 344 and the arrows at y 310 between them,
		// one sharing x 96 with the xp sprite and one at x 394 near the 1x text at x 378.
		batcher.drawSprite(240, 260, 352, 64, Assets.bottomGUI);
		Assets.font2.drawText(batcher, "1x", 378, 256, -16);
		batcher.drawSprite(96, 310, 32, 32, 90, Assets.whiteArrow);
		batcher.drawSprite(394, 310, 32, 32, 90, Assets.whiteArrow);
		batcher.drawSprite(96, 282, 32, 16, Assets.xp);

		batcher.endBatch();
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
