/*
 * Runs one play session on an OpenGL screen as a four-state machine: ready (a bow shot before the
 * run, used only when the bow gift is owned), running, paused and game over. Each frame, update
 * clamps the time step and dispatches to the state's handler. The handler reads touch events
 * through a 480x800 GUI camera and then moves between states, steps the World, or leaves for
 * another screen. present draws the world through WorldRenderer and overlays that state's GUI from
 * one sprite batch, reading the pressed flags the update handlers set. World events come back
 * through a listener that only plays sounds. While running, achievements are checked every three
 * seconds and stored in Settings, and every third unlock up to 24 grants a gift that the game-over
 * screen shows.
 */
package com.selsaza.games.JungleJumper;

import android.view.KeyEvent;

import com.selsaza.games.framework.Game;
import com.selsaza.games.framework.Input.TouchEvent;
import com.selsaza.games.framework.gl.Camera2D;
import com.selsaza.games.framework.gl.SpriteBatcher;
import com.selsaza.games.framework.gl.TextureRegion;
import com.selsaza.games.framework.impl.GLScreen;
import com.selsaza.games.framework.math.OverlapTester;
import com.selsaza.games.framework.math.Rectangle;
import com.selsaza.games.framework.math.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The state field is read by both update and present, so any new state needs a case in both
 * switches or it will neither update nor draw its GUI.
 */
public class GameScreen extends GLScreen {
    /**
     * READY is set only in the constructor; RUNNING, PAUSED and OVER are reached from the handlers
     * below, and OVER only from a running frame.
     */
    static final int GAME_READY = 0;
    static final int GAME_RUNNING = 1;
    static final int GAME_PAUSED = 2;
    static final int GAME_OVER = 3;

    // This is the stuff needed to deal with the achievements and gifts added

    float achievementTimer = 0;
    /**
     * Counts only while achievementGained is set and clears that flag after 2 s of running time,
     * while achievementTimer spaces the checks 3 s apart.
     */
    float renderGainedTimer = 0;
    /**
     * Swings between about -10 and +10 while the game-over screen updates; wobbleRight holds the
     * current direction of travel.
     */
    float wobble = 0;
    boolean wobbleRight = true;
    /**
     * Set by addAchievement and cleared by the banner timer in updateRunning; presentRunning draws
     * the banner while it is true.
     */
    boolean achievementGained = false;
    /**
     * Stays true for the rest of this screen once any gift count is reached, and makes the
     * game-over screen show giftTexture in place of the progress list.
     */
    boolean giftGained = false;
    TextureRegion giftTexture;
    /**
     * Title of the latest unlock; when several fire in one check, the one that comes last in
     * checkAchievements is kept.
     */
    String achievementGainedMessage = " ";

    boolean bowPressed = false;
    /**
     * True while a finger is on the game-over leaderboard or sign-in control, so presentGameOver
     * draws it smaller.
     */
    boolean sharePressed = false;

    int state;
    /**
     * Every touch is converted through this camera before any bounds test, so all bounds and
     * sprite positions here use its 480x800 units.
     */
    Camera2D guiCam;
    Vector2 touchPoint;
    /**
     * Shared with WorldRenderer, so the world pass and the GUI overlay fill the same batcher in
     * turn.
     */
    SpriteBatcher batcher;
    World world;
    World.WorldListener worldListener;
    WorldRenderer renderer;
    /**
     * resumeRestartBounds serves both resume on the pause screen and restart on the game-over
     * screen, because both draw their left button centred at (128, 456).
     */
    Rectangle pauseBounds;
    Rectangle resumeRestartBounds;
    Rectangle quitBounds;
    Rectangle shareBounds;
    /**
     * Starts as "0", as presentReady shows it, and is set in presentRunning. The paused and
     * game-over screens show the score from the last running frame and call length() on it.
     */
    String score = "0";
    /**
     * nanoTime of construction or of the last back-key pause or resume. The back key is ignored
     * until 500000000 ns (0.5 s) have passed, so one held press does not flip pause on and off
     * every frame.
     */
    long startTime;

    /**
     * Starts in READY only when Settings.bowGift is set; otherwise play starts at once. The
     * listener is built first because World takes it in its constructor, and the renderer needs
     * the finished world.
     */
    public GameScreen(Game game) {
        super(game);

        if (Settings.bowGift) {
            state = GAME_READY;
        } else {
            state = GAME_RUNNING;
        }

        guiCam = new Camera2D(glGraphics, 480, 800);
        touchPoint = new Vector2();
        // Sized for 2000 sprites per batch, which has to cover both the world pass and the GUI.
        batcher = new SpriteBatcher(glGraphics, 2000);

        // Each World event maps to exactly one sound; none of them change screen state, so
        // gameplay reactions stay inside World.
        worldListener = new World.WorldListener() {
            @Override
            public void hit() {
                Assets.playSound(Assets.hit);
            }

            @Override
            public void bat() {
                Assets.playSound(Assets.bat);
            }

            @Override
            public void bling() {
                Assets.playSound(Assets.bling);
            }

            @Override
            public void eat() {
                Assets.playSound(Assets.eat);
            }

            @Override
            public void spider() {
                Assets.playSound(Assets.spiderSound);
            }

            @Override
            public void grow() {
                Assets.playSound(Assets.grow);
            }

            @Override
            public void fly() {
                Assets.playSound(Assets.fly);
            }

            @Override
            public void boost() {
                Assets.playSound(Assets.boost);
            }

            @Override
            public void auch() {
                Assets.playSound(Assets.auch);
            }

            @Override
            public void triumph() {
                Assets.playSound(Assets.triumph);
            }

            @Override
            public void animalHit() {
                Assets.playSound(Assets.animalHit);
            }

            @Override
            public void bow() {
                Assets.playSound(Assets.bow);
            }

            @Override
            public void tree() {
                Assets.playSound(Assets.tree);
            }
        };
        world = new World(worldListener);
        renderer = new WorldRenderer(glGraphics, batcher, world);
        pauseBounds = new Rectangle(368, 0, 112, 112);
        resumeRestartBounds = new Rectangle(64, 400, 220, 112);
        quitBounds = new Rectangle(272, 400, 176, 112);
        shareBounds = new Rectangle(144, 72, 192, 112);
        // Opens the first back-key guard window.
        startTime = System.nanoTime();
        Assets.playSound(Assets.start);
    }

