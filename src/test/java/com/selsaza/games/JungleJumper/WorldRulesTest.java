/*
 * Tests World's rules directly, without the activity. Each World gets a listener built as a
 * dynamic proxy that records the name of every method called on it. Tests place objects on Jorvis
 * or set fields, step world.update, and check states, speed, counters and Settings statistics.
 * Settings are reset and sound is turned off first, and newWorld clears the heard list, so each
 * check sees only the events of its own world.
 */
package com.selsaza.games.JungleJumper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selsaza.games.framework.GameObject;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The world's rules, in a World built with a listener as GameScreen builds it; this one records
 * the events it hears.
 */
public class WorldRulesTest {
    /**
     * Listener method names in the order they were called.
     */
    final List<String> heard = new ArrayList<String>();
    World world;
    /**
     * Replaced by newWorld along with world.
     */
    Jorvis jorvis;

    @Before
    public void setUp() throws Exception {
        Player.freshSettings();
        Settings.soundEnabled = false;
        world = newWorld();
    }

    World newWorld() {
        heard.clear();
        World world = new World((World.WorldListener) Proxy.newProxyInstance(
                World.WorldListener.class.getClassLoader(),
                new Class<?>[] { World.WorldListener.class }, (proxy, method, args) -> {
                    heard.add(method.getName());
                    return null;
                }));
        // Nothing spawns by chance while a rule is tested.
        world.spawnLianaLength = Float.MAX_VALUE;
        jorvis = world.jorvis;
        return world;
    }

    /**
     * Sharing Jorvis's position makes the next update see a collision.
     */
    void onJorvis(GameObject object) {
        object.x = jorvis.x;
        object.y = jorvis.y;
    }

    void run(float seconds) {
        // Steps of 0.02 s each. Float accumulation may add one step beyond seconds / 0.02.
        for (float time = 0; time < seconds; time += 0.02f)
            world.update(0.02f);
    }

    void pickUpBean() {
        world.bean.active = true;
        onJorvis(world.bean);
        // An update of 0.001 s settles the pickup while barely moving anything.
        world.update(0.001f);
    }

    void pickUpEgg() {
        world.egg.active = true;
        onJorvis(world.egg);
        world.update(0.001f);
    }

    @Test
    public void leavesWrapOneCycleUpWithANewScaleAndTurn() {
        // Each leaf wraps up by 1200: the front leaf goes from -80 to 1120 and the back leaf from
        // -300 to 900.
        world.leafR1.y = -80;
        world.backLeafL1.y = -300;
        world.update(0);
        assertEquals(1120, world.leafR1.y, 0);
        assertTrue(world.leafR1.scale >= 0.75f && world.leafR1.scale <= 1);
        assertTrue(world.leafR1.rotation >= 15 && world.leafR1.rotation < 60);
        assertEquals(900, world.backLeafL1.y, 0);
        assertTrue(world.backLeafL1.rotation >= -15 && world.backLeafL1.rotation < 15);
        // The other leaves keep their places, 200 apart.
        assertEquals(325, world.leafL1.y, 0);
    }

    @Test
    public void threeBeansInARowGrowTheBeanstalkAndTheRideEndsWithTheSpeedDividedBack() {
        // The egg between beans breaks the run. The counter switches to eggs at 1, and the three
        // beans that follow count 1, 2, 3.
        pickUpBean();
        pickUpBean();
        pickUpEgg();
        assertEquals(ObjectCounter.COUNTER_STATE_EGGS, world.counter.state);
        assertEquals(1, world.counter.counter);
        pickUpBean();
        pickUpBean();
        assertEquals(Jorvis.JORVIS_STATE_CRAWL, jorvis.state);
        pickUpBean();
        assertEquals(3, world.counter.counter);
        assertEquals(Jorvis.JORVIS_STATE_BEANSTALK, jorvis.state);
        assertTrue(world.beanstalk.active);
        // The beanstalk ride runs at speed 5.
        assertEquals(5, world.speed, 0.0001);
        assertEquals(1, world.beanstalksRidden);
        assertTrue(heard.contains("grow"));

        // Ten seconds later the ride is over: speed is back to 1, the counter is cleared, and
        // beansPickedUp holds all five beans.
        run(10);
        assertEquals(Jorvis.JORVIS_STATE_CRAWL, jorvis.state);
        assertEquals(1, world.speed, 0.0001);
        assertEquals(ObjectCounter.COUNTER_STATE_NONE, world.counter.state);
        assertEquals(0, world.counter.counter);
        assertEquals(5, world.beansPickedUp);
    }

