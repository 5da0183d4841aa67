/*
 * Checks start-up and the activity lifecycle through Player: the assets load and are uploaded as
 * textures, and the menu ignores back at first and then finishes the activity. It also checks that
 * pausing and resuming leaves a running GameScreen paused, and that the textures are uploaded
 * again once the surface is recreated. Settings are reset before each test.
 */
package com.selsaza.games.JungleJumper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selsaza.games.framework.Sound;
import com.selsaza.games.framework.gl.Font;
import com.selsaza.games.framework.gl.Texture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Player.freshSettings();
    }

    @Test
    public void startLoadsEverythingShowsTheMenuAndBackEndsTheGame() throws Exception {
        Player player = new Player();
        for (Texture atlas : new Texture[] { Assets.worldAtlas, Assets.guiAtlas, Assets.splashAtlas })
            assertTrue(atlas.width >= 1024 && atlas.height >= 800);
        assertEquals(2048, Assets.worldAtlas.width);
        for (Font font : new Font[] { Assets.font, Assets.font2, Assets.font3 })
            assertNotNull(font);
        for (Sound sound : new Sound[] { Assets.start, Assets.jump, Assets.hit, Assets.bat,
                Assets.bling, Assets.click, Assets.eat, Assets.spiderSound, Assets.grow,
                Assets.fly, Assets.boost, Assets.auch, Assets.triumph, Assets.animalHit,
                Assets.bow, Assets.tree })
            assertNotNull(sound);
        // StandInGL10 counts the calls, and there is one glGenTextures per atlas.
        assertEquals(3, player.gl.count("glGenTextures"));
        assertTrue(player.screen() instanceof MainMenuScreen);

        // Back within the menu's first half second does nothing.
        player.back();
        assertFalse(player.game.isFinishing());
        player.waitSeconds(0.5f);
        player.back();
        assertTrue(player.game.isFinishing());
    }

    @Test
    public void aRunningGamePausesWithTheAppAndTheTexturesAreUploadedAgain() {
        Player player = new Player();
        // This point on the menu starts a game, which the next lines expect to be running.
        player.tap(177, 185);
        GameScreen game = (GameScreen) player.screen();
        assertEquals(GameScreen.GAME_RUNNING, game.state);

        player.controller.pause();
        assertEquals(GameScreen.GAME_PAUSED, game.state);
        player.controller.resume();
        // Robolectric sends no GL callbacks after resume, so the surface callbacks are sent by
        // hand before a frame is drawn.
        player.game.onSurfaceCreated(player.gl.gl, null);
        player.game.onSurfaceChanged(player.gl.gl, 480, 800);
        player.frame();
        // Six calls in all: the three atlases uploaded at start and once more after the new
        // surface. glTexParameterf runs twice for each upload.
        assertEquals(6, player.gl.count("glGenTextures"));
        assertEquals(6, player.gl.count("glTexParameterf") / 2);
        // The same GameScreen object is still current after the pause and the resume.
        assertEquals(game, player.screen());
    }
}