    /**
     * Caps the step at 0.1 s so a slow frame cannot move the world in one large jump: a 0.35 s
     * frame is stepped as 0.1 s. The switch then runs the handler for the current state.
     */
    @Override
    public void update(float deltaTime) {
        if (deltaTime > 0.1f)
            deltaTime = 0.1f;

        switch (state) {
            case GAME_READY:
                updateReady(deltaTime);
                break;

            case GAME_RUNNING:
                updateRunning(deltaTime);
                break;

            case GAME_PAUSED:
                updatePaused();
                break;

            case GAME_OVER:
                updateGameOver(deltaTime);
                break;
        }
    }

    /**
     * READY state. The first touch-down draws the bow and the first touch-up releases it and
     * starts the run. The touch-up returns at once, so later events that frame are ignored and
     * world.update does not run that frame.
     */
    private void updateReady(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            // touch down
            if (event.type == TouchEvent.TOUCH_DOWN) {
                // Each touch-down calls draw; the loop carries on so that a release later in the
                // same batch is still handled.
                world.bow.draw();
                continue;
            }

            // touch up
            if (event.type == TouchEvent.TOUCH_UP) {
                world.bow.release();
                state = GAME_RUNNING;
                return;
            }

        }

        // back key
        if (game.getInput().isKeyPressed(KeyEvent.KEYCODE_BACK)) {
            // Back leaves for the menu only after the guard window that opened at construction;
            // startTime is not reset because the screen is being replaced.
            if (System.nanoTime() - startTime > 500000000) {
                game.setScreen(new MainMenuScreen(game));
            }
        }

