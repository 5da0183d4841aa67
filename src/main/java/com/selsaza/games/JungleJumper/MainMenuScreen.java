/*
 * Runs the main menu as an OpenGL screen with three states, held in state: the normal menu, a
 * feedback popup shown once, and a panel for Google Play sign-in, achievements and leaderboards.
 * Each frame, update passes the touch events to the handler for the current state. The handler
 * maps each touch into a fixed 480×800 space, keeps a button highlighted while a finger is down or
 * dragging on it, and acts only on release. present then draws the scenery and the current state's
 * overlay from those highlight flags. Settings is the shared store: this screen reads gifts,
 * outfit, sound and login flags from it and writes sound, outfit and debug changes back.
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

public class MainMenuScreen extends GLScreen {
	
	/**
	 * Values for the state field: 0 is the normal menu, 1 the feedback popup and 2 the sign-in
	 * panel. update and present both branch on them, so a new state needs a branch in each.
	 */
	static final int MENU_NORMAL = 0;
	static final int MENU_POPUP = 1;
	static final int MENU_PLAY = 2;
	/**
	 * Current tilt of the start button, swung between -3 and 3 by updateNormal; startRight tells
	 * which way it is moving.
	 */
	float startRot = 0;
	boolean startRight = true;
	/**
	 * Highlight flags, one per button. A TOUCH_DOWN or TOUCH_DRAGGED inside the button sets its
	 * flag, and present then draws that button smaller. A release, or a drag that leaves the
	 * button, clears it.
	 */
	boolean startPressed = false;
	boolean highscoresPressed = false;
	boolean objectivesPressed = false;
	boolean helpPressed = false;
	boolean soundPressed = false;
	boolean costumePressed = false;
	boolean ratePressed = false;
	boolean writePressed = false;
	boolean nothanksPressed = false;
	boolean achievementsPressed = false;
	boolean leaderboardsPressed = false;
	boolean signInPressed = false;
	boolean signOutPressed = false;
	
	/**
	 * Count of the three outfit gifts owned, set in the constructor and by the debug actions. It
	 * is the highest index currentOutfit may reach before wrapping to 0.
	 */
	int numberOfUnlockedOutfits = 0;
	/**
	 * Sum of every deltaTime passed to update since this screen was built; the sign-in prompt
	 * shows only while it is below 5.
	 */
	float displayTime = 0;
	
	/**
	 * Player sprite chosen anew in each present call; when currentOutfit is outside 0–3, the
	 * previous frame's choice stays.
	 */
	TextureRegion outfit;
	
	/**
	 * Starts in the normal menu unless the constructor opens the feedback popup.
	 */
	int state = MENU_NORMAL;
	Camera2D guiCam;
	SpriteBatcher batcher;
	/**
	 * Touch areas in the 480×800 camera space, each placed over the sprite present draws for the
	 * same button. Moving a sprite in present means moving its rectangle in the constructor as
	 * well.
	 */
	Rectangle soundBounds;
	Rectangle playServicesBounds;
	Rectangle costumeBounds;
	Rectangle playBounds;
	Rectangle highscoresBounds;
	Rectangle objectivesBounds;
	Rectangle helpBounds;
	Rectangle rateBounds;
	Rectangle writeBounds;
	Rectangle nothanksBounds;
	Rectangle debugUnlockBounds;
	Rectangle debugResetBounds;
	Rectangle debugFeedbackBounds;
	Rectangle logInBounds;
	Rectangle logOutBounds;
	Rectangle achievementsBounds;
	Rectangle leaderboardsBounds;
	Vector2 touchPoint;
	/**
	 * Nanosecond time of construction, or of the last back press that closed a panel. The back key
	 * is ignored until 0.5 s (500000000 ns) after it.
	 */
	long startTime;
	

	public MainMenuScreen(Game game) {
		super(game);
		
		// The popup needs more than 500 lifetime jumps, read only when the screen is built. The
		// flag is set at once, so later menus skip the popup even if it is dismissed with back,
		// until resetSettings clears the flag.
		if(!Settings.feedbackRequested && Settings.lifetimeJumps > 500) {
			state = MENU_POPUP;
			Settings.feedbackRequested = true;
		}
		
		// Every layout value below is in this 480×800 space, and touchToWorld maps each raw touch
		// point into it before any bounds test.
		guiCam = new Camera2D(glGraphics, 480, 800);
		batcher = new SpriteBatcher(glGraphics, 1000);
		soundBounds = new Rectangle(0, 0, 112, 112);
		playServicesBounds = new Rectangle(192, 0, 96, 80);
		costumeBounds = new Rectangle(368, 0, 112, 112);
		// The stacked buttons sit edge to edge: play above y 567, highscores down to 503,
		// objectives down to 439, where help begins.
		playBounds = new Rectangle(32, 567, 290, 96);
		highscoresBounds = new Rectangle(32, 503, 290, 64);
		objectivesBounds = new Rectangle(32, 439, 290, 64);
		helpBounds = new Rectangle(118, 375, 122, 64);
		// The popup's rate and write areas both span the full width, with rate directly above
		// write and the two meeting at y 266.
		rateBounds = new Rectangle(0, 266, 480, 128);
		writeBounds = new Rectangle(0, 138, 480, 128);
		nothanksBounds = new Rectangle(128, 32, 240, 96);
		// Debug-only areas on the right, lined up with the three buttons present draws when
		// Settings.debug is on.
		debugUnlockBounds = new Rectangle(374, 558, 84, 84);
		debugResetBounds = new Rectangle(374, 458, 84, 84);
		debugFeedbackBounds = new Rectangle(374, 358, 84, 84);
		// logInBounds overlaps both achievementsBounds (x 144–188) and leaderboardsBounds (x
		// 272–336). Each test in updatePlay therefore also checks Settings.googlePlayLogin, which
		// keeps only one side live.
		logInBounds = new Rectangle(144, 368, 192, 64);
		logOutBounds = new Rectangle(144, 304, 192, 64);
		achievementsBounds = new Rectangle(92, 368, 96, 96);
		leaderboardsBounds = new Rectangle(272, 368, 96, 96);		
		// A single Vector2 is reused for every touch and overwritten for each event, so no point
		// carries over between events.
		touchPoint = new Vector2();
		startTime = System.nanoTime();
		
		// One outfit per owned gift; with all three, currentOutfit can range over 0–3, matching
		// the four sprites present selects from.
		if(Settings.kingOfTheJungleGift)
			numberOfUnlockedOutfits++;
		if(Settings.knightJorvisGift)
			numberOfUnlockedOutfits++;
		if(Settings.robinHoodJorvisGift)
			numberOfUnlockedOutfits++;		
		
		game.submitAchievements();
	}

	@Override
	public void update(float deltaTime) {
		// Advances before the dispatch, so it counts time in every state, not only the normal
		// menu.
		displayTime += deltaTime;
		// Exactly one handler runs per call; a state change made inside a handler is acted on by
		// the next update.
		switch(state) {
			case(MENU_NORMAL):
				updateNormal(deltaTime);	
				break;
			case(MENU_POPUP):
				updatePopup(deltaTime);
				break;
			case(MENU_PLAY):
				updatePlay(deltaTime);
				break;
		}
		
	}
	
	public void updatePlay(float deltaTime) {
		// Touch events arrive as a list and are handled in order. The list from getKeyEvents is
		// not used, because the back key is read through isKeyPressed below.
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();

		int len = touchEvents.size();
		for(int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
						
			// While dragging, each highlight follows the finger. A button whose login condition
			// fails stays unlit even with the finger on it.
			if(event.type == TouchEvent.TOUCH_DRAGGED) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				
				if(OverlapTester.pointInRectangle(logInBounds, touchPoint) && !Settings.googlePlayLogin) {
					signInPressed = true;
				} else {
					signInPressed = false;
				}
				
				if(OverlapTester.pointInRectangle(logOutBounds, touchPoint) && Settings.googlePlayLogin) {
					signOutPressed = true;
				} else {
					signOutPressed = false;
				}
				
				if(OverlapTester.pointInRectangle(achievementsBounds, touchPoint) && Settings.googlePlayLogin) {
					achievementsPressed = true;
				} else {
					achievementsPressed = false;
				}
				
				if(OverlapTester.pointInRectangle(leaderboardsBounds, touchPoint) && Settings.googlePlayLogin) {
					leaderboardsPressed = true;
				} else {
					leaderboardsPressed = false;
				}
				
			}
			
			// On press, only the first matching button lights up, and continue moves straight to
			// the next event.
			if(event.type == TouchEvent.TOUCH_DOWN) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				
				if(OverlapTester.pointInRectangle(logInBounds, touchPoint) && !Settings.googlePlayLogin) {
					signInPressed = true;
					continue;
				}
				
				if(OverlapTester.pointInRectangle(logOutBounds, touchPoint) && Settings.googlePlayLogin) {
					signOutPressed = true;
					continue;
				}
				
				if(OverlapTester.pointInRectangle(achievementsBounds, touchPoint) && Settings.googlePlayLogin) {
					achievementsPressed = true;
					continue;
				}
				
				if(OverlapTester.pointInRectangle(leaderboardsBounds, touchPoint) && Settings.googlePlayLogin) {
					leaderboardsPressed = true;
					continue;
				}
			}
			
			if(event.type == TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				
				// Every release clears all four highlights first, as in the popup.
				signInPressed = false;
				signOutPressed = false;
				achievementsPressed = false;
				leaderboardsPressed = false;

				// Each action repeats its highlight's login condition and returns at once, which
				// drops any later events in this frame's list.
				if(OverlapTester.pointInRectangle(logInBounds, touchPoint) && !Settings.googlePlayLogin) {
					Assets.playSound(Assets.click);
					game.googleGameSignIn();
					return;
				}
				
				if(OverlapTester.pointInRectangle(logOutBounds, touchPoint) && Settings.googlePlayLogin) {
					Assets.playSound(Assets.click);
					game.googleGameSignOut();
					return;
				}
				
				if(OverlapTester.pointInRectangle(achievementsBounds, touchPoint) && Settings.googlePlayLogin) {
					Assets.playSound(Assets.click);
					game.launchAchievements();
					return;
				}
				
				if(OverlapTester.pointInRectangle(leaderboardsBounds, touchPoint) && Settings.googlePlayLogin) {
					Assets.playSound(Assets.click);
					game.launchLeaderboards();
					return;
				}
				
				// A release off all buttons closes the panel only outside y 280–520. That band
				// covers the panel, drawn at y 400 with height 224 (288–512), plus a small margin.
				// A tap inside the band but off the buttons does nothing.
				if(touchPoint.y > 520 || touchPoint.y < 280) {
					Assets.playSound(Assets.click);
					state = MENU_NORMAL;
				}
			}
		}
		
		// Back closes the panel and restarts the half-second timer, so a held back key is not also
		// read by updateNormal as a request to quit.
		if(game.getInput().isKeyPressed(KeyEvent.KEYCODE_BACK) && (System.nanoTime() - startTime) > 500000000) {
			state = MENU_NORMAL;
			startTime = System.nanoTime();
		}
	}
	
	public void updatePopup(float deltaTime) {
		
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();

		int len = touchEvents.size();
		for(int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
						
			// Same pattern as the other states: dragging lights whichever popup button is under
			// the finger and unlights the rest.
			if(event.type == TouchEvent.TOUCH_DRAGGED) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				
				if(OverlapTester.pointInRectangle(rateBounds, touchPoint)) {
					ratePressed = true;
				} else {
					ratePressed = false;
				}
				if(OverlapTester.pointInRectangle(writeBounds, touchPoint)) {
					writePressed = true;
				} else {
					writePressed = false;
				}
				if(OverlapTester.pointInRectangle(nothanksBounds, touchPoint)) {
					nothanksPressed = true;
				} else {
					nothanksPressed = false;
				}
			}
			// A press lights the first popup button it hits, tested in the order rate, write,
			// no-thanks.
			if (event.type == TouchEvent.TOUCH_DOWN) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				
				if(OverlapTester.pointInRectangle(rateBounds, touchPoint)) {
					ratePressed = true;
					continue;
				}
				if(OverlapTester.pointInRectangle(writeBounds, touchPoint)) {
					writePressed = true;
					continue;
				}
				if(OverlapTester.pointInRectangle(nothanksBounds, touchPoint)) {
					nothanksPressed = true;
					continue;
				}
			}
			
			if(event.type == TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				
				// All three highlights drop before the tests, so a release outside every button
				// leaves none lit and the popup open.
				ratePressed = false;
				writePressed = false;
				nothanksPressed = false;

				if(OverlapTester.pointInRectangle(rateBounds, touchPoint)) {
					Assets.playSound(Assets.click);
					// Settings.build picks the store page. Any other value opens nothing, but the
					// popup still closes.
					if(Settings.build == Settings.BUILD_GOOGLE) game.goToWeb(game.getMyString(R.string.googlePlay_URL));
					if(Settings.build == Settings.BUILD_AMAZON) game.goToWeb(game.getMyString(R.string.amazon_URL));
					if(Settings.build == Settings.BUILD_HANDSTER) game.goToWeb(game.getMyString(R.string.handster_URL));
					if(Settings.build == Settings.BUILD_GETJAR) game.goToWeb(game.getMyString(R.string.getJar_URL));
					state = MENU_NORMAL;
					return;
				}
				// Passes three feedback strings to game.writeMail, then closes the popup whatever
				// the outcome of that call.
				if(OverlapTester.pointInRectangle(writeBounds, touchPoint)) {
					Assets.playSound(Assets.click);
					game.writeMail(game.getMyString(R.string.feedback_email), game.getMyString(R.string.feedback_subject), game.getMyString(R.string.feedback_sendVia));
					state = MENU_NORMAL;
					return;
				}
				if(OverlapTester.pointInRectangle(nothanksBounds, touchPoint)) {
					Assets.playSound(Assets.click);
					state = MENU_NORMAL;
					return;
				}
			}
		}
		// As in the sign-in panel, back closes the popup and restarts the timer.
		if(game.getInput().isKeyPressed(KeyEvent.KEYCODE_BACK) && (System.nanoTime() - startTime) > 500000000) {
			state = MENU_NORMAL;
			startTime = System.nanoTime();
		}
		
	}
	
	public void updateNormal(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();

		int len = touchEvents.size();
		for(int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			
			if(event.type == TouchEvent.TOUCH_DRAGGED) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				if(OverlapTester.pointInRectangle(soundBounds, touchPoint)) {
					soundPressed = true;
				} else {
					soundPressed = false;
				}
				if(OverlapTester.pointInRectangle(costumeBounds, touchPoint)) {
					costumePressed = true;
				} else {
					costumePressed = false;
				}
				if(OverlapTester.pointInRectangle(playBounds, touchPoint)) {
					startPressed = true;
				} else {
					startPressed = false;
				}
				if(OverlapTester.pointInRectangle(highscoresBounds, touchPoint)) {
					highscoresPressed = true;
				} else {
					highscoresPressed = false;
				}
				if(OverlapTester.pointInRectangle(objectivesBounds, touchPoint)) {
					objectivesPressed = true;
				} else {
					objectivesPressed = false;
				}
				if(OverlapTester.pointInRectangle(helpBounds, touchPoint)) {
					helpPressed = true;
				} else {
					helpPressed = false;
				}
			}
			
			// A press only highlights; the action runs on release. The first hit goes on to the
			// next event, which may be the release in the same batch.
			if(event.type == TouchEvent.TOUCH_DOWN) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				
				if(OverlapTester.pointInRectangle(soundBounds, touchPoint)) {
					soundPressed = true;
					continue;
				}
				if(OverlapTester.pointInRectangle(costumeBounds, touchPoint)) {
					costumePressed = true;
					continue;
				}
				if(OverlapTester.pointInRectangle(playBounds, touchPoint)) {
					startPressed = true;
					continue;
				}
				if(OverlapTester.pointInRectangle(highscoresBounds, touchPoint)) {
					highscoresPressed = true;
					continue;
				}
				if(OverlapTester.pointInRectangle(objectivesBounds, touchPoint)) {
					objectivesPressed = true;
					continue;
				}
				if(OverlapTester.pointInRectangle(helpBounds, touchPoint)) {
					helpPressed = true;
					continue;
				}
				
			}
			
			if(event.type == TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				
				// Buttons are tried in this order on release, and the first hit wins. The ones
				// that switch screens leave their highlight set, since this screen is being left.
				if(OverlapTester.pointInRectangle(playBounds, touchPoint)) {
					Assets.playSound(Assets.click);
					game.setScreen(new GameScreen(game));
					game.createAd();
					return;
				}
				if(OverlapTester.pointInRectangle(highscoresBounds, touchPoint)) {
					Assets.playSound(Assets.click);
					game.setScreen(new HighscoresScreen(game));
					return;
				}
				if(OverlapTester.pointInRectangle(objectivesBounds, touchPoint)) {
					Assets.playSound(Assets.click);
					game.setScreen(new ObjectivesScreen(game));
					return;
				}
				if(OverlapTester.pointInRectangle(helpBounds, touchPoint)) {
					Assets.playSound(Assets.click);
					helpPressed = false;
					game.setScreen(new Helpscreen1(game));
					return;
				}
				// Sound and costume keep the player on this screen, so they clear their own
				// highlight before returning.
				if(OverlapTester.pointInRectangle(soundBounds, touchPoint)) {
					Assets.playSound(Assets.click);
					Settings.soundEnabled = !Settings.soundEnabled;
					soundPressed = false;
					return;
				}
				// The gamepad area opens the sign-in panel; it has no highlight flag, so it never
				// draws pressed.
				if(OverlapTester.pointInRectangle(playServicesBounds, touchPoint)) {
					Assets.playSound(Assets.click);
					state = MENU_PLAY;
					return;
				}
				// Works only once kingOfTheJungleGift is owned, the same condition under which
				// present draws the button. currentOutfit wraps after numberOfUnlockedOutfits:
				// with two gifts it runs 0, 1, 2, 0.
				if(OverlapTester.pointInRectangle(costumeBounds, touchPoint) && Settings.kingOfTheJungleGift) {
					Assets.playSound(Assets.click);
					costumePressed = false;
					Settings.currentOutfit++;
					if(Settings.currentOutfit > numberOfUnlockedOutfits)
						Settings.currentOutfit = 0;
					return;
				}
				
				// Debug areas respond only with Settings.debug on, and they are tested after every
				// regular button.
				if(Settings.debug) {
					if(OverlapTester.pointInRectangle(debugUnlockBounds, touchPoint)) {
						Assets.playSound(Assets.click);
						unlockSettings();
						return;
					}
					if(OverlapTester.pointInRectangle(debugResetBounds, touchPoint)) {
						Assets.playSound(Assets.click);
						resetSettings();
						return;
					}
					if(OverlapTester.pointInRectangle(debugFeedbackBounds, touchPoint)) {
						Assets.playSound(Assets.click);
						state = MENU_POPUP;
						return;
					}
				}
			}
		}
		
		// Back on the normal menu quits through game.kill, but only 0.5 s after construction or
		// after a panel was closed with back.
		if(game.getInput().isKeyPressed(KeyEvent.KEYCODE_BACK) && (System.nanoTime() - startTime) > 500000000) {
			game.kill();
		}
		
		// Swings the tilt at 20 per unit of deltaTime and bounces at ±3. With deltaTime 0.1, a
		// tilt of 2 would reach 4; it is clamped to 3 and turns back.
		if(startRight) {
			startRot += deltaTime * 20;
		}
		if(!startRight) {
			startRot -= deltaTime * 20;
		}
		if(startRot > 3) {
			startRot = 3;
			startRight = false;
		}
		if(startRot < -3) {
			startRot = -3;
			startRight = true;
		}
	}

	/**
	 * Debug reset back to a fresh profile, with highscores 100, 50, 30, 20, 10. feedbackRequested
	 * is cleared, but lifetimeJumps is zeroed too, so the popup needs another 500-plus jumps
	 * before a later menu shows it.
	 */
	private void resetSettings() {
		
		numberOfUnlockedOutfits = 0;
		
		Settings.achievements = 0;
		Settings.soundEnabled = true;
		Settings.feedbackRequested = false;
		
		Settings.highscores[0] = 100;
		Settings.highscores[1] = 50;
		Settings.highscores[2] = 30;
		Settings.highscores[3] = 20;
		Settings.highscores[4] = 10;
		
		Settings.currentOutfit = 0;
		Settings.kingOfTheJungleGift = false;
		Settings.macheteGift = false;
		Settings.bgGift = false;
		Settings.magicTreeGift = false;
		Settings.knightJorvisGift = false;
		Settings.bowGift = false;
		Settings.robinHoodJorvisGift = false;
		Settings.fairyGift = false;
		
		Settings.lifetimeJumps = 0;
		Settings.lifetimeWebs = 0;
		Settings.lifetimeMacheteKills = 0;
		Settings.lifetimePerfectStarts = 0;
		Settings.lifetimeFariesCaught = 0;
		Settings.lifetimeMagicTrees = 0;
		
		Settings.ac500points = false;
		Settings.ac1000points = false;
		Settings.ac2500points = false;
		Settings.ac10000points = false;
		Settings.ac100000points = false;
		Settings.acHatlessHero = false;
		Settings.acSpiderSlayer = false;
		Settings.acDragonRider = false;
		Settings.acMagicJack = false;
		Settings.acSlipperySnakes = false;
		Settings.acRiskyRodent = false;
		Settings.acNinjaMouse = false;
		Settings.acJungleJumper = false;
		Settings.acWebWanderer = false;
		Settings.acMightyMouse = false;
		Settings.acAwesomeArcher = false;
		Settings.acFairyFinder = false;
		Settings.acSpruceSpelunker = false;
		Settings.acFullMetalJorvis = false;
		Settings.acNakedBlade = false;
		Settings.acStealFromTheRich = false;
		Settings.acBeefyBowman = false;
		Settings.acBeanThief = false;
		Settings.acSpiritOfTheWoods = false;
		Settings.acNakedSkies = false;
		Settings.acSnakemaster = false;
		Settings.acAcrophobia = false;
		Settings.acBadBeans = false;
		Settings.acRottenEggs = false;
		Settings.acEggThief = false;
		
	}

	/**
	 * Debug unlock that grants everything. numberOfUnlockedOutfits 3 matches the three outfit
	 * gifts set true, and achievements 30 matches the thirty ac flags set below. The lifetime
	 * counts pass the popup's 500-jump threshold, but that threshold is read only when a menu is
	 * built.
	 */
	private void unlockSettings() {
		numberOfUnlockedOutfits = 3;
		
		Settings.achievements = 30;
		
		Settings.kingOfTheJungleGift = true;
		Settings.macheteGift = true;
		Settings.bgGift = true;
		Settings.magicTreeGift = true;
		Settings.knightJorvisGift = true;
		Settings.bowGift = true;
		Settings.robinHoodJorvisGift = true;
		Settings.fairyGift = true;
		
		Settings.lifetimeJumps = 50000;
		Settings.lifetimeWebs = 10000;
		Settings.lifetimeMacheteKills = 10000;
		Settings.lifetimePerfectStarts = 1000;
		Settings.lifetimeFariesCaught = 1000;
		Settings.lifetimeMagicTrees = 1000;
		
		Settings.ac500points = true;
		Settings.ac1000points = true;
		Settings.ac2500points = true;
		Settings.ac10000points = true;
		Settings.ac100000points = true;
		Settings.acHatlessHero = true;
		Settings.acSpiderSlayer = true;
		Settings.acDragonRider = true;
		Settings.acMagicJack = true;
		Settings.acSlipperySnakes = true;
		Settings.acRiskyRodent = true;
		Settings.acNinjaMouse = true;
		Settings.acJungleJumper = true;
		Settings.acWebWanderer = true;
		Settings.acMightyMouse = true;
		Settings.acAwesomeArcher = true;
		Settings.acFairyFinder = true;
		Settings.acSpruceSpelunker = true;
		Settings.acFullMetalJorvis = true;
		Settings.acNakedBlade = true;
		Settings.acStealFromTheRich = true;
		Settings.acBeefyBowman = true;
		Settings.acBeanThief = true;
		Settings.acSpiritOfTheWoods = true;
		Settings.acNakedSkies = true;
		Settings.acSnakemaster = true;
		Settings.acAcrophobia = true;
		Settings.acBadBeans = true;
		Settings.acRottenEggs = true;
		Settings.acEggThief = true;
		
		
	}

	/**
	 * Draws in four batches: world scenery, menu buttons, title, then the GUI overlay. Each batch
	 * uses one atlas, so this order decides what lies on top; for example, the title covers the
	 * menu background.
	 */
	@Override
	public void present(float deltaTime) {
		GL10 gl = glGraphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        
        guiCam.setViewportAndMatrices();
        gl.glEnable(GL10.GL_TEXTURE_2D);
        
        // Scenery drawn in every state, beneath the menu and panels; the gift flags add the
        // machete, bow, arrows and fairy.
        batcher.beginBatch(Assets.worldAtlas);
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
        batcher.drawSprite(-80, 400, -367.36f, 183.68f, -4, -157.44f, -26.24f, Assets.leaf);
        batcher.drawSprite(-80, 260, -412.16f, 206.08f, -35, -176.64f, -29.44f, Assets.leaf);
        batcher.drawSprite(580, 370, 358.4f, 179.2f, 13, 153.6f, -25.6f, Assets.leaf);
        batcher.drawSprite(560, 200, 448, 224, 35, 192, -16, Assets.leaf);
        batcher.drawSprite(565, 820, 483.84003f, 241.92001f, 37, 207.36002f, -34.56f, Assets.leaf);
        if(Settings.macheteGift)
        	batcher.drawSprite(84, 320, 160, 224, Assets.machete);
        batcher.drawSprite(368, 400, 224, 800, Assets.bigLiana);
        if(Settings.bowGift) {
            batcher.drawSprite(255, 160, 32, 96, -30, 0, -64, Assets.fancyArrow);
            batcher.drawSprite(255, 160, 32, 96, -33, 0, -68, Assets.fancyArrow);
            batcher.drawSprite(255, 160, 32, 96, -35, 0, -59, Assets.fancyArrow);
            batcher.drawSprite(250, 216, 384, 96, -50, Assets.fancyBow);
        }
        if(Settings.fairyGift)
            batcher.drawSprite(393, 575, 160, 288, Assets.bigFairy);
        // currentOutfit 0–3 picks the player sprite, with 0 the default outfit.
        if(Settings.currentOutfit == 0)
        	outfit = Assets.explorerJorvis;
        if(Settings.currentOutfit == 1)
        	outfit = Assets.kingJorvis;
        if(Settings.currentOutfit == 2)
        	outfit = Assets.armorJorvis;
        if(Settings.currentOutfit == 3)
        	outfit = Assets.robinJorvis;
        batcher.drawSprite(180, 208, 320, 352, outfit);
        // The bow string is drawn after the player, so it appears in front of the figure.
        if(Settings.bowGift)
            batcher.drawSprite(250, 216, 10, 350, 40, 36, 0, Assets.fancyBowString);
        batcher.endBatch();
        
        // Menu buttons appear only in the normal state. A pressed button is drawn at 300×60
        // instead of 320×64, and the pressed start button loses its tilt.
        if(state == MENU_NORMAL) {
	        batcher.beginBatch(Assets.guiAtlas);
	        batcher.drawSprite(176, 512, 320, 352, Assets.mainMenuBG);
	        if(helpPressed == false) {
	        	batcher.drawSprite(176, 400, 320, 64, 2, Assets.help);
	        } else {
	        	batcher.drawSprite(176, 400, 300, 60, 2, Assets.help);
	        }
	        if(objectivesPressed == false) {
	        	batcher.drawSprite(176, 464, 320, 64, -3, Assets.objectives);
	        } else {
	        	batcher.drawSprite(176, 464, 300, 60, -3, Assets.objectives);
	        }
	        if(highscoresPressed == false) {
	        	batcher.drawSprite(176, 528, 320, 64, 3, Assets.highScores);
	        } else {
	        	batcher.drawSprite(176, 528, 300, 60, 3, Assets.highScores);
	        }
	        if(startPressed == false) {
	        	batcher.drawSprite(176, 608, 320, 96, startRot, Assets.startButton);
	        } else {
	        	batcher.drawSprite(176, 608, 300, 90, Assets.startButton);
	        }
	        batcher.endBatch();
        }
        
        // Title in its own world-atlas batch, drawn after the menu so it overlaps the menu
        // background.
        batcher.beginBatch(Assets.worldAtlas);
        batcher.drawSprite(240, 720, 480, 160, Assets.title);
        batcher.endBatch();
        
        batcher.beginBatch(Assets.guiAtlas);
        
        if(state == MENU_NORMAL) {
        
        	// Shown when signed out and while displayTime is below 5. Text x is 240 minus 7 per
        	// character after the first, which centers the text on 240 at 14 units a character: a
        	// 10-character string starts at 240 − 9×7 = 177.
        	if(!Settings.googlePlayLogin && displayTime < 5) {
        		Assets.font.drawText(batcher, game.getMyString(R.string.login_prompt), (240 - ((game.getMyString(R.string.login_prompt).length() - 1) * 7)), 136, -18);
        		batcher.drawSprite(240, 110, 32, 32, 90, Assets.whiteArrow);
        	}
	        
	        // The gamepad sits over playServicesBounds, the area that opens the sign-in panel.
	        batcher.drawSprite(240, 48, 96, 64, Assets.gamepad);
	        // The pressed sound button shrinks from 96 to 84; the cross drawn over it marks sound
	        // as off.
	        if(soundPressed) {
	            batcher.drawSprite(64, 64, 84, 84, Assets.emptyButton2);
	            batcher.drawSprite(64, 64, 84, 84, 7, Assets.emptyButton);
	            batcher.drawSprite(64, 64, 84, 84, 7, Assets.soundButton);
	            if(!Settings.soundEnabled)
	                batcher.drawSprite(64, 64, 84, 84, Assets.cross);
	        } else {
	            batcher.drawSprite(64, 64, 96, 96, Assets.emptyButton2);
	            batcher.drawSprite(64, 64, 96, 96, 7, Assets.emptyButton);
	            batcher.drawSprite(64, 64, 96, 96, 7, Assets.soundButton);
	            if(!Settings.soundEnabled)
	                batcher.drawSprite(64, 64, 96, 96, Assets.cross);
	        }
	        if(Settings.kingOfTheJungleGift) {
	            if(costumePressed) {
	                batcher.drawSprite(416, 64, 84, 84, Assets.emptyButton2);
	                batcher.drawSprite(416, 64, 84, 84, 7, Assets.emptyButton);
	                batcher.drawSprite(416, 64, 72, 72, 7, Assets.costumeButton);
	            } else {
	                batcher.drawSprite(416, 64, 96, 96, Assets.emptyButton2);
	                batcher.drawSprite(416, 64, 96, 96, 7, Assets.emptyButton);
	                batcher.drawSprite(416, 64, 84, 84, 7, Assets.costumeButton);
	            }
	        }
	        // Debug buttons line up with the debug bounds at y 600, 500 and 400.
	        if(Settings.debug) {
	            batcher.drawSprite(416, 600, 96, 96, Assets.emptyButton);
	            Assets.font3.drawText(batcher, "unlock", 384, 616, -9);
	            Assets.font3.drawText(batcher, "all", 384, 584, -9);

	            batcher.drawSprite(416, 500, 96, 96, Assets.emptyButton);
	            Assets.font3.drawText(batcher, "reset", 384, 500, -9);
	            
	            batcher.drawSprite(416, 400, 96, 96, Assets.emptyButton);
	            Assets.font3.drawText(batcher, "feedback", 384, 400, -9);
	            
	        }
        }
	        
        // Feedback popup: three message lines and two wide boxes. A pressed box shrinks to 440×118
        // and its text scales by 0.9, so the centering offset is scaled by 0.9 as well.
        if(state == MENU_POPUP) {
        	batcher.drawSprite(480 * 0.5f, 800 * 0.675f, 480, 224, Assets.pauseMenuBG);
        	Assets.font.drawText(batcher, game.getMyString(R.string.feedback_message_1), (240 - (((game.getMyString(R.string.feedback_message_1)).length() - 1) * 7)), 580, -18);
        	Assets.font.drawText(batcher, game.getMyString(R.string.feedback_message_2), (240 - (((game.getMyString(R.string.feedback_message_2)).length() - 1) * 7)), 540, -18);
        	Assets.font.drawText(batcher, game.getMyString(R.string.feedback_message_3), (240 - (((game.getMyString(R.string.feedback_message_3)).length() - 1) * 7)), 500, -18);
        	if(ratePressed == false) {
        		batcher.drawSprite(480 * 0.5f, 800 * 0.4125f, 480, 128, Assets.amBox);
        		Assets.font.drawText(batcher, game.getMyString(R.string.feedback_rateButton_1), (240 - (((game.getMyString(R.string.feedback_rateButton_1)).length() - 1) * 7)), 350, -18);
        		Assets.font.drawText(batcher, game.getMyString(R.string.feedback_rateButton_2), (240 - (((game.getMyString(R.string.feedback_rateButton_2)).length() - 1) * 7)), 310, -18);
        	} else {
        		batcher.drawSprite(480 * 0.5f, 800 * 0.4125f, 440, 118, Assets.amBox);
        		Assets.font.drawText(batcher, game.getMyString(R.string.feedback_rateButton_1), 240 - (((game.getMyString(R.string.feedback_rateButton_1)).length() - 1) * 7 * 0.9f), 348, -18, 0.9f);
        		Assets.font.drawText(batcher, game.getMyString(R.string.feedback_rateButton_2), 240 - (((game.getMyString(R.string.feedback_rateButton_2)).length() - 1) * 7 * 0.9f), 312, -18, 0.9f);
        	}
        	if(writePressed == false) {
        		batcher.drawSprite(480 * 0.5f, 800 * 0.2525f, 480, 128, Assets.amBox);
        		Assets.font.drawText(batcher, game.getMyString(R.string.feedback_writeButton_1), (240 - (((game.getMyString(R.string.feedback_writeButton_1)).length() - 1) * 7)), 222, -18);
        		Assets.font.drawText(batcher, game.getMyString(R.string.feedback_writeButton_2), (240 - (((game.getMyString(R.string.feedback_writeButton_2)).length() - 1) * 7)), 182, -18);
        	} else {
        		batcher.drawSprite(480 * 0.5f, 800 * 0.2525f, 440, 118, Assets.amBox);
        		Assets.font.drawText(batcher, game.getMyString(R.string.feedback_writeButton_1), 240 - (((game.getMyString(R.string.feedback_writeButton_1)).length() - 1) * 7 * 0.9f), 220, -18, 0.9f);
        		Assets.font.drawText(batcher, game.getMyString(R.string.feedback_writeButton_2), 240 - (((game.getMyString(R.string.feedback_writeButton_2)).length() - 1) * 7 * 0.9f), 184, -18, 0.9f);
        	}
        	if(nothanksPressed == false) {
        		batcher.drawSprite(480 * 0.5f, 800 * 0.1f, 224, 96, Assets.nothanksButton);
        	} else {
        		batcher.drawSprite(480 * 0.5f, 800 * 0.1f, 203, 87, Assets.nothanksButton);
        	}
        }

        // Signed out, the panel shows only the sign-in button; signed in, it shows sign-out,
        // achievements and leaderboards, matching the login checks in updatePlay.
        if(state == MENU_PLAY) {
        	batcher.drawSprite(480 * 0.5f, 800 * 0.5f, 480, 224, Assets.pauseMenuBG);
        	batcher.drawSprite(480 * 0.5f, 800 * 0.625f, 96, 64, Assets.gamepad);
        	
        	if(!Settings.googlePlayLogin) {
        		if(!signInPressed) {
        			batcher.drawSprite(480 * 0.5f, 800 * 0.5f, 192, 64, Assets.googlePlus);
        		} else {
        			batcher.drawSprite(480 * 0.5f, 800 * 0.5f, 168, 56, Assets.googlePlus);
        		}
        	} else {
        		if(!signOutPressed) {
        			batcher.drawSprite(480 * 0.5f, 800 * 0.42f, 160, 48, 3, Assets.emptyButton);
        			Assets.font.drawText(batcher, game.getMyString(R.string.play_signOut), (240 - (((game.getMyString(R.string.play_signOut)).length() - 1) * 7)), 336, -18);
        		} else {
        			batcher.drawSprite(480 * 0.5f, 800 * 0.42f, 140, 42, 3, Assets.emptyButton);
        			Assets.font.drawText(batcher, game.getMyString(R.string.play_signOut), 240 - (((game.getMyString(R.string.play_signOut)).length() - 1) * 7 * 0.9f), 336, -18, 0.9f);
        		}
        		
        		if(!achievementsPressed) {
        			batcher.drawSprite(140, 416, 96, 96, 7, Assets.emptyButton);
        			batcher.drawSprite(140, 416, 64, 96, 7, Assets.achievements);
        		} else {
        			batcher.drawSprite(140, 416, 84, 84, 7, Assets.emptyButton);
        			batcher.drawSprite(140, 416, 56, 84, 7, Assets.achievements);
        		}

        		if(!leaderboardsPressed) { 
        			batcher.drawSprite(320, 416, 96, 96, 7, Assets.emptyButton);
        			batcher.drawSprite(320, 416, 96, 96, 7, Assets.leaderboards);
        		} else {
        			batcher.drawSprite(320, 416, 84, 84, 7, Assets.emptyButton);
        			batcher.drawSprite(320, 416, 84, 84, 7, Assets.leaderboards);
        		}
        	}
        }
        
        batcher.endBatch();	
        
        // Blending is turned off after the last batch; the next present turns it on again after
        // drawing the background.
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
