/*
 * Shows a static card for the king of the jungle gift: a jungle background, leaf decorations, a
 * layered gift box and three lines of localized text. update() maps each touch into camera
 * coordinates and switches to ObjectivesScreen when the back key is pressed. present() redraws the
 * whole card every frame from the shared Assets atlases, so no state changes between frames.
 */
package com.selsaza.games.JungleJumper;

import android.view.KeyEvent;

import com.selsaza.games.framework.Game;
import com.selsaza.games.framework.Input;
import com.selsaza.games.framework.gl.Camera2D;
import com.selsaza.games.framework.gl.SpriteBatcher;
import com.selsaza.games.framework.impl.GLScreen;
import com.selsaza.games.framework.math.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class GiftKingOfTheJungleScreen extends GLScreen {
    Camera2D guiCam;

    SpriteBatcher batcher;

    Vector2 touchPoint;


    public GiftKingOfTheJungleScreen (Game game) {
        super(game);
        // The 480 by 800 size sets the coordinate space that present() lays out in, with (240,
        // 400) as its center.
        guiCam = new Camera2D(glGraphics, 480, 800);
        batcher = new SpriteBatcher(glGraphics, 100);
        touchPoint = new Vector2();

    }

    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        // The key event list is fetched and discarded; the back key is read through isKeyPressed
        // below.
        game.getInput().getKeyEvents();

        // Touches are only mapped to world coordinates; this screen has no buttons
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            if (event.type == Input.TouchEvent.TOUCH_DRAGGED) {
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);
            }
            if (event.type == Input.TouchEvent.TOUCH_DOWN) {
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);
            }
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);
            }
        }

        // A new ObjectivesScreen is built on each transition rather than reused.
        if (game.getInput().isKeyPressed(KeyEvent.KEYCODE_BACK)) {
            game.setScreen(new ObjectivesScreen(game));

        }
    }

    @Override
    public void present(float deltaTime) {
        GL10 gl = glGraphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        guiCam.setViewportAndMatrices();
        gl.glEnable(GL10.GL_TEXTURE_2D);
        // Sprites are queued back to front: the background first, then the leaves, then the gift
        // layers on top.
        batcher.beginBatch(Assets.worldAtlas);
        batcher.drawSprite(240, 400, 480, 800, Assets.background);
        // Source-alpha blending lets the transparent parts of the leaves and gift show what lies
        // beneath.
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        batcher.drawSprite(96, 280, 281.6f, 332.80002f, -32, Assets.backLeaf);
        batcher.drawSprite(96, 600, 316.8f, 374.4f, -13, Assets.backLeaf);
        batcher.drawSprite(96, 80, 228.79999f, 270.4f, -8, Assets.backLeaf);
        batcher.drawSprite(384, 740, -193.6f, 228.8f, 26, Assets.backLeaf);
        batcher.drawSprite(384, 500, -271.03998f, 320.32f, 3, Assets.backLeaf);
        batcher.drawSprite(384, 220, -352.0f, 416.0f, 21, Assets.backLeaf);
        batcher.drawSprite(-40, 680, -259.84f, 129.92f, -20, -111.36f, -18.56f, Assets.leaf);
        batcher.drawSprite(-80, 400, -367.36f, 183.68f, -4, -157.44f, -26.24f, Assets.leaf);
        batcher.drawSprite(-80, 260, -412.16f, 206.08f, -35, -176.64f, -29.44f, Assets.leaf);
        batcher.drawSprite(580, 370, 358.4f, 179.2f, 13, 153.6f, -25.6f, Assets.leaf);
        batcher.drawSprite(560, 200, 448.0f, 224.0f, 35, 192.0f, -16.0f, Assets.leaf);
        batcher.drawSprite(565, 820, 483.84003f, 241.92001f, 37, 207.36002f, -34.56f, Assets.leaf);
        // The three gift layers share one center and size, stacking the box back, box front and
        // the king of the jungle sprite.
        batcher.drawSprite(240, 340, 96, 96, Assets.backGift);
        batcher.drawSprite(240, 340, 96, 96, 7, Assets.frontGift);
        batcher.drawSprite(240, 340, 96, 96, Assets.kingOfTheJungleGift);
        batcher.endBatch();

        // The text glyphs use a separate atlas, so the world batch must end before this one
        // begins.
        batcher.beginBatch(Assets.guiAtlas);
        // The x is 240 minus 7 per character after the first, so a 9-character line starts at 240
        // - 8*7 = 184. The lines sit 40 units apart at y 600, 560 and 520.
        Assets.font.drawText(batcher, game.getMyString(R.string.gift_king_1), 240 - (game.getMyString(R.string.gift_king_1).length()-1) * 7, 600, -18 );
        Assets.font.drawText(batcher, game.getMyString(R.string.gift_king_2), 240 - (game.getMyString(R.string.gift_king_2).length()-1) * 7, 560, -18 );
        Assets.font.drawText(batcher, game.getMyString(R.string.gift_king_3), 240 - (game.getMyString(R.string.gift_king_3).length()-1) * 7, 520, -18 );
        batcher.endBatch();

        // Leaves blending off for whatever is drawn next.
        gl.glDisable(GL10.GL_BLEND);
    }

    /**
     * The atlases and font belong to Assets and are not released here.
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