    @Test
    public void threeEggsBringTheDragonflyAndANakedRideCountsOnlyWithoutAHat() {
        pickUpEgg();
        pickUpEgg();
        pickUpEgg();
        assertEquals(Jorvis.JORVIS_STATE_DRAGONFLY, jorvis.state);
        assertTrue(world.dragonfly.active);
        assertTrue(heard.contains("fly"));
        assertEquals(1, world.dragonfliesRidden);
        // The first ride comes without a hat, so it also counts as a naked ride.
        assertEquals(1, world.dragonfliesRiddenNaked);
        run(10);
        assertEquals(Jorvis.JORVIS_STATE_CRAWL, jorvis.state);
        assertEquals(1, world.speed, 0.0001);

        // With a hat on, a second ride raises only dragonfliesRidden.
        jorvis.hat = true;
        pickUpEgg();
        pickUpEgg();
        pickUpEgg();
        assertEquals(2, world.dragonfliesRidden);
        assertEquals(1, world.dragonfliesRiddenNaked);
    }

    @Test
    public void aHatTakesOneHitAndFallsAndTheNextHitThrowsJorvisOff() {
        world.hat.active = true;
        onJorvis(world.hat);
        world.update(0.001f);
        assertTrue(jorvis.hat);
        // 10 XP raises the multiplier above 1, so the drop to 1 on the hit can be seen.
        world.tracker.addXP(10);

        // A sleeping bat is woken by the hit.
        world.bat.active = true;
        onJorvis(world.bat);
        world.update(0.001f);
        assertFalse(jorvis.hat);
        assertTrue(jorvis.immortal);
        assertTrue(world.fallingHat.active);
        assertEquals(Bat.BAT_STATE_FLYING, world.bat.state);
        assertEquals(1, world.tracker.multiplier);
        // The hat pickup's event comes first, then the hit's event.
        assertEquals(Arrays.asList("triumph", "auch"), heard);

        // The bat is moved away so it cannot touch Jorvis again while time passes.
        world.bat.active = false;
        world.bat.y = 2000;
        world.cham.active = true;
        onJorvis(world.cham);
        world.update(0.001f);
        // Just after losing the hat Jorvis is immortal, so the chameleon leaves him crawling.
        // After 2.1 s the same contact throws him off.
        assertEquals(Jorvis.JORVIS_STATE_CRAWL, jorvis.state);
        run(2.1f);
        onJorvis(world.cham);
        world.update(0.001f);
        assertEquals(Jorvis.JORVIS_STATE_HIT, jorvis.state);
        assertEquals("hit", heard.get(heard.size() - 1));
        // Three seconds after the hit the world reaches game over.
        run(3);
        assertEquals(World.WORLD_STATE_GAME_OVER, world.state);
    }

    @Test
    public void theMacheteKillsTheChameleonSnakeSpiderAndBat() {
        world.machete.active = true;
        onJorvis(world.machete);
        world.update(0.001f);
        assertTrue(jorvis.machete);
        assertFalse(world.machete.active);

        // With the machete, each enemy put on Jorvis starts dying while he keeps crawling, and
        // every kill counts in lifetimeMacheteKills.
        GameObject[] enemies = { world.cham, world.snake, world.spider, world.bat };
        for (GameObject enemy : enemies) {
            onJorvis(enemy);
            world.update(0.001f);
        }
        assertEquals(Cham.CHAM_STATE_DYING, world.cham.state);
        assertEquals(Snake.SNAKE_STATE_DYING, world.snake.state);
        assertEquals(Spider.SPIDER_STATE_DYING, world.spider.state);
        assertEquals(Bat.BAT_STATE_DYING, world.bat.state);
        assertEquals(4, Settings.lifetimeMacheteKills);
        assertEquals(Jorvis.JORVIS_STATE_CRAWL, jorvis.state);
    }

    // The head bites Jorvis while the body is clear of him.
    void snakeReadyToBite() {
        world.snake.spawn(1);
        world.snake.y = 440;
        world.snake.state = Snake.SNAKE_STATE_READY;
        world.update(0.001f);
    }

