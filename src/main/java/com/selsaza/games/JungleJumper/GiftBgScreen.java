/*
 * GiftBgScreen shows a gift page. present draws the jungle background and leaves, a three-layer
 * gift icon and three localized text lines. update converts touches into the 480 by 800 camera
 * space, opens a web page through goToWeb on any touch release anywhere on screen, and goes to
 * ObjectivesScreen on the back key.
 */
package com.selsaza.games.JungleJumper;

import android.view.KeyEvent;

import com.selsaza.games.framework.Game;
import com.selsaza.games.framework.Input;
import com.selsaza.games.framework.gl.Camera2D;
import com.selsaza.games.framework.gl.SpriteBatcher;
import com.selsaza.games.framework.impl.GLScreen;
import com.selsaza.games.framework.math.Rectangle;
import com.selsaza.games.framework.math.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class GiftBgScreen extends GLScreen {
    Camera2D guiCam;
    SpriteBatcher batcher;
    Vector2 touchPoint;
    Rectangle bgBounds;



    public GiftBgScreen(Game game) {
        super(game);
        guiCam = new Camera2D(glGraphics, 480, 800);
        batcher = new SpriteBatcher(glGraphics, 100);
        touchPoint = new Vector2();
        bgBounds = new Rectangle(192, 352, 96, 96);
    }

    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();

        int len = touchEvents.size();
        for( int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);

            // dragged
            if(event.type == Input.TouchEvent.TOUCH_DRAGGED){
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);
            }

            // down
            if(event.type == Input.TouchEvent.TOUCH_DOWN){
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);
            }
            // up
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                // Each TOUCH_UP in the list calls goToWeb, so several releases in one batch
                // request the page several times.
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);

                game.goToWeb("http://www.giftsite.example/bg.html");
            }
        }

        // back key
        if (game.getInput().isKeyPressed(KeyEvent.KEYCODE_BACK)) {
            // A new ObjectivesScreen is created whenever the back key reads as pressed.
            game.setScreen(new ObjectivesScreen(game));
        }
    }

    @Override
    public void present(float deltaTime) {
        GL10 gl = glGraphics.getGL();
        // Only the color buffer is cleared; the full-screen background drawn next at (240, 400),
        // size 480 by 800, covers the whole view.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        guiCam.setViewportAndMatrices();
        gl.glEnable(GL10.GL_TEXTURE_2D);

        batcher.beginBatch(Assets.worldAtlas);

        batcher.drawSprite(240, 400, 480, 800, Assets.background);
        // Blending is turned on after the background so the leaves, gift and text draw with alpha,
        // and it is turned off again at the end of present.
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        batcher.drawSprite(96, 280, 88 * 3.2f, 104 * 3.2f, -32, Assets.backLeaf);
        batcher.drawSprite(96, 600, 99 * 3.2f, 117 * 3.2f, -13, Assets.backLeaf);
        batcher.drawSprite(96, 80, 71.5f * 3.2f, 84.5f * 3.2f, -8, Assets.backLeaf);
        // The right-hand leaves pass negative widths while the left-hand ones pass positive
        // widths; every size is a base size times 3.2.
        batcher.drawSprite(384, 740, -60.5f * 3.2f, 71.5f * 3.2f, 26, Assets.backLeaf);
        batcher.drawSprite(384, 500, -84.7f * 3.2f, 100.1f * 3.2f, 3, Assets.backLeaf);
        batcher.drawSprite(384, 220, -110f * 3.2f, 130f * 3.2f, 21, Assets.backLeaf);


        // This overload takes two extra values after the angle. The x positions lie outside 0 to
        // 480, so these leaves hang in from the screen edges.
        batcher.drawSprite(-40, 680, -81.2f * 3.2f, 40.6f * 3.2f, -20, -34.8f * 3.2f, -5.8f * 3.2f, Assets.leaf);
        batcher.drawSprite(-80, 400, -114.8f * 3.2f, 57.4f * 3.2f, -4, -49.2f * 3.2f, -8.2f * 3.2f, Assets.leaf);
        batcher.drawSprite(-80, 260, -128.8f * 3.2f, 64.4f * 3.2f, -35, -55.2f * 3.2f, -9.2f * 3.2f, Assets.leaf);

        batcher.drawSprite(580, 370, 112 * 3.2f, 56 * 3.2f, 13, 48 * 3.2f, -8 * 3.2f, Assets.leaf);
        batcher.drawSprite(560, 200, 140 * 3.2f, 70 * 3.2f, 35, 60 * 3.2f, -5 * 3.2f, Assets.leaf);
        batcher.drawSprite(565, 820, 151.2f * 3.2f, 75.6f * 3.2f, 37, 64.8f * 3.2f, -10.8f * 3.2f, Assets.leaf);

        // The three gift sprites share center (240, 340) and size 96, layered back, front (rotated
        // by 7), then bg.
        batcher.drawSprite(240, 340, 96, 96, Assets.backGift);
        batcher.drawSprite(240, 340, 96, 96, 7, Assets.frontGift);
        batcher.drawSprite(240, 340, 96, 96, Assets.bgGift);

        batcher.endBatch();
        // Text comes from the GUI atlas, so the world-atlas batch must end before a new batch
        // begins on that texture.
        batcher.beginBatch(Assets.guiAtlas);
        // Each line starts 7 units further left for every character after the first; a
        // 10-character string starts at 240 − 63 = 177.
        Assets.font.drawText(batcher, game.getMyString(R.string.gift_bg_1), 240 - ((game.getMyString(R.string.gift_bg_1).length() - 1) * 7), 600, -18);
        Assets.font.drawText(batcher, game.getMyString(R.string.gift_bg_2), 240 - ((game.getMyString(R.string.gift_bg_2).length() - 1) * 7), 560, -18);
        Assets.font.drawText(batcher, game.getMyString(R.string.gift_bg_3), 240 - ((game.getMyString(R.string.gift_bg_3).length() - 1) * 7), 520, -18);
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