        // The world keeps stepping while the player draws the bow.
        world.update(deltaTime);

    }

    /**
     * Handles the pause tap, jump taps and the chameleon eye aim, then the achievement timers, the
     * world step and the game-over check. A pause or a jump returns at once, so on that frame
     * later events, the achievement timer and world.update are all skipped.
     */
    private void updateRunning(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);

            // touch dragged
            if (event.type == TouchEvent.TOUCH_DRAGGED) {
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);
                if (OverlapTester.pointInRectangle(pauseBounds, touchPoint)) {
                    pausePressed = true;
                } else {
                    pausePressed = false;
                }

            }

            // touch down
            if (event.type == TouchEvent.TOUCH_DOWN) {
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);
                if (OverlapTester.pointInRectangle(pauseBounds, touchPoint)) {
                    pausePressed = true;
                    // The release may come in the same batch, so the loop goes on to it.
                    continue;
                }
            }

            // touch up
            if (event.type == TouchEvent.TOUCH_UP) {
                // A release on the pause button pauses; a release anywhere else can only start a
                // jump or clear the pressed look.
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);
                if (OverlapTester.pointInRectangle(pauseBounds, touchPoint)) {
                    Assets.playSound(Assets.click);
                    state = GAME_PAUSED;
                    pausePressed = false;
                    return;
                }

                // A jump is taken only while Jorvis crawls. The touch's side of his x picks the
                // direction and moves jorvisPosition by one, and a touch exactly at his x counts
                // as right. Only one jump is taken per frame because of the return.
                if (world.jorvis.state == Jorvis.JORVIS_STATE_CRAWL
                        && touchPoint.x >= world.jorvis.x) {
                    world.jorvis.jump();
                    world.jorvis.state = Jorvis.JORVIS_STATE_JUMPING_RIGHT;
                    world.jorvis.jorvisPosition++;
                    Assets.playSound(Assets.jump);
                    pausePressed = false;
                    return;
                }

                if (world.jorvis.state == Jorvis.JORVIS_STATE_CRAWL
                        && touchPoint.x < world.jorvis.x) {
                    world.jorvis.jump();
                    world.jorvis.state = Jorvis.JORVIS_STATE_JUMPING_LEFT;
                    world.jorvis.jorvisPosition--;
                    Assets.playSound(Assets.jump);
                    pausePressed = false;
                    return;
                }

                // A release that neither paused nor jumped only clears the pressed look.
                pausePressed = false;

            }

            // Runs for each event that gets this far, using the latest converted touch point.
            // atan2 gets the x difference first, so the angle is measured from the vertical: a
            // touch straight below the point (cham.x - 48, cham.y + 70) gives 0 degrees, and one
            // level with it on the left gives 90.
            world.cham.eyeRot = (float) Math.atan2((world.cham.x - 48) - touchPoint.x,
                    (world.cham.y + 70) - touchPoint.y)
                    * Vector2.TO_DEGREES;
        }

        // back key
        if (game.getInput().isKeyPressed(KeyEvent.KEYCODE_BACK)) {
            // Pausing resets startTime, so the same guard keeps a held key from resuming straight
            // away from the paused screen.
            if (System.nanoTime() - startTime > 500000000) {
                state = GAME_PAUSED;
                startTime = System.nanoTime();
            }
        }

        // This is the parts added to deal with achievements
        achievementTimer += deltaTime;
        // Achievements are checked every 3 s of running time rather than every frame, and the
        // timer does not advance while paused.
        if (achievementTimer > 3f) {
            achievementTimer = 0;
            checkAchievements();
        }

        // A new unlock does not reset renderGainedTimer, so an unlock made while the banner is up
        // shares the time that is left.
        if (achievementGained) {
            renderGainedTimer += deltaTime;
            if (renderGainedTimer > 2f) {
                renderGainedTimer = 0;
                achievementGained = false;
            }
        }

        // When the world reports game over, the score is added to Settings and submitted. This
        // happens once, because the state leaves RUNNING in the same step.
        world.update(deltaTime);
        if (world.state == World.WORLD_STATE_GAME_OVER) {
            state = GAME_OVER;

            Settings.addScore((int) world.score);
            game.submitScore((int) world.score);
        }
    }

    /**
     * Each check needs its Settings flag still false and sets it at once, so every achievement is
     * granted only once, and each grant goes through addAchievement. Several can fire in one call.
     * If the score went from 400 to 2600 between checks, the 500, 1000 and 2500 blocks all fire,
     * the count rises by at least three, and the message comes from whichever firing block is
     * last.
     */
    private void checkAchievements() {
        if (Settings.ac500points == false && world.score >= 500) {
            Settings.ac500points = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.ac500p_title);
        }

        if (Settings.ac1000points == false && world.score >= 1000) {
            Settings.ac1000points = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.ac1000p_title);
        }

        if (Settings.ac2500points == false && world.score >= 2500) {
            Settings.ac2500points = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.ac2500p_title);
        }

        if (Settings.ac10000points == false && world.score >= 10000) {
            Settings.ac10000points = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.ac10000p_title);
        }

        if (Settings.ac100000points == false && world.score >= 100000) {
            Settings.ac100000points = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.ac100000p_title);
        }

        // Needs 2500 points in a run where hatTaken is still false.
        if (Settings.acHatlessHero == false && world.score >= 2500 && world.hatTaken == false) {
            Settings.acHatlessHero = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.acHatlessHero_title);
        }

        // From here to the lifetime block, counts come from the World, so progress toward these
        // starts over with every run.
        if (Settings.acSpiderSlayer == false && world.websCut >= 5) {
            Settings.acSpiderSlayer = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.acSpiderSlayer_title);
        }

        if (Settings.acDragonRider == false && world.dragonfliesRidden >= 5) {
            Settings.acDragonRider = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.acDragonRider_title);
        }

        if (Settings.acMagicJack == false && world.beanstalksRidden >= 5) {
            Settings.acMagicJack = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.acMagicJack_title);
        }

        if (Settings.acSlipperySnakes == false && world.snakesCrawled >= 5) {
            Settings.acSlipperySnakes = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.acSlipperySnakes_title);
        }

        if (Settings.acRiskyRodent == false && world.batAttacksDodged >= 5) {
            Settings.acRiskyRodent = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.acRiskyRodent_title);
        }

        if (Settings.acNinjaMouse == false && world.batsSneakedBy >= 5) {
            Settings.acNinjaMouse = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.acNinjaMouse_title);
        }

        // These read totals kept in Settings rather than on the World, so they can unlock at any
        // check, even early in a run.
        if (Settings.acJungleJumper == false && Settings.lifetimeJumps >= 1000) {
            Settings.acJungleJumper = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.acJungleJumper_title);
        }

        if (Settings.acWebWanderer == false && Settings.lifetimeWebs >= 100) {
            Settings.acWebWanderer = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.acWebWanderer_title);
        }

        if (Settings.acMightyMouse == false && Settings.lifetimeMacheteKills >= 100) {
            Settings.acMightyMouse = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.acMightyMouse_title);
        }

        if (Settings.acAwesomeArcher == false && Settings.lifetimePerfectStarts >= 1) {
            Settings.acAwesomeArcher = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.acAwesomeArcher_title);
        }

        if (Settings.acFairyFinder == false && Settings.lifetimeFariesCaught >= 25) {
            Settings.acFairyFinder = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.acFairyFinder_title);
        }

        if (Settings.acSpruceSpelunker == false && Settings.lifetimeMagicTrees >= 25) {
            Settings.acSpruceSpelunker = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.acSpruceSpelunker_title);
        }

        // Outfit-bound checks: currentOutfit 2 with both hat and machete, or currentOutfit 1 with
        // the machete and no hat, tested on Jorvis at the moment of the check.
        if (Settings.acFullMetalJorvis == false && Settings.currentOutfit == 2
                && world.jorvis.hat == true && world.jorvis.machete == true) {
            Settings.acFullMetalJorvis = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.acFullMetalJorvis_title);
        }

        if (Settings.acNakedBlade == false && Settings.currentOutfit == 1
                && world.jorvis.machete == true && world.jorvis.hat == false) {
            Settings.acNakedBlade = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.acNakedBlade_title);
        }

        // Run counters for these three are kept separately on the World and tested against 3, 25
        // and 30.
        if (Settings.acStealFromTheRich == false && world.fairiesCaughtAsRobin >= 3) {
            Settings.acStealFromTheRich = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.acStealFromTheRich_title);
        }

        if (Settings.acBeefyBowman == false && Settings.lifetimePerfectStarts >= 25) {
            Settings.acBeefyBowman = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.acBeefyBowman_title);
        }

        if (Settings.acBeanThief == false && world.beansPickedUp >= 30) {
            Settings.acBeanThief = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.acBeanThief_title);
        }

        if (Settings.acSpiritOfTheWoods == false && world.magicTreesUsedAsRobin >= 5) {
            Settings.acSpiritOfTheWoods = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.acSpiritOfTheWoods_title);
        }

        if (Settings.acNakedSkies == false && world.dragonfliesRiddenNaked >= 5) {
            Settings.acNakedSkies = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.acNakedSkies_title);
        }

        if (Settings.acSnakemaster == false && world.protectionLostToSnakes >= 5) {
            Settings.acSnakemaster = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.acSnakeMaster_title);
        }

        // This block, the next two and HatlessHero need 2500 points while a run flag stays set or
        // a counter stays at zero. They fire at the first check after the score passes 2500.
        if (Settings.acAcrophobia == false && world.noSpiderTouched && world.score >= 2500) {
            Settings.acAcrophobia = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.acAcrophobia_title);
        }

        if (Settings.acBadBeans == false && world.beansPickedUp == 0 && world.score >= 2500) {
            Settings.acBadBeans = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.acBadBeans_title);
        }

        if (Settings.acRottenEggs == false && world.eggsPickedUp == 0 && world.score >= 2500) {
            Settings.acRottenEggs = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.acRottenEggs_title);
        }

        // Thirty eggs in one run; the egg counter is also used by the RottenEggs test above.
        if (Settings.acEggThief == false && world.eggsPickedUp >= 30) {
            Settings.acEggThief = true;
            addAchievement();
            achievementGainedMessage = game.getMyString(R.string.acEggThief_title);
        }
    }

    /**
     * Counts the unlock and raises the banner. When the new total equals 3, 6, 9 up to 24, the
     * matching gift flag in Settings is set and its texture kept for the game-over screen. The
     * tests are for equality and the count rises by one per call, so each gift is set once as the
     * count passes its value, and totals past 24 grant nothing more. If two gift counts are
     * reached in one run, giftTexture holds the later one.
     */
    private void addAchievement() {
        Settings.achievements++;
        achievementGained = true;
        if (Settings.achievements == 3) {
            Settings.macheteGift = true;
            giftGained = true;
            giftTexture = Assets.macheteGift;
        }

        if (Settings.achievements == 6) {
            Settings.kingOfTheJungleGift = true;
            giftGained = true;
            giftTexture = Assets.kingOfTheJungleGift;
        }

        if (Settings.achievements == 9) {
            Settings.fairyGift = true;
            giftGained = true;
            giftTexture = Assets.fairyGift;
        }

        if (Settings.achievements == 12) {
            Settings.knightJorvisGift = true;
            giftGained = true;
            giftTexture = Assets.knightJorvisGift;
        }

        if (Settings.achievements == 15) {
            Settings.bowGift = true;
            giftGained = true;
            giftTexture = Assets.bowGift;
        }

        if (Settings.achievements == 18) {
            Settings.robinHoodJorvisGift = true;
            giftGained = true;
            giftTexture = Assets.robinHoodJorvisGift;
        }

        if (Settings.achievements == 21) {
            Settings.magicTreeGift = true;
            giftGained = true;
            giftTexture = Assets.magicTreeGift;
        }

        if (Settings.achievements == 24) {
            Settings.bgGift = true;
            giftGained = true;
            giftTexture = Assets.bgGift;
        }

    }

    /**
     * Same pattern as the pause button: a touch-down or drag only sets a pressed look, and only a
     * release inside a button acts.
     */
    private void updatePaused() {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            // touch dragged
            if (event.type == TouchEvent.TOUCH_DRAGGED) {
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);
                if (OverlapTester.pointInRectangle(resumeRestartBounds, touchPoint)) {
                    resumePressed = true;
                } else {
                    resumePressed = false;
                }
                if (OverlapTester.pointInRectangle(quitBounds, touchPoint)) {
                    quitPressed = true;
                } else {
                    quitPressed = false;
                }

            }
            // touch down
            if (event.type == TouchEvent.TOUCH_DOWN) {
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);
                if (OverlapTester.pointInRectangle(resumeRestartBounds, touchPoint)) {
                    resumePressed = true;
                    continue;
                }

                if (OverlapTester.pointInRectangle(quitBounds, touchPoint)) {
                    quitPressed = true;
                    continue;
                }
            }

            // touch up
            if (event.type == TouchEvent.TOUCH_UP) {
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);
                // Resume goes back to RUNNING with both pressed looks cleared, so the buttons are
                // drawn at full size if the game is paused again.
                if (OverlapTester.pointInRectangle(resumeRestartBounds, touchPoint)) {
                    Assets.playSound(Assets.click);
                    state = GAME_RUNNING;
                    resumePressed = false;
                    quitPressed = false;
                    return;
                }

                // Quit replaces this screen with the main menu and removes the ad.
                if (OverlapTester.pointInRectangle(quitBounds, touchPoint)) {
                    Assets.playSound(Assets.click);
                    game.setScreen(new MainMenuScreen(game));
                    game.removeAd();
                    return;
                }
                // A release outside both buttons cancels any pressed look.
                resumePressed = false;
                quitPressed = false;
            }
        }

        // back key
        if (game.getInput().isKeyPressed(KeyEvent.KEYCODE_BACK)) {
            // Back resumes after the 0.5 s guard and restarts it, so a held key does not pause the
            // run again at once.
            if (System.nanoTime() - startTime > 500000000) {
                state = GAME_RUNNING;
                startTime = System.nanoTime();
            }
        }
    }

    /**
     * Offers restart, quit and the leaderboard or sign-in control. Restart builds a new
     * GameScreen, so all per-run state, such as the banner, the gift flag and the score string,
     * starts over, while unlocks already written to Settings stay.
     */
    private void updateGameOver(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            // touch dragged
            if (event.type == TouchEvent.TOUCH_DRAGGED) {
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);
                if (OverlapTester.pointInRectangle(resumeRestartBounds, touchPoint)) {
                    restartPressed = true;
                } else {
                    restartPressed = false;
                }
                if (OverlapTester.pointInRectangle(quitBounds, touchPoint)) {
                    quitPressed = true;
                } else {
                    quitPressed = false;
                }
                if (OverlapTester.pointInRectangle(shareBounds, touchPoint)) {
                    sharePressed = true;
                } else {
                    sharePressed = false;
                }

            }
            // touch down
            if (event.type == TouchEvent.TOUCH_DOWN) {
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);
                if (OverlapTester.pointInRectangle(resumeRestartBounds, touchPoint)) {
                    restartPressed = true;
                    continue;
                }

                if (OverlapTester.pointInRectangle(quitBounds, touchPoint)) {
                    quitPressed = true;
                    continue;
                }

                if (OverlapTester.pointInRectangle(shareBounds, touchPoint)) {
                    sharePressed = true;
                    continue;
                }
            }

            // touch up
            if (event.type == TouchEvent.TOUCH_UP) {
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);
                if (OverlapTester.pointInRectangle(resumeRestartBounds, touchPoint)) {
                    Assets.playSound(Assets.click);
                    game.setScreen(new GameScreen(game));
                    restartPressed = false;
                    return;
                }

                if (OverlapTester.pointInRectangle(quitBounds, touchPoint)) {
                    Assets.playSound(Assets.click);
                    game.setScreen(new MainMenuScreen(game));
                    quitPressed = false;
                    game.removeAd();
                    return;
                }

                // The same control opens the leaderboards when signed in and starts sign-in
                // otherwise, which matches what presentGameOver draws for it.
                if (OverlapTester.pointInRectangle(shareBounds, touchPoint)) {
                    Assets.playSound(Assets.click);

                    if (Settings.googlePlayLogin == true) {
                        game.launchLeaderboards();
                    } else {
                        game.googleGameSignIn();
                    }

                    sharePressed = false;
                    return;
                }
            }
        }

        // wobble moves 50 units per second and turns once it passes ±10. From 0 it passes 10 after
        // about 0.2 s, and a full swing from one end to the other takes about 0.4 s.
        if (wobbleRight) {
            wobble += deltaTime * 50f;
            if (wobble > 10f) {
                wobbleRight = false;
            }
        } else {
            wobble -= deltaTime * 50f;
            if (wobble < -10f) {
                wobbleRight = true;
            }
        }

        // back key
        if (game.getInput().isKeyPressed(KeyEvent.KEYCODE_BACK)) {
            // On this screen back goes straight to the menu with no 0.5 s guard.
            game.setScreen(new MainMenuScreen(game));
        }
    }

    /**
     * Draws the world first, then sets the GUI camera's viewport and matrices so the overlay uses
     * 480x800 units. It enables alpha blending and draws the state's GUI inside one guiAtlas
     * batch. Blending is switched off at the end.
     */
    @Override
    public void present(float deltaTime) {
        GL10 gl = glGraphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        gl.glEnable(GL10.GL_TEXTURE_2D);

        renderer.render();

        guiCam.setViewportAndMatrices();
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        batcher.beginBatch(Assets.guiAtlas);
        switch (state) {
            case GAME_READY:
                presentReady();
                break;

            case GAME_RUNNING:
                presentRunning();
                break;

            case GAME_PAUSED:
                presentPaused();
                break;

            case GAME_OVER:
                presentGameOver();
                break;
        }

        batcher.endBatch();
        gl.glDisable(GL10.GL_BLEND);
    }

    /**
     * Draws one bean or egg icon per collected item in a row starting at x 40 (38 for eggs), 32
     * apart, so the third icon sits at 40 + 2*32 = 104. Once the count reaches 3, every icon is
     * scaled by world.wobble so the row pulses. Nothing is drawn in COUNTER_STATE_NONE.
     */
    private void renderCounter() {
        if (world.counter.state == ObjectCounter.COUNTER_STATE_NONE)
            return;
        for (int i = 0; i < world.counter.counter; i++) {
            if (world.counter.state == ObjectCounter.COUNTER_STATE_BEANS) {
                if (world.counter.counter < 3) {
                    batcher.drawSprite(40 + i * 32, 25, 32, 32, Assets.beanGUI);
                } else {
                    batcher.drawSprite(40 + i * 32, 25, 32 * world.wobble, 32 * world.wobble,
                            Assets.beanGUI);
                }
            }
            if (world.counter.state == ObjectCounter.COUNTER_STATE_EGGS) {
                if (world.counter.counter < 3) {
                    batcher.drawSprite(38 + i * 32, 25, 32, 32, Assets.eggGUI);
                } else {
                    batcher.drawSprite(38 + i * 32, 25, 32 * world.wobble, 32 * world.wobble,
                            Assets.eggGUI);
                }
            }
        }
    }

    /**
     * One xp icon per experience point, 32 apart, in a row above the counter row (y 51 against
     * 25).
     */
    private void renderExperience() {
        for (int i = 0; i < world.tracker.experience; i++) {
            batcher.drawSprite(40 + i * 32, 51, 32, 32, Assets.xp);
        }
    }

    /**
     * Before the run starts the score and multiplier are drawn as the fixed "0" and "1x". The
     * prompt follows the bow: it asks for a draw while the bow is idle and for a release in any
     * other bow state.
     */
    private void presentReady() {
        batcher.drawSprite(184, 29, 352, 64, Assets.bottomGUI);
        Assets.font.drawText(batcher, "0", 296, 26, -16f);
        Assets.font2.drawText(batcher, "1x", 322, 26, -16f);
        if (world.bow.state == Bow.BOW_STATE_IDLE)
            Assets.font.drawText(batcher, "Touch screen to draw the bow", 24, 600, -16f);
        else
            Assets.font.drawText(batcher, "Lift finger to release arrow", 24, 600, -16f);
    }

    /**
     * Pressed flags set by the update handlers and read by the present handlers, which draw a
     * button smaller while a finger is on it.
     */
    boolean pausePressed = false;
    boolean resumePressed = false;
    boolean restartPressed = false;
    boolean quitPressed = false;

    /**
     * Draws the bottom bar, counters, experience, shot result, pause button, score, multiplier and
     * the achievement banner, in that order, so later items draw over earlier ones.
     */
    private void presentRunning() {
        batcher.drawSprite(184, 29, 352, 64, Assets.bottomGUI);
        renderCounter();
        renderExperience();
        if (Settings.bowGift && world.bowTimer < 3) {
            // Shown while bowTimer is under 3. The start x moves left 8 per extra character around
            // 240, so a 5-character result starts at 240 - 4*8 = 208.
            Assets.font.drawText(batcher, world.bow.shotResult, 240 - ((world.bow.shotResult
                    .length() - 1) * 8), 400, -16f);
        }
        // Drawn at 84 instead of 96 while pressed, on the same centre, so the button shrinks in
        // place.
        if (pausePressed) {
            batcher.drawSprite(416, 64, 84, 84, Assets.emptyButton2);
            batcher.drawSprite(416, 64, 84, 84, 7, Assets.emptyButton);
            batcher.drawSprite(416, 64, 84, 84, 7, Assets.pauseButton);
        } else {
            batcher.drawSprite(416, 64, 96, 96, Assets.emptyButton2);
            batcher.drawSprite(416, 64, 96, 96, 7, Assets.emptyButton);
            batcher.drawSprite(416, 64, 96, 96, 7, Assets.pauseButton);
        }

        // Rebuilt every running frame from world.score cut to int. The start x moves left 14 per
        // extra digit, so "1234" starts at 296 - 3*14 = 254.
        score = "" + (int) world.score;
        Assets.font.drawText(batcher, score, 296 - ((score.length() - 1) * 14), 26, -18f);

        // On the golden liana at jorvisPosition 1, a pulsing goldenMult sprite takes the place of
        // the multiplier text.
        if (world.goldenLiana && world.jorvis.jorvisPosition == 1) {
            batcher.drawSprite(330, 26, 32 * world.wobble, 32 * world.wobble, Assets.goldenMult);
        } else {
            Assets.font2
                    .drawText(batcher, world.tracker.multiplier + "x", 322, 26, -16f);
        }

        if (achievementGained) {
            renderGained();
        }
    }

    /**
     * A star sits above the title, and the title starts 8 further left per extra character, as the
     * shot result does.
     */
    private void renderGained() {
        batcher.drawSprite(240, 144, 96, 96, Assets.star);
        Assets.font.drawText(batcher, achievementGainedMessage,
                240 - ((achievementGainedMessage.length() - 1) * 8), 140, -16f);
    }

    /**
     * Builds the panel from two copies of pauseMenuBG, the second with width -480. Then it draws
     * the progress list, the title, the two buttons (203x87 while pressed) and this run's score
     * against highscores[0], each number moved left 14 per extra digit from 432.
     */
    private void presentPaused() {
        batcher.drawSprite(240, 512, 480, 224, Assets.pauseMenuBG);
        batcher.drawSprite(240, 304, -480, 224, Assets.pauseMenuBG);
        renderAchievementStatus();
        Assets.font2.drawText(batcher, "This Game:", 48, 264, -18f);
        Assets.font2.drawText(batcher, "Highscore:", 48, 232, -18f);
        batcher.drawSprite(240, 562, 480, 128, -1.5f, Assets.gamePaused);
        if (resumePressed) {
            batcher.drawSprite(128, 456, 203, 87, -3, Assets.resumeButton);
        } else {
            batcher.drawSprite(128, 456, 224, 96, -3, Assets.resumeButton);
        }
        if (quitPressed) {
            batcher.drawSprite(352, 456, 203, 87, -3, Assets.quitButton);
        } else {
            batcher.drawSprite(352, 456, 224, 96, -3, Assets.quitButton);
        }
        Assets.font.drawText(batcher, score, 432 - ((score.length() - 1) * 14), 264, -18f);
        String s = "" + Settings.highscores[0];
        Assets.font.drawText(batcher, s, 432 - ((s.length() - 1) * 14), 232, -18f);

    }

    /**
     * Uses the same panel, buttons and score lines as the pause screen. The middle shows the gift
     * if one was reached this run and the progress list otherwise, and the bottom holds the
     * leaderboard or sign-in control.
     */
    private void presentGameOver() {
        batcher.drawSprite(240, 512, 480, 224, Assets.pauseMenuBG);
        batcher.drawSprite(240, 304, -480, 224, Assets.pauseMenuBG);
        batcher.drawSprite(240, 562, 480, 128, -1.5f, Assets.gameOver);
        if (restartPressed) {
            batcher.drawSprite(128, 456, 203, 87, -3, Assets.restartButton);
        } else {
            batcher.drawSprite(128, 456, 224, 96, -3, Assets.restartButton);
        }

        if (quitPressed) {
            batcher.drawSprite(352, 456, 203, 87, -3, Assets.quitButton);
        } else {
            batcher.drawSprite(352, 456, 224, 96, -3, Assets.quitButton);
        }

        if (giftGained) {
            Assets.font.drawText(batcher, "New Gift!", 184, 368, -18f);
            // The gift texture is in the world atlas, so the GUI batch is ended and the gift is
            // drawn in its own worldAtlas batch. A guiAtlas batch is then started again so the
            // text below, and the endBatch in present, pair with an open batch.
            batcher.endBatch();
            batcher.beginBatch(Assets.worldAtlas);
            batcher.drawSprite(240, 304, 96, 96, giftTexture);
            batcher.endBatch();
            batcher.beginBatch(Assets.guiAtlas);
        } else {
            renderAchievementStatus();
        }

        Assets.font2.drawText(batcher, "This Game:", 48, 264, -18f);
        Assets.font2.drawText(batcher, "Highscore:", 48, 232, -18f);
        Assets.font.drawText(batcher, score, 432 - ((score.length() - 1) * 14), 264, -18f);
        String s = "" + Settings.highscores[0];
        Assets.font.drawText(batcher, s, 432 - ((s.length() - 1) * 14), 232, -18f);

        // When signed in, the leaderboard button shows, drawn at 84 instead of 96 while pressed.
        // Otherwise a login prompt starts 7 further left per extra character from 240, above a
        // sign-in sprite that shrinks while pressed.
        if (Settings.googlePlayLogin == true) {
            if (!sharePressed) {
                batcher.drawSprite(240, 128, 96, 96, Assets.emptyButton2);
                batcher.drawSprite(240, 128, 96, 96, 7, Assets.emptyButton);
                batcher.drawSprite(240, 128, 96, 96, 7, Assets.leaderboards);
            } else {
                batcher.drawSprite(240, 128, 84, 84, Assets.emptyButton2);
                batcher.drawSprite(240, 128, 84, 84, 7, Assets.emptyButton);
                batcher.drawSprite(240, 128, 84, 84, 7, Assets.leaderboards);
            }
        } else {
            Assets.font.drawText(batcher, game.getMyString(R.string.login_prompt),
                    240 - ((game.getMyString(R.string.login_prompt).length() - 1) * 7), 64, -18f);
            if (!sharePressed) {
                batcher.drawSprite(240, 128, 192, 64, Assets.googlePlus);
            } else {
                batcher.drawSprite(240, 128, 168, 56, Assets.googlePlus);
            }
        }
    }

    /**
     * Lists progress lines for achievements not yet unlocked, from y 372 down 16 per line, so the
     * third line drawn sits at 340. numberOfStats counts the lines, and most entries also need it
     * below 5. Per-run entries show World counters and appear only once the counter is above zero;
     * lifetime entries show Settings totals, and several also need the matching gift.
     */
    private void renderAchievementStatus() {

        int y = 372;
        int numberOfStats = 0;

        // the following is for outfit specific achievements
        if (Settings.acFullMetalJorvis == false && Settings.currentOutfit == 2) {
            numberOfStats++;
            Assets.font3.drawText(batcher, game.getMyString(R.string.acFullMetalJorvis_status), 48,
                    y, -9f);
            y -= 16;
        }
        if (Settings.acAwesomeArcher == false && Settings.bowGift == true) {
            numberOfStats++;
            Assets.font3.drawText(batcher, game.getMyString(R.string.acAwesomeArcher_status), 48, y,
                    -9f);
            y -= 16;
        }
        // top part of list: have you done basic stuff?
        if (Settings.ac500points == false && numberOfStats < 5) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + (int) world.score + " "
                    + game.getMyString(R.string.ac500p_status), 48, y, -9f);
            y -= 16;
        }
        if (Settings.ac1000points == false && world.score > 500 && numberOfStats < 5) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + (int) world.score + " "
                    + game.getMyString(R.string.ac1000p_status), 48, y, -9f);
            y -= 16;
        }
        if (Settings.ac2500points == false && world.score > 1000 && numberOfStats < 5) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + (int) world.score + " "
                    + game.getMyString(R.string.ac2500p_status), 48, y, -9f);
            y -= 16;
        }
        if (Settings.ac10000points == false && world.score > 2500 && numberOfStats < 5) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + (int) world.score + " "
                    + game.getMyString(R.string.ac10000p_status), 48, y, -9f);
            y -= 16;
        }
        if (Settings.acSpiderSlayer == false && world.websCut > 0 && numberOfStats < 5) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + world.websCut + " "
                    + game.getMyString(R.string.acSpiderSlayer_status), 48, y, -9f);
            y -= 16;
        }
        if (Settings.acDragonRider == false && world.dragonfliesRidden > 0 && numberOfStats < 5) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + world.dragonfliesRidden + " "
                    + game.getMyString(R.string.acDragonRider_status), 48, y, -9f);
            y -= 16;
        }
        if (Settings.acNakedSkies == false && world.dragonfliesRiddenNaked > 0) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + world.dragonfliesRiddenNaked + " "
                    + game.getMyString(R.string.acNakedSkies_status), 48, y, -9f);
            y -= 16;
        }
        if (Settings.acMagicJack == false && world.beanstalksRidden > 0 && numberOfStats < 5) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + world.beanstalksRidden + " "
                    + game.getMyString(R.string.acMagicJack_status), 48, y, -9f);
            y -= 16;
        }
        if (Settings.acSlipperySnakes == false && world.snakesCrawled > 0 && numberOfStats < 5) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + world.snakesCrawled + " "
                    + game.getMyString(R.string.acSlipperySnakes_status), 48, y, -9f);
            y -= 16;
        }
        if (Settings.acRiskyRodent == false && world.batAttacksDodged > 0 && numberOfStats < 5) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + world.batAttacksDodged + " "
                    + game.getMyString(R.string.acRiskyRodent_status), 48, y, -9f);
            y -= 16;
        }
        if (Settings.acNinjaMouse == false && world.batsSneakedBy > 0 && numberOfStats < 5) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + world.batsSneakedBy + " "
                    + game.getMyString(R.string.acNinjaMouse_status), 48, y, -9f);
            y -= 16;
        }
        if (Settings.acSnakemaster == false && world.protectionLostToSnakes > 0
                && numberOfStats < 5) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + world.protectionLostToSnakes + " "
                    + game.getMyString(R.string.acSnakeMaster_status), 48, y, -9f);
            y -= 16;
        }
        if (Settings.acBeanThief == false && world.beansPickedUp > 0 && numberOfStats < 5) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + world.beansPickedUp + " "
                    + game.getMyString(R.string.acBeanThief_status), 48, y, -9f);
            y -= 16;
        }
        if (Settings.acEggThief == false && world.eggsPickedUp > 0 && numberOfStats < 5) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + world.eggsPickedUp + " "
                    + game.getMyString(R.string.acEggThief_status), 48, y, -9f);
            y -= 16;
        }
        // The Robin-outfit lines need currentOutfit 3 together with the magic tree or fairy gift.
        if (Settings.acSpiritOfTheWoods == false && Settings.currentOutfit == 3
                && Settings.magicTreeGift) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + world.magicTreesUsedAsRobin + " "
                    + game.getMyString(R.string.acSpiritOfTheWoods_status), 48, y, -9f);
            y -= 16;
        }
        if (Settings.acStealFromTheRich == false && Settings.currentOutfit == 3
                && Settings.fairyGift && numberOfStats < 5) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + world.fairiesCaughtAsRobin + " "
                    + game.getMyString(R.string.acStealFromTheRich_status), 48, y, -9f);
            y -= 16;
        }
        // These four print the score string, the value from the last running frame, rather than
        // world.score.
        if (Settings.acAcrophobia == false && world.noSpiderTouched && numberOfStats < 5) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + score + " "
                    + game.getMyString(R.string.acAcrophobia_status), 48, y, -9f);
            y -= 16;
        }
        if (Settings.acBadBeans == false && world.beansPickedUp == 0 && numberOfStats < 5) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + score + " "
                    + game.getMyString(R.string.acBadBeans_status), 48, y, -9f);
            y -= 16;
        }
        if (Settings.acRottenEggs == false && world.eggsPickedUp == 0 && numberOfStats < 5) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + score + " "
                    + game.getMyString(R.string.acRottenEggs_status), 48, y, -9f);
            y -= 16;
        }
        if (Settings.acHatlessHero == false && world.hatTaken == false && numberOfStats < 5) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + score + " "
                    + game.getMyString(R.string.acHatlessHero_status), 48, y, -9f);
            y -= 16;
        }
        // Lifetime achievements
        if (Settings.ac100000points == false && world.score > 10000 && numberOfStats < 5) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + (int) world.score + " "
                    + game.getMyString(R.string.ac100000p_status), 48, y, -9f);
            y -= 16;
        }
        if (Settings.acMightyMouse == false && Settings.macheteGift && numberOfStats < 5) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + Settings.lifetimeMacheteKills + " "
                    + game.getMyString(R.string.acMightyMouse_status), 48, y, -9f);
            y -= 16;
        }
        if (Settings.acWebWanderer == false && numberOfStats < 5) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + Settings.lifetimeWebs + " "
                    + game.getMyString(R.string.acWebWanderer_status), 48, y, -9f);
            y -= 16;
        }
        if (Settings.acSpruceSpelunker == false && Settings.magicTreeGift && numberOfStats < 5) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + Settings.lifetimeMagicTrees + " "
                    + game.getMyString(R.string.acSpruceSpelunker_status), 48, y, -9f);
            y -= 16;
        }
        if (Settings.acBeefyBowman == false && Settings.bowGift && numberOfStats < 5) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + Settings.lifetimePerfectStarts + " "
                    + game.getMyString(R.string.acBeefyBowman_status), 48, y, -9f);
            y -= 16;
        }
        if (Settings.acFairyFinder == false && Settings.fairyGift && numberOfStats < 5) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + Settings.lifetimeFariesCaught + " "
                    + game.getMyString(R.string.acFairyFinder_status), 48, y, -9f);
            y -= 16;
        }
        if (Settings.acJungleJumper == false && numberOfStats < 5) {
            numberOfStats++;
            Assets.font3.drawText(batcher, "" + Settings.lifetimeJumps + " "
                    + game.getMyString(R.string.acJungleJumper_status), 48, y, -9f);
            y -= 16;
        }

    }

    /**
     * When the app pauses, a running game drops to the pause menu so world.update stops until the
     * player resumes. Other states are kept as they are.
     */
    @Override
    public void pause() {
        if (state == GAME_RUNNING)
            state = GAME_PAUSED;
    }

    /**
     * Keeps whatever state pause left, so a game that was running comes back on the pause menu.
     */
    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }
}
