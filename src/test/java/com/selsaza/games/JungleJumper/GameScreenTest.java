/*
 * Plays whole runs through the launcher activity by way of Player, which taps screen points, sends
 * raw touches, waits and steps frames. Each test then checks GameScreen's state, World values,
 * Settings, and what the ad banner and the game services recorded.
 */
package com.selsaza.games.JungleJumper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A run of the game, played through the launcher activity. Screen pixels: y grows down, so a
 * world point (x, y) is touched at (x, 800 - y).
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    /**
     * Button spots as {x, y} in screen pixels with y down. PLAY is on the main menu.
     * RESUME_RESTART is the same spot on the pause and game-over panels, where it resumes or
     * restarts. SHARE is the button under the game-over panel.
     */
    static final int[] PLAY = { 177, 185 };
    static final int[] PAUSE = { 424, 744 };
    static final int[] RESUME_RESTART = { 174, 344 };
    static final int[] QUIT = { 360, 344 };
    static final int[] SHARE = { 240, 672 };

    /**
     * Replaced by each play() call, so player.game always refers to the latest activity.
     */
    Player player;

    @Before
    public void setUp() throws Exception {
        Player.freshSettings();
    }

    GameScreen play() {
        player = new Player();
        player.tap(PLAY);
        // Tapping PLAY should switch at once to a GameScreen; otherwise the cast fails the test.
        return (GameScreen) player.screen();
    }

    // Jumps right off the outer liana and falls.
    void jumpOff(GameScreen game) {
        // The first tap jumps to the outer liana, and the second, once that jump is done, jumps
        // off it. At most 300 frames are stepped, so the loop ends even if the run does not, and
        // the caller's assert then reports it.
        player.tap(400, 400);
        player.waitSeconds(0.5f);
        player.tap(450, 400);
        for (int i = 0; i < 300 && game.state != GameScreen.GAME_OVER; i++)
            player.frame();
    }

    @Test
    public void aRunJumpsBothWaysScoresAndPausesResumesAndQuits() {
        GameScreen game = play();
        // Starting a run shows the ad.
        assertTrue(player.game.adBanner.shown);
        assertEquals(GameScreen.GAME_RUNNING, game.state);

        player.tap(400, 400);
        // jorvisPosition changes on the tap itself, while x reaches POSITION2 only once the jump
        // has played out over 0.5 s.
        assertEquals(2, game.world.jorvis.jorvisPosition);
        player.waitSeconds(0.5f);
        assertEquals(Jorvis.POSITION2, game.world.jorvis.x, 0);
        player.tap(100, 400);
        player.waitSeconds(0.5f);
        assertEquals(Jorvis.POSITION1, game.world.jorvis.x, 0);
        // Each tap that starts a jump counts as one lifetime jump.
        assertEquals(2, Settings.lifetimeJumps);

        float score = game.world.score;
        player.waitSeconds(0.5f);
        assertTrue(game.world.score > score);
        // The score equals the distance traveled in this run.
        assertEquals(game.world.lengthTraveled, game.world.score, 0.001);

        player.tap(PAUSE);
        assertEquals(GameScreen.GAME_PAUSED, game.state);
        score = game.world.score;
        player.waitSeconds(0.2f);
        // Time spent paused adds no score.
        assertEquals(score, game.world.score, 0);
        player.tap(RESUME_RESTART);
        assertEquals(GameScreen.GAME_RUNNING, game.state);
        // quickTap presses and releases within one frame, as the bow check below shows, and the
        // pause and resume buttons must still react to it.
        player.quickTap(PAUSE);
        assertEquals(GameScreen.GAME_PAUSED, game.state);
        player.quickTap(RESUME_RESTART);
        assertEquals(GameScreen.GAME_RUNNING, game.state);
        // The back key pauses the run instead of leaving it.
        player.back();
        assertEquals(GameScreen.GAME_PAUSED, game.state);
        player.tap(QUIT);
        assertTrue(player.screen() instanceof MainMenuScreen);
        // Quitting to the menu hides the ad.
        assertFalse(player.game.adBanner.shown);
    }

    @Test
    public void gameOverEntersTheScoreAndRestartsOrQuits() {
        // A stored best of 1000 puts this run's score second, since the assert below expects it to
        // be lower.
        Settings.highscores[0] = 1000;
        player = new Player();
        // These menu taps sign in, as the assert below requires.
        player.tap(240, 760);
        player.tap(240, 400);
        player.tap(240, 100);
        assertTrue(Settings.googlePlayLogin);
        player.tap(PLAY);
        GameScreen game = (GameScreen) player.screen();
        player.waitSeconds(1);
        jumpOff(game);
        assertEquals(GameScreen.GAME_OVER, game.state);
        int score = (int) game.world.score;
        assertTrue(score > 0);
        // Five scores are kept, highest first; the new one goes in below 1000 and zeros fill the
        // rest.
        assertArrayEquals(new int[] { 1000, score, 0, 0, 0 }, Settings.highscores);
        // While signed in, game over submits the score exactly once.
        assertEquals(Arrays.asList(score), player.game.gameServices.scores);

        player.tap(SHARE);
        // While signed in, SHARE opens the leaderboards.
        assertEquals(1, player.game.gameServices.leaderboardsShown);
        player.tap(RESUME_RESTART);
        GameScreen restarted = (GameScreen) player.screen();
        // Restart builds a new GameScreen instead of resetting the old one, and its score starts
        // near 0.
        assertTrue(restarted != game);
        assertEquals(GameScreen.GAME_RUNNING, restarted.state);
        assertEquals(0, restarted.world.score, 0.5);

        jumpOff(restarted);
        player.tap(QUIT);
        assertTrue(player.screen() instanceof MainMenuScreen);
        assertFalse(player.game.adBanner.shown);
    }

    @Test
    public void theButtonUnderTheGameOverPanelSignsInWhenSignedOut() {
        GameScreen game = play();
        jumpOff(game);
        // While signed out, game over submits no score.
        assertTrue(player.game.gameServices.scores.isEmpty());
        player.quickTap(SHARE);
        assertTrue(Settings.googlePlayLogin);
        assertTrue(player.game.gameServices.signedIn);
        // Signed out, the same button signs in and does not open the leaderboards.
        assertEquals(0, player.game.gameServices.leaderboardsShown);
    }

    @Test
    public void theBowStartDrawsOnTouchDownAndShootsOnRelease() {
        // With the bow gift, a run starts in GAME_READY and waits for the bow shot.
        Settings.bowGift = true;
        GameScreen game = play();
        assertEquals(GameScreen.GAME_READY, game.state);
        // A held touch draws the bow; the release shoots and starts the run.
        player.touch(android.view.MotionEvent.ACTION_DOWN, 240, 400);
        player.waitSeconds(0.5f);
        assertEquals(Bow.BOW_STATE_DRAWING, game.world.bow.state);
        player.touch(android.view.MotionEvent.ACTION_UP, 240, 400);
        assertEquals(GameScreen.GAME_RUNNING, game.state);
        String[] ratings = { "ABYSMAL SHOT", "POOR SHOT", "GOOD SHOT", "GREAT SHOT!", "PERFECT SHOT!" };
        // Experience for each rating, index-matched to ratings; only good or better shots give 1
        // to 3.
        int[] xp = { 0, 0, 1, 2, 3 };
        int rating = Arrays.asList(ratings).indexOf(game.world.bow.shotResult);
        assertEquals(xp[rating], game.world.tracker.experience);
        // The shot speeds the world up; 3 s later the speed is back to 1 and Jorvis is crawling.
        assertTrue(game.world.speed > 1);
        player.waitSeconds(3);
        assertEquals(1, game.world.speed, 0);
        assertEquals(Jorvis.JORVIS_STATE_CRAWL, game.world.jorvis.state);

        // A quick tap draws and shoots within one frame.
        game = play();
        player.quickTap(new int[] { 240, 400 });
        assertEquals(GameScreen.GAME_RUNNING, game.state);
        // With no time spent drawing, the shot gets the lowest rating.
        assertEquals("ABYSMAL SHOT", game.world.bow.shotResult);
    }

    @Test
    public void everyThirdAchievementUnlocksAGiftShownAtGameOver() {
        // Two achievements already earned and one earlier perfect start, so one more achievement
        // makes three and unlocks a gift.
        Settings.achievements = 2;
        Settings.lifetimePerfectStarts = 1;
        GameScreen game = play();
        player.waitSeconds(2.5f);
        // Awesome Archer is not yet earned after 2.5 s; up to 60 more frames are stepped until it
        // unlocks.
        assertFalse(Settings.acAwesomeArcher);
        for (int i = 0; i < 60 && !Settings.acAwesomeArcher; i++)
            player.frame();
        assertTrue(Settings.acAwesomeArcher);
        assertTrue(game.achievementGained);
        assertEquals("Awesome Archer", game.achievementGainedMessage);
        assertEquals(3, Settings.achievements);
        // The third achievement unlocks the machete gift.
        assertTrue(Settings.macheteGift);
        player.waitSeconds(2.1f);
        // The achievement banner is gone 2.1 s later.
        assertFalse(game.achievementGained);

        jumpOff(game);
        assertTrue(game.giftGained);
        // Game over shows the gift earned during the run, identified here by its texture.
        assertSame(Assets.macheteGift, game.giftTexture);
    }
}
