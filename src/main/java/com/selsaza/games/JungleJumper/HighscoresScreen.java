/*
 * Shows the five stored high scores over a leafy background, with one button at the bottom. The
 * button opens the leaderboards when Settings.googlePlayLogin is set and starts sign-in otherwise.
 * update reads each frame's touch events and keeps sharePressed in step with whether the finger is
 * over shareBounds. present reads that flag to draw the button smaller while it is held. A release
 * over the button acts at once, and the back key returns to MainMenuScreen.
 */
package com.selsaza.games.JungleJumper;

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

public class HighscoresScreen extends GLScreen {
    Camera2D guiCam;
    SpriteBatcher batcher;
    Rectangle shareBounds;
    Vector2 touchPoint;
    boolean sharePressed = false;
    String[] lines = new String[5];

    public HighscoresScreen(Game game) {
        super(game);
        // The GUI camera uses a fixed 480 by 800 space, so every coordinate below, for touches and
        // sprites alike, is in those units.
        guiCam = new Camera2D(glGraphics, 480, 800);
        batcher = new SpriteBatcher(glGraphics, 100);
        // Read as corner plus size, this spans x 144 to 336 and y 0 to 112, centred on x 240 where
        // present draws the button at y 64.
        shareBounds = new Rectangle(144, 0, 192, 112);
        touchPoint = new Vector2();

        for (int i = 0; i < 5; i++) {
            lines[i] = (i + 1) + ". " + Settings.highscores[i];
        }
    }

    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();

        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {

            Input.TouchEvent event = touchEvents.get(i);

            if (event.type == Input.TouchEvent.TOUCH_DRAGGED) {
                touchPoint.set(event.x, event.y);
                // Touches arrive in screen coordinates and must be mapped through the camera
                // before they can be tested against shareBounds.
                guiCam.touchToWorld(touchPoint);

                // Dragging off the button clears the pressed look and dragging back restores it,
                // so the drawn state follows the finger.
                if (OverlapTester.pointInRectangle(shareBounds, touchPoint)) {
                    sharePressed = true;
                } else {
                    sharePressed = false;
                }

            }

            if (event.type == Input.TouchEvent.TOUCH_DOWN) {
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);

                if (OverlapTester.pointInRectangle(shareBounds, touchPoint)) {
                    sharePressed = true;
                    // The release may come in the same batch, so the loop goes on to it.
                    continue;
                }
            }

            if (event.type == Input.TouchEvent.TOUCH_UP) {
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);

                // Only a release inside the button acts; a press that slides off and is released
                // elsewhere does nothing here.
                if (OverlapTester.pointInRectangle(shareBounds, touchPoint)) {
                    Assets.playSound(Assets.click);
                    if (Settings.googlePlayLogin) {
                        game.launchLeaderboards();
                    } else {
                        game.googleGameSignIn();
                    }
                    sharePressed = false;
                    // Returning ends the update early, so later events in this batch and the
                    // back-key check are skipped for this frame.
                    return;
                }
            }
        }

        if (game.getInput().isKeyPressed(KeyEvent.KEYCODE_BACK)) {
            game.setScreen(new MainMenuScreen(game));
        }
    }

    @Override
    public void present(float deltaTime) {
        GL10 gl = glGraphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        guiCam.setViewportAndMatrices();

        gl.glEnable(GL10.GL_TEXTURE_2D);

        // Draw Background texture
        batcher.beginBatch(Assets.worldAtlas);
        batcher.drawSprite(240, 400, 480, 800, Assets.background);

        // enable alpha blending
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        // Draw background leaves
        batcher.drawSprite(96, 280, 281.6F, 332.80002F, -32, Assets.backLeaf);
        batcher.drawSprite(96, 600, 316.8F, 374.4F, -13, Assets.backLeaf);
        batcher.drawSprite(96, 80, 228.79999F, 270.4F, -8, Assets.backLeaf);

        batcher.drawSprite(384, 740, -193.6F, 228.8F, 26, Assets.backLeaf);
        batcher.drawSprite(384, 500, -271.03998F, 320.32F, 3, Assets.backLeaf);
        batcher.drawSprite(384, 220, -352, 416, 21, Assets.backLeaf);

        // Draw foreground leaves
        batcher.drawSprite(-40, 680, -259.84F, 129.92F, -20, -111.36F, -18.56F, Assets.leaf);
        batcher.drawSprite(-80, 400, -367.36F, 183.68F, -4, -157.44F, -26.24F, Assets.leaf);
        batcher.drawSprite(-80, 260, -412.16F, 206.08F, -35, -176.64F, -29.44F, Assets.leaf);

        batcher.drawSprite(580, 370, 358.4F, 179.2F, 13, 153.6F, -25.6F, Assets.leaf);
        batcher.drawSprite(560, 200, 448, 224, 35, 192, -16, Assets.leaf);
        batcher.drawSprite(565, 820, 483.84003F, 241.92001F, 37, 207.36002F, -34.56F, Assets.leaf);

        batcher.endBatch();

        // draw GUI elements
        batcher.beginBatch(Assets.guiAtlas);
        batcher.drawSprite(240, 704, 320, 64, Assets.highScores);

        // Both branches draw the pressed version at 7/8 size: 96 becomes 84 for the leaderboards
        // button, and 192 by 64 becomes 168 by 56 for the sign-in button.
        if (Settings.googlePlayLogin) { // check for google play login

            if (!sharePressed) {
                batcher.drawSprite(240, 64, 96, 96, Assets.emptyButton2);
                batcher.drawSprite(240, 64, 96, 96, 7, Assets.emptyButton);
                batcher.drawSprite(240, 64, 96, 96, 7, Assets.leaderboards);
            } else {
                batcher.drawSprite(240, 64, 84, 84, Assets.emptyButton2);
                batcher.drawSprite(240, 64, 84, 84, 7, Assets.emptyButton);
                batcher.drawSprite(240, 64, 84, 84, 7, Assets.leaderboards);
            }
        } else {
            // The prompt is centred on x 240 by stepping back 7 units per character after the
            // first, so a 21-character prompt starts at 240 - 20 * 7 = 100.
            Assets.font.drawText(batcher, game.getMyString(R.string.login_prompt), (240 - ((game.getMyString(R.string.login_prompt).length() - 1) * 7)), 128, -18);
            if (!sharePressed) {
                batcher.drawSprite(240, 64, 192, 64, Assets.googlePlus);

            } else {
                batcher.drawSprite(240, 64, 168, 56, Assets.googlePlus);
            }
        }

        // draw highscores
        int y = 600;
        // Rows start at y 600 and step down by 100, giving 600, 500, 400, 300 and 200 for ranks
        // one to five.
        for (int i = 0; i < 5; i++) {
            batcher.drawSprite(240, y, 380, 96, Assets.amBox);
            batcher.drawSprite(108, y + 3, 96, 96, Assets.star);
            Assets.font2.drawText(batcher, "" + (i + 1), 108, y, -16);
            String s = "" + Settings.highscores[i];
            // Scores are right-aligned against x 400 at 14 units per character, so a four-digit
            // score starts at 400 - 4 * 14 = 344.
            Assets.font.drawText(batcher, s, (400 - (s.length() * 14)), y + 3, -18);
            y = y - 100;
        }
        batcher.endBatch();

        // Blending was switched on partway through the first batch and stays on through the GUI
        // batch, so it is switched off only after both have ended.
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