    @Test
    public void aSnakeBiteEatsJorvisWithoutAHatAndCostsTheHatWithOne() {
        jorvis.hat = true;
        snakeReadyToBite();
        assertFalse(jorvis.hat);
        assertEquals(Jorvis.JORVIS_STATE_CRAWL, jorvis.state);
        // The hat takes the bite: it is gone, a protection lost to snakes is counted, and speed
        // stays at 1.
        assertEquals(1, world.protectionLostToSnakes);
        assertEquals(1, world.speed, 0);

        // A fresh world has no hat, so the same bite eats Jorvis.
        world = newWorld();
        snakeReadyToBite();
        assertEquals(Jorvis.JORVIS_STATE_EATEN, jorvis.state);
        // Speed drops to 0 and only eat is heard. After 1.1 s the world is over.
        assertEquals(0, world.speed, 0);
        assertEquals(Arrays.asList("eat"), heard);
        run(1.1f);
        assertEquals(World.WORLD_STATE_GAME_OVER, world.state);
    }

    @Test
    public void crawlingOverASnakeForMoreThan0point6SecondsThrowsJorvisOff() {
        // At y 300 Jorvis crawls over the snake. After 0.5 s one snake is counted and he is
        // unharmed, but at 0.7 s in total he has been hit and the count is still 1.
        world.snake.spawn(1);
        world.snake.y = 300;
        run(0.5f);
        assertEquals(1, world.snakesCrawled);
        assertEquals(Jorvis.JORVIS_STATE_CRAWL, jorvis.state);
        run(0.2f);
        assertEquals(Jorvis.JORVIS_STATE_HIT, jorvis.state);
        assertEquals(1, world.snakesCrawled);
    }

    @Test
    public void cuttingASpiderThreadGivesTheBoostFor1point5Seconds() {
        // A dropping spider in Jorvis's column has its thread cut on the next update. The boost
        // runs at speed 3, and after 1.6 s Jorvis crawls at speed 1 again.
        world.spider.spawn(3);
        world.spider.y = 150;
        world.spider.state = Spider.SPIDER_STATE_DROPPING;
        jorvis.x = world.spider.x;
        world.update(0.001f);
        assertEquals(Jorvis.JORVIS_STATE_BOOST, jorvis.state);
        assertEquals(3, world.speed, 0.0001);
        assertEquals(1, world.websCut);
        assertEquals(Spider.SPIDER_STATE_DYING, world.spider.state);
        assertTrue(heard.contains("boost"));
        run(1.6f);
        assertEquals(Jorvis.JORVIS_STATE_CRAWL, jorvis.state);
        assertEquals(1, world.speed, 0.0001);
    }

    @Test
    public void theFairyTurnsTheMiddleLianaGoldenAt8TimesTheScoreFor15Seconds() {
        world.fairy.spawn();
        world.fairy.state = Fairy.FAIRY_STATE_VISIBLE;
        onJorvis(world.fairy);
        world.update(0.001f);
        assertTrue(world.goldenLiana);
        assertEquals(1, Settings.lifetimeFariesCaught);

        // Score grows by 4 per second times a factor. On the golden liana the factor is 8, so 0.1
        // s adds 3.2. Moved to jorvisPosition 0, the same 0.1 s adds 0.4.
        float score = world.score;
        world.update(0.1f);
        assertEquals(0.1f * 4 * 8, world.score - score, 0.001);
        jorvis.jorvisPosition = 0;
        score = world.score;
        world.update(0.1f);
        assertEquals(0.1f * 4, world.score - score, 0.001);

        // After 15 s the golden liana has ended.
        run(15);
        assertFalse(world.goldenLiana);
    }

    @Test
    public void theMagicTreeCarriesJorvisToTheSideLane() {
        // Jorvis jumps left off the outer liana into the tree.
        world.trunk.spawn(0);
        // Jorvis jumps left from position -1 at x 60 into a trunk at y 240, which starts the trunk
        // state and counts one magic tree.
        world.trunk.y = 240;
        jorvis.x = 60;
        jorvis.jorvisPosition = -1;
        jorvis.state = Jorvis.JORVIS_STATE_JUMPING_LEFT;
        world.update(0.001f);
        assertEquals(Jorvis.JORVIS_STATE_TRUNK, jorvis.state);
        assertTrue(heard.contains("tree"));
        assertEquals(1, Settings.lifetimeMagicTrees);

        // Capped at 2000 steps, 40 s, so a ride that never ends fails the checks below instead of
        // hanging.
        for (int i = 0; i < 2000 && jorvis.state != Jorvis.JORVIS_STATE_CRAWL; i++)
            world.update(0.02f);
        assertEquals(0, jorvis.jorvisPosition);
        assertEquals(Jorvis.POSITION0, jorvis.x, 0);
        assertEquals(Jorvis.JORVIS_STATE_CRAWL, jorvis.state);
    }

