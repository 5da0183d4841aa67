/*
 * Drives the menu screens through a Player that starts the launcher activity, taps fixed
 * screen-pixel points, presses back and then checks the current screen, the menu's state field,
 * the static Settings fields and the counters on the game's gameServices object. setUp resets
 * Settings before every test, so changes made by one test never reach the next. Settings a test
 * depends on are set before its Player is built. Where they are set later, as in the costume test,
 * the test leaves the menu and comes back before relying on them. Button constants are passed to
 * Player.tap or quickTap.
 */
package com.selsaza.games.JungleJumper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.selsaza.games.framework.Screen;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The menu screens, played through the launcher activity. Screen pixels: y grows down, so a world
 * point (x, y) is touched at (x, 800 - y).
 */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    /**
     * The sound button and the help screens' PREVIOUS button share one point, and COSTUME and NEXT
     * share another, so which button acts depends only on the screen showing at the time.
     */
    static final int[] SOUND = { 56, 744 };
    static final int[] GAMEPAD = { 240, 760 };
    static final int[] COSTUME = { 424, 744 };
    static final int[] HIGH_SCORES = { 177, 265 };
    static final int[] OBJECTIVES = { 177, 329 };
    static final int[] HELP = { 179, 393 };
    static final int[] NEXT = { 424, 744 };
    static final int[] PREVIOUS = { 56, 744 };
    /**
     * SIGN_IN, SIGN_OUT, ACHIEVEMENTS and LEADERBOARDS are used only while the gamepad panel is
     * open, that is while the menu's state is MENU_PLAY.
     */
    static final int[] SIGN_IN = { 240, 400 };
    static final int[] SIGN_OUT = { 240, 464 };
    static final int[] ACHIEVEMENTS = { 140, 384 };
    static final int[] LEADERBOARDS = { 320, 384 };
    /**
     * RATE, WRITE and NO_THANKS are used only while the rating popup is up, that is in state
     * MENU_POPUP.
     */
    static final int[] RATE = { 240, 470 };
    static final int[] WRITE = { 240, 598 };
    static final int[] NO_THANKS = { 248, 720 };

    /**
     * Built inside each test after that test has prepared Settings, so it is null until then.
     */
    Player player;

    @Before
    public void setUp() throws Exception {
        Player.freshSettings();
    }

    /**
     * Casts the current screen, so calling it while any other screen shows throws
     * ClassCastException.
     */
    MainMenuScreen menu() {
        return (MainMenuScreen) player.screen();
    }

    void backTo(Class<? extends Screen> screen) {
        // Thirty frames pass before the back key, because StartTest shows that the menu ignores
        // back during its first half second, and the screen being left here may only just have
        // opened.
        player.waitSeconds(0.5f);
        player.back();
        assertEquals(screen, player.screen().getClass());
    }

    @Test
    public void theSoundButtonTogglesSoundAndWithSoundOffNothingPlays() {
        player = new Player();
        int[] played = new int[1];
        // Assets.click is replaced by a lambda that counts plays, so the count shows whether a
        // click sounded.
        Assets.click = volume -> played[0]++;
        player.tap(SOUND);
        assertFalse(Settings.soundEnabled);
        // The count is already 1 after the toggle, so the sound button's own tap still clicks; the
        // tap on HIGH_SCORES that follows adds nothing while sound is off.
        assertEquals(1, played[0]);
        player.tap(HIGH_SCORES);
        assertEquals(1, played[0]);
        backTo(MainMenuScreen.class);
        player.tap(SOUND);
        assertTrue(Settings.soundEnabled);
        player.tap(HIGH_SCORES);
        assertEquals(2, played[0]);
    }

    @Test
    public void theCostumeButtonCyclesTheOutfitsOnceTheKingGiftIsWon() {
        player = new Player();
        player.tap(COSTUME);
        // With no gifts after freshSettings, the costume button leaves the outfit at 0.
        assertEquals(0, Settings.currentOutfit);

        Settings.kingOfTheJungleGift = true;
        Settings.robinHoodJorvisGift = true;
        // The menu is left and entered again after the gifts are set and before the costume button
        // is pressed.
        player.tap(HIGH_SCORES);
        backTo(MainMenuScreen.class);
        int[] outfits = new int[4];
        for (int i = 0; i < outfits.length; i++) {
            player.tap(COSTUME);
            outfits[i] = Settings.currentOutfit;
        }
        // Four taps starting from outfit 0 give 1, 2, 0, 1, so three outfits are cycled and the
        // count wraps back to 0 after 2.
        assertArrayEquals(new int[] { 1, 2, 0, 1 }, outfits);
    }

    @Test
    public void theMenuButtonsOpenTheirScreensAndBackReturns() {
        player = new Player();
        player.tap(HIGH_SCORES);
        backTo(MainMenuScreen.class);
        player.tap(OBJECTIVES);
        backTo(MainMenuScreen.class);
        // The press and the release arrive before one frame, and the button must still open the
        // screen.
        player.quickTap(HIGH_SCORES);
        assertEquals(HighscoresScreen.class, player.screen().getClass());
        backTo(MainMenuScreen.class);
        player.tap(HELP);
        assertEquals(Helpscreen1.class, player.screen().getClass());
    }

    @Test
    public void highScoresShowTheFiveScoresInOrderAndTheButtonSignsInThenOpensLeaderboards() {
        // Seven scores go in, among them a repeated 300 and a 0. Only the five highest are listed,
        // highest first: the 300 shows twice and 50 and 0 drop out.
        Settings.addScore(300);
        Settings.addScore(500);
        Settings.addScore(300);
        Settings.addScore(0);
        Settings.addScore(100);
        Settings.addScore(200);
        Settings.addScore(50);
        player = new Player();
        player.tap(HIGH_SCORES);
        HighscoresScreen screen = (HighscoresScreen) player.screen();
        assertArrayEquals(new String[] { "1. 500", "2. 300", "3. 300", "4. 200", "5. 100" },
                screen.lines);

        // The first tap on this button only sets googlePlayLogin and leaves leaderboardsShown at
        // 0. Each later tap, quick ones included, shows the leaderboards once more.
        player.tap(240, 744);
        assertTrue(Settings.googlePlayLogin);
        assertEquals(0, player.game.gameServices.leaderboardsShown);
        player.tap(240, 744);
        assertEquals(1, player.game.gameServices.leaderboardsShown);
        player.quickTap(new int[] { 240, 744 });
        assertEquals(2, player.game.gameServices.leaderboardsShown);
        player.back();
        assertEquals(MainMenuScreen.class, player.screen().getClass());
    }

    @Test
    public void objectivesScrollWithMomentumAndStayBetween0And3460() {
        player = new Player();
        player.tap(OBJECTIVES);
        ObjectivesScreen screen = (ObjectivesScreen) player.screen();
        // Moving up by 150 pixels, from 600 to 450, scrolls y by exactly 150 while the finger
        // stays down.
        player.touch(MotionEvent.ACTION_DOWN, 240, 600);
        player.touch(MotionEvent.ACTION_MOVE, 240, 500);
        player.touch(MotionEvent.ACTION_MOVE, 240, 450);
        assertEquals(150, screen.y, 0);
        // After the release the scroll carries on past 200 within two seconds. It has stopped
        // before the next half second ends, since y no longer changes.
        player.touch(MotionEvent.ACTION_UP, 240, 450);
        player.waitSeconds(2);
        float carried = screen.y;
        assertTrue(carried > 200);
        player.waitSeconds(0.5f);
        assertEquals(carried, screen.y, 0);

        // Five long upward drags overshoot, and after a second y rests at the upper limit of 3460.
        player.drag(790, 10, 5);
        player.waitSeconds(1);
        assertEquals(3460, screen.y, 0);
        // A downward move of 780 pixels from the limit gives 3460 - 780 = 2680. The second move to
        // the same point adds nothing, so the movement is measured from the last position.
        player.touch(MotionEvent.ACTION_DOWN, 240, 10);
        player.touch(MotionEvent.ACTION_MOVE, 240, 790);
        player.touch(MotionEvent.ACTION_MOVE, 240, 790);
        assertEquals(3460 - 780, screen.y, 0);
        player.touch(MotionEvent.ACTION_UP, 240, 790);
        // Long downward drags hold y at the lower limit of 0.
        player.drag(10, 790, 5);
        player.waitSeconds(1);
        assertEquals(0, screen.y, 0);
        backTo(MainMenuScreen.class);
    }

    @Test
    public void eachUnlockedGiftOpensItsScreenAndALockedOneDoesNothing() {
        player = new Player();
        player.tap(OBJECTIVES);
        // Every gift is locked after freshSettings, so tapping the first tile leaves the
        // objectives screen showing.
        player.tap(80, 196);
        assertEquals(ObjectivesScreen.class, player.screen().getClass());

        Settings.macheteGift = Settings.kingOfTheJungleGift = Settings.fairyGift = true;
        Settings.knightJorvisGift = Settings.bowGift = Settings.robinHoodJorvisGift = true;
        Settings.magicTreeGift = Settings.bgGift = true;
        // Tiles are in two rows of four, in the same order as the screens listed after them.
        int[][] gifts = { { 80, 196 }, { 184, 196 }, { 296, 196 }, { 400, 196 },
                { 80, 326 }, { 184, 326 }, { 296, 326 }, { 400, 326 } };
        Class<?>[] screens = { GiftMacheteScreen.class, GiftKingOfTheJungleScreen.class,
                GiftFairyScreen.class, GiftKnightJorvisScreen.class, GiftBowScreen.class,
                GiftRobinHoodJorvisScreen.class, GiftMagicTreeScreen.class, GiftBgScreen.class };
        for (int i = 0; i < gifts.length; i++) {
            player.tap(gifts[i]);
            assertEquals(screens[i], player.screen().getClass());
            player.back();
            assertEquals(ObjectivesScreen.class, player.screen().getClass());
        }
        // This call drains the activities already started and discards them, so the next call sees
        // only what the last gift screen starts.
        player.opened();
        player.tap(gifts[7]);
        // On the last gift's screen, a release at 100, 100 starts exactly one page.
        player.touch(MotionEvent.ACTION_UP, 100, 100);
        assertEquals(Collections.singletonList("page http://www.giftsite.example/bg.html"),
                player.opened());
    }

    @Test
    public void helpWalksOneToTenAndBackAndTheBackKeyReturnsFromAnyOfThem() {
        player = new Player();
        player.tap(HELP);
        // The second walk taps quickly: each press and release within one frame.
        for (boolean quick : new boolean[] { false, true }) {
            // Nine NEXT taps walk the help pages from 2 to 10, then nine PREVIOUS taps walk back
            // to 1. Each page is identified by its class's simple name.
            for (int i = 2; i <= 10; i++) {
                if (quick)
                    player.quickTap(NEXT);
                else
                    player.tap(NEXT);
                assertEquals("Helpscreen" + i, player.screen().getClass().getSimpleName());
            }
            for (int i = 9; i >= 1; i--) {
                if (quick)
                    player.quickTap(PREVIOUS);
                else
                    player.tap(PREVIOUS);
                assertEquals("Helpscreen" + i, player.screen().getClass().getSimpleName());
            }
        }
        // Help page i is reached with i - 1 NEXT taps from the menu. Back must then return
        // straight to the menu rather than to the page before.
        for (int i = 1; i <= 10; i++) {
            player.tap(HELP);
            for (int j = 1; j < i; j++)
                player.tap(NEXT);
            backTo(MainMenuScreen.class);
        }
    }

    @Test
    public void theGameServicesPanelSignsInReachesTheServicesAndCloses() {
        player = new Player();
        player.tap(GAMEPAD);
        // The gamepad button opens the panel, which the menu reports as MENU_PLAY.
        assertEquals(MainMenuScreen.MENU_PLAY, menu().state);
        player.tap(ACHIEVEMENTS);
        // While signed out, the achievements button shows nothing.
        assertEquals(0, player.game.gameServices.achievementsShown);
        player.tap(SIGN_IN);
        assertTrue(Settings.googlePlayLogin);
        player.tap(ACHIEVEMENTS);
        player.tap(LEADERBOARDS);
        player.quickTap(LEADERBOARDS);
        // Once signed in, each button shows its service, and the quick tap counts as well, which
        // makes two leaderboard showings.
        assertEquals(1, player.game.gameServices.achievementsShown);
        assertEquals(2, player.game.gameServices.leaderboardsShown);
        player.tap(SIGN_OUT);
        // Signing out clears both the setting and the gameServices object's signedIn flag.
        assertFalse(Settings.googlePlayLogin);
        assertFalse(player.game.gameServices.signedIn);
        player.tap(240, 400);
        // Tapping the sign-in point after signing out keeps the panel open, but tapping 240, 250
        // closes it.
        assertEquals(MainMenuScreen.MENU_PLAY, menu().state);
        player.tap(240, 250);
        assertEquals(MainMenuScreen.MENU_NORMAL, menu().state);
        player.tap(GAMEPAD);
        // A tap at 240, 560 also closes the panel.
        player.tap(240, 560);
        assertEquals(MainMenuScreen.MENU_NORMAL, menu().state);
        player.tap(GAMEPAD);
        // While the panel is open, back closes it and does not finish the activity.
        backTo(MainMenuScreen.class);
        assertEquals(MainMenuScreen.MENU_NORMAL, menu().state);
        assertFalse(player.game.isFinishing());
    }

    @Test
    public void theMenuHandsInTheEarnedAchievementsWhileSignedIn() {
        // Both achievements are earned before the menu exists. Nothing is handed in until the
        // player signs in, closes the panel and comes back to the menu.
        Settings.ac500points = Settings.acEggThief = true;
        player = new Player();
        assertTrue(player.game.gameServices.achievements.isEmpty());
        player.tap(GAMEPAD);
        player.tap(SIGN_IN);
        player.tap(240, 250);
        player.tap(HIGH_SCORES);
        player.back();
        // ac500points arrives under the name Sprout and acEggThief as Egg Thief, in that order.
        assertEquals(Arrays.asList("Sprout", "Egg Thief"),
                Arrays.asList(player.game.gameServices.achievements.toArray()));
    }

    @Test
    public void theRatingPopupOpensTheStorePageOrTheMailOrClosesAndComesOnce() {
        String[] stores = { "market://details?id=com.selsaza.games.JungleJumper",
                "amzn://apps/android?p=com.selsaza.games.JungleJumper",
                "http://www.handster.example/jungle-jumper",
                "http://www.getjar.example/jungle-jumper" };
        // A lifetimeJumps of 501 is enough for the popup to appear on returning to the menu.
        Settings.lifetimeJumps = 501;
        player = new Player();
        // Each build value from 0 to 3 makes RATE start its own store page. feedbackRequested is
        // cleared every time because the popup is shown only once.
        for (int build = 0; build < 4; build++) {
            Settings.build = build;
            Settings.feedbackRequested = false;
            player.tap(HIGH_SCORES);
            player.back();
            assertEquals(MainMenuScreen.MENU_POPUP, menu().state);
            player.tap(RATE);
            assertEquals(MainMenuScreen.MENU_NORMAL, menu().state);
            assertEquals(Collections.singletonList("page " + stores[build]), player.opened());
        }
        Settings.feedbackRequested = false;
        player.tap(HIGH_SCORES);
        player.back();
        player.tap(WRITE);
        // WRITE starts a chooser that wraps a mail with a fixed subject.
        assertEquals(Collections.singletonList("chooser \"Send feedback via\": mail to"
                + " feedback@selsaza.example, subject \"Jungle Jumper feedback\""), player.opened());
        Settings.feedbackRequested = false;
        player.tap(HIGH_SCORES);
        player.back();
        player.quickTap(NO_THANKS);
        assertEquals(MainMenuScreen.MENU_NORMAL, menu().state);
        // NO_THANKS closes the popup and starts nothing.
        assertTrue(player.opened().isEmpty());

        // feedbackRequested is still set at this point, so returning to the menu no longer brings
        // the popup.
        player.tap(HIGH_SCORES);
        player.back();
        assertEquals(MainMenuScreen.MENU_NORMAL, menu().state);
    }

    @Test
    public void theDebugButtonsUnlockAllResetAndOpenThePopup() {
        // debug is set before the Player is built, and the buttons at x 416 are used only in this
        // test.
        Settings.debug = true;
        player = new Player();
        player.tap(416, 200);
        assertTrue(Settings.bgGift && Settings.acEggThief);
        // The first button unlocks everything and sets achievements to 30. The second clears the
        // gifts and puts back the highscores 100, 50, 30, 20, 10.
        assertEquals(30, Settings.achievements);
        player.tap(416, 300);
        assertFalse(Settings.bgGift || Settings.acEggThief);
        assertArrayEquals(new int[] { 100, 50, 30, 20, 10 }, Settings.highscores);
        player.tap(416, 400);
        assertEquals(MainMenuScreen.MENU_POPUP, menu().state);
    }
}