    @Test
    public void theXpMultiplierRisesTo4AndDropsOnAHit() {
        // Experience carries over between levels: 12 XP leaves multiplier 2 with 2 experience, and
        // 23 more reaches multiplier 4 with 10.
        world.tracker.addXP(9);
        world.tracker.addXP(3);
        assertEquals(2, world.tracker.multiplier);
        assertEquals(2, world.tracker.experience);
        world.tracker.addXP(10);
        world.tracker.addXP(10);
        world.tracker.addXP(3);
        assertEquals(4, world.tracker.multiplier);
        assertEquals(10, world.tracker.experience);

        // At multiplier 4 the score grows by 4 per second times 4, so 0.1 s adds 1.6.
        float score = world.score;
        world.update(0.1f);
        assertEquals(0.1f * 4 * 4, world.score - score, 0.001);

        // The hat takes the hit, yet multiplier and experience still reset to 1 and 0.
        jorvis.hat = true;
        world.cham.active = true;
        onJorvis(world.cham);
        world.update(0.001f);
        assertEquals(1, world.tracker.multiplier);
        assertEquals(0, world.tracker.experience);
    }

    @Test
    public void theSpeedStepsEvery100Units() {
        // A lengthTraveled just past each multiple of 100 gives the next speed step: 1.2, 1.4,
        // 1.65, then 1.7.
        float[] steps = { 1.2f, 1.4f, 1.65f, 1.7f };
        for (int i = 0; i < steps.length; i++) {
            world.lengthTraveled = 100.5f * (i + 1);
            world.update(0);
            assertEquals(steps[i], world.speed, 0.0001);
        }
        // A speed of 2.5 is already above the steps, and the step rule does not lower it at length
        // 1000.
        world.speed = 2.5f;
        world.lengthTraveled = 1000;
        world.update(0);
        assertEquals(2.5f, world.speed, 0);
    }

    @Test
    public void theBowShotIsRatedByHowLongItWasDrawn() {
        Settings.bowGift = true;
        // The draw time picks the rating and the XP, from 3 down to 0. Speed becomes 50 times the
        // timer, so 1.45 gives 72.5.
        String[] ratings = { "PERFECT SHOT!", "GREAT SHOT!", "GOOD SHOT", "POOR SHOT", "ABYSMAL SHOT" };
        float[] timers = { 1.45f, 1.3f, 1f, 0.6f, 0.3f };
        int[] xp = { 3, 2, 1, 0, 0 };
        for (int i = 0; i < ratings.length; i++) {
            world = newWorld();
            // Because bowGift is set, every new world starts in the shooting state with speed 0.
            assertEquals(World.WORLD_STATE_SHOOTING, world.state);
            assertEquals(0, world.speed, 0);
            world.bow.timer = timers[i];
            world.bow.release();
            assertEquals(ratings[i], world.bow.shotResult);
            assertEquals(xp[i], world.tracker.experience);
            assertEquals(50 * timers[i], world.speed, 0.0001);
        }
        // Only the 1.45 s shot counts as a perfect start.
        assertEquals(1, Settings.lifetimePerfectStarts);

        // Held too long, the bow shoots by itself.
        world = newWorld();
        // Drawn and held for three seconds, the bow fires on its own with the lowest rating, and
        // bow is the only event heard.
        world.bow.draw();
        run(3);
        assertEquals("ABYSMAL SHOT", world.bow.shotResult);
        assertEquals(Arrays.asList("bow"), heard);
        // The arrow slows the world back to speed 1 and Jorvis starts crawling.
        run(3);
        assertEquals(1, world.speed, 0);
        assertEquals(Jorvis.JORVIS_STATE_CRAWL, jorvis.state);
    }

    @Test
    public void jumpingOffTheOuterLianaEndsTheRun() {
        // Jumping right from the outermost position 3 at x 460 leaves the lianas: Jorvis is hit
        // within 0.1 s and the world is over 3 s later.
        jorvis.jorvisPosition = 3;
        jorvis.state = Jorvis.JORVIS_STATE_JUMPING_RIGHT;
        jorvis.x = 460;
        run(0.1f);
        assertEquals(Jorvis.JORVIS_STATE_HIT, jorvis.state);
        assertEquals(Arrays.asList("hit"), heard);
        run(3);
        assertEquals(World.WORLD_STATE_GAME_OVER, world.state);
    }
}
