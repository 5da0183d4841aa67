/*
 * Shows a vertically scrolling objectives page: a grid of eight gift buttons above a list of
 * thirty achievement rows, all shifted by one shared scroll offset y. update turns touch events
 * into dragging, momentum scrolling and gift presses, then moves the touch rectangles to follow y.
 * present draws the fixed backdrop and then every scrolled element at its base position plus y. A
 * gift can be pressed and opened only when its Settings unlock flag is set, and each gift's star
 * count comes from Settings.achievements.
 */
package com.selsaza.games.JungleJumper;

import android.view.KeyEvent;

import com.selsaza.games.framework.Game;
import com.selsaza.games.framework.Input;
import com.selsaza.games.framework.gl.Camera2D;
import com.selsaza.games.framework.gl.SpriteBatcher;
import com.selsaza.games.framework.gl.TextureRegion;
import com.selsaza.games.framework.impl.GLScreen;
import com.selsaza.games.framework.math.OverlapTester;
import com.selsaza.games.framework.math.Rectangle;
import com.selsaza.games.framework.math.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class ObjectivesScreen extends GLScreen{
	
	/**
	 * Scroll offset added to every gift, the banner and every achievement row; it is kept within
	 * 0..3460 at the end of each update, and 0 shows the top of the page.
	 */
	float y = 0.0f;
	/**
	 * Difference between the touch-down point and y, so that a drag can set y to finger y minus
	 * startY and the content stays under the finger.
	 */
	float startY = 0.0f;
	/**
	 * Movement of the finger per event (previous minus current world y), reused as momentum: while
	 * no finger is down, each update subtracts it from y after clamping it to ±10, then shrinks
	 * it.
	 */
	float dif = 0.0f;
	/**
	 * World y of the previous down or drag event, needed to compute dif.
	 */
	float lastTouchPoint = 0.0f;
	/**
	 * True between touch down and touch up; momentum is not applied while it is set.
	 */
	boolean touching = false;
	
	/**
	 * Pressed flags make renderGift draw the matching gift icon smaller; they are set only for
	 * unlocked gifts under the finger and cleared on touch up.
	 */
	boolean machetePressed = false;
	boolean kingPressed = false;
	boolean fairyPressed = false;
	boolean knightPressed = false;
	boolean bowPressed = false;
	boolean robinPressed = false;
	boolean treePressed = false;
	boolean bgPressed = false;

	/**
	 * Fixed 480x800 world space; touches are converted into it before any hit test, and all
	 * drawing uses its coordinates.
	 */
	Camera2D guiCam = new Camera2D(glGraphics, 480, 800);
	SpriteBatcher batcher = new SpriteBatcher(glGraphics, 2000);
	Vector2 touchPoint = new Vector2();
	/**
	 * Construction time, used to ignore a back press within the first 500 ms.
	 */
	long startTime = System.nanoTime();
	
	/**
	 * Base boxes for the top gift row at y = 0; update moves them to base + y each frame. Taking
	 * the first two arguments as the lower-left corner, each covers the card renderGift draws: the
	 * machete card, centered at (80, 604) with size 96x128, spans x 32..128 and y 540..668.
	 */
	Rectangle macheteBounds = new Rectangle(32, 540, 96, 128);
	Rectangle kingOfTheJungleBounds = new Rectangle(136, 540, 96, 128);
	Rectangle fairyBounds = new Rectangle(248, 540, 96, 128);
	Rectangle knightJorvisBounds = new Rectangle(352, 540, 96, 128);
	/**
	 * Bottom-row boxes sit 130 below the top row, matching gift centers at 490 + y rather than 620
	 * + y.
	 */
	Rectangle bowBounds = new Rectangle(32, 410, 96, 128);
	Rectangle robinHoodJorvisBounds = new Rectangle(136, 410, 96, 128);
	Rectangle magicTreeBounds = new Rectangle(248, 410, 96, 128);
	Rectangle bgBounds = new Rectangle(352, 410, 96, 128);
	
	public ObjectivesScreen(Game game) {
		super(game);
	}

	/**
	 * Handles this frame's touches in order, then applies momentum, the back key, clamping and
	 * friction; the bounds move last, so the next frame's hit tests match this frame's y.
	 */
	@Override
	public void update(float deltaTime) {

		// This loop indicates if the player is interacting with the
		// UI, and initiates transitions and sound effects.
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();
	
		int len = touchEvents.size();
		for(int i = 0; i < len; i++){
			Input.TouchEvent event = touchEvents.get(i);
			
			// touch down
			if(event.type == Input.TouchEvent.TOUCH_DOWN) {

				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				// This is where we set the starting Y position for drags.
				startY = touchPoint.y - y;
				lastTouchPoint = touchPoint.y;
				touching = true;
				
				// Only unlocked gifts show a pressed state; a touch on a locked one is ignored
				// here and on release.
				if(Settings.macheteGift && OverlapTester.pointInRectangle(macheteBounds, touchPoint)) machetePressed = true;
				if(Settings.kingOfTheJungleGift && OverlapTester.pointInRectangle(kingOfTheJungleBounds, touchPoint)) kingPressed = true;
				if(Settings.magicTreeGift && OverlapTester.pointInRectangle(magicTreeBounds, touchPoint)) treePressed = true;
				if(Settings.knightJorvisGift && OverlapTester.pointInRectangle(knightJorvisBounds, touchPoint)) knightPressed = true;
				if(Settings.bowGift && OverlapTester.pointInRectangle(bowBounds, touchPoint)) bowPressed = true;
				if(Settings.robinHoodJorvisGift && OverlapTester.pointInRectangle(robinHoodJorvisBounds, touchPoint)) robinPressed = true;
				if(Settings.fairyGift && OverlapTester.pointInRectangle(fairyBounds, touchPoint)) fairyPressed = true;
				if(Settings.bgGift && OverlapTester.pointInRectangle(bgBounds, touchPoint)) bgPressed = true;
			}
			// touch dragged
			if(event.type == Input.TouchEvent.TOUCH_DRAGGED) {

				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				// dif is positive when world y decreases between events, and the later y -= dif
				// keeps moving the page in that same direction after release.
				dif = lastTouchPoint - touchPoint.y;
				y = touchPoint.y - startY;
				lastTouchPoint = touchPoint.y;
				
				// Checked again on every drag so the pressed look follows the finger on and off
				// each gift.
				if(Settings.macheteGift && OverlapTester.pointInRectangle(macheteBounds, touchPoint)) machetePressed = true;else machetePressed = false;
				if(Settings.kingOfTheJungleGift && OverlapTester.pointInRectangle(kingOfTheJungleBounds, touchPoint)) kingPressed = true;else kingPressed = false;
				if(Settings.magicTreeGift && OverlapTester.pointInRectangle(magicTreeBounds, touchPoint)) treePressed = true;else treePressed = false;
				if(Settings.knightJorvisGift && OverlapTester.pointInRectangle(knightJorvisBounds, touchPoint)) knightPressed = true;else knightPressed = false;
				if(Settings.bowGift && OverlapTester.pointInRectangle(bowBounds, touchPoint)) bowPressed = true;else bowPressed = false;
				if(Settings.robinHoodJorvisGift && OverlapTester.pointInRectangle(robinHoodJorvisBounds, touchPoint)) robinPressed = true;else robinPressed = false;
				if(Settings.fairyGift && OverlapTester.pointInRectangle(fairyBounds, touchPoint)) fairyPressed = true;else fairyPressed = false;
				if(Settings.bgGift && OverlapTester.pointInRectangle(bgBounds, touchPoint)) bgPressed = true;else bgPressed = false;
				
			}
			// touch up
			if(event.type == Input.TouchEvent.TOUCH_UP) {

				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				// All pressed flags are cleared before the hit test, so even a release that opens
				// a screen leaves none set.
				machetePressed = false;
				kingPressed = false;
				fairyPressed = false;
				knightPressed = false;
				bowPressed = false;
				robinPressed = false;
				treePressed = false;
				bgPressed = false;
				
				// A release over an unlocked gift opens it even after a drag. The x starts are at
				// least 104 apart and the rows 130 apart, which exceeds the 96x128 box size, so at
				// most one branch fires per release.
				if(Settings.macheteGift && OverlapTester.pointInRectangle(macheteBounds, touchPoint)){
					Assets.playSound(Assets.click);
					game.setScreen(new GiftMacheteScreen(game));
				
				}
				if(Settings.kingOfTheJungleGift && OverlapTester.pointInRectangle(kingOfTheJungleBounds, touchPoint)){
					Assets.playSound(Assets.click);
					game.setScreen(new GiftKingOfTheJungleScreen(game));
				
				}
				if(Settings.magicTreeGift && OverlapTester.pointInRectangle(magicTreeBounds, touchPoint)){
					Assets.playSound(Assets.click);
					game.setScreen(new GiftMagicTreeScreen(game));
				
				}
				if(Settings.knightJorvisGift && OverlapTester.pointInRectangle(knightJorvisBounds, touchPoint)){
					Assets.playSound(Assets.click);
					game.setScreen(new GiftKnightJorvisScreen(game));
				
				}
				if(Settings.bowGift && OverlapTester.pointInRectangle(bowBounds, touchPoint)){
					Assets.playSound(Assets.click);
					game.setScreen(new GiftBowScreen(game));
				
				}
				if(Settings.robinHoodJorvisGift && OverlapTester.pointInRectangle(robinHoodJorvisBounds, touchPoint)){
					Assets.playSound(Assets.click);
					game.setScreen(new GiftRobinHoodJorvisScreen(game));
				
				}
				if(Settings.fairyGift && OverlapTester.pointInRectangle(fairyBounds, touchPoint)){
					Assets.playSound(Assets.click);
					game.setScreen(new GiftFairyScreen(game));
				
				}
				if(Settings.bgGift && OverlapTester.pointInRectangle(bgBounds, touchPoint)){
					Assets.playSound(Assets.click);
					game.setScreen(new GiftBgScreen(game));
				
				}
				// touching clears after the release, so momentum from the last drag's dif resumes
				// in this same update.
				touching = false;
			}
		}

		// Clamp the scroll speed.
		if(dif < -10) dif = -10.f;
		if(dif > 10) dif = 10.f;
		
		// While released, y keeps moving by dif each frame; starting at the cap of 10 with 0.95
		// damping, dif needs about 90 frames to fall under 0.1 and the page slides close to 200
		// units.
		if(touching == false) y -= dif;
		
		// Return to the main menu on back, ignoring presses within the first 500ms.
		if(game.getInput().isKeyPressed(KeyEvent.KEYCODE_BACK) && System.nanoTime() - startTime > 500000000l){
			game.setScreen(new MainMenuScreen(game));
		}
		
		// Clamp the scroll position.
		if(y > 3460) y = 3460;
		if(y < 0) y = 0;
		
		// Emulate friction by damping the scroll speed.
		dif *= 0.95f;
		// Stops the drift once dif is below 0.1 instead of letting it decay forever.
		if(dif < 0.1f && dif > -0.1f) dif = 0;
		
		// Move the touch bounds along with the scrolled gifts.
		macheteBounds.updateY(540 + y);
		kingOfTheJungleBounds.updateY(540 + y);
		fairyBounds.updateY(540 + y);
		knightJorvisBounds.updateY(540 + y);
		bowBounds.updateY(410 + y);
		robinHoodJorvisBounds.updateY(410 + y);
		magicTreeBounds.updateY(410 + y);
		bgBounds.updateY(410 + y);
		
	}

	/**
	 * Draws in two batches: worldAtlas for the backdrop, leaves and gifts, then guiAtlas for the
	 * banner and the achievement rows. Backdrop and leaves ignore y, while everything else is
	 * offset by it.
	 */
	@Override
	public void present(float deltaTime) {
		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.setViewportAndMatrices();
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		// Image rendering
		batcher.beginBatch(Assets.worldAtlas);
		
		batcher.drawSprite(240, 400, 480, 800, Assets.background);
		
		// Blending is enabled from here through both batches and disabled only after the second
		// batch ends.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
		
		batcher.drawSprite(96, 500, 352, 416, Assets.backLeaf);	
		batcher.drawSprite(384, 300, -352, 416, Assets.backLeaf);
		
		batcher.drawSprite(400, 580, 384, 256, Assets.leaf);	
		batcher.drawSprite(80, 220, -384, 256, Assets.leaf);
		
		// The first argument is the gift's index for counting stars, so it must run 0..7 in
		// display order for stars to fill gifts left to right, top row first.
		renderGift(0, 80, 620+y, Assets.macheteGift, Settings.macheteGift, machetePressed);
		renderGift(1, 184, 620+y, Assets.kingOfTheJungleGift, Settings.kingOfTheJungleGift, kingPressed);
		renderGift(2, 296, 620+y, Assets.fairyGift, Settings.fairyGift, fairyPressed);
		renderGift(3, 400, 620+y, Assets.knightJorvisGift, Settings.knightJorvisGift, knightPressed);
		
		renderGift(4, 80, 490+y, Assets.bowGift, Settings.bowGift, bowPressed);
		renderGift(5, 184, 490+y, Assets.robinHoodJorvisGift, Settings.robinHoodJorvisGift, robinPressed);
		renderGift(6, 296, 490+y, Assets.magicTreeGift, Settings.magicTreeGift, treePressed);
		renderGift(7, 400, 490+y, Assets.bgGift, Settings.bgGift, bgPressed);
		
		batcher.endBatch();
		
		// Achievement list
		batcher.beginBatch(Assets.guiAtlas);
		// The banner scrolls with the list; at y = 0 it sits 384 above row 0's center at 320.
		batcher.drawSprite(240, 704 + y, 320, 64, Assets.objectives);
		
		// The index sets the row's slot, 128 apart starting at 320, so the calls must stay
		// numbered 0..29 without gaps to keep the list contiguous and within the 3460 clamp.
		renderAC(0, game.getMyString(R.string.ac500p_title), game.getMyString(R.string.ac500p_desc), Settings.ac500points);
		renderAC(1, game.getMyString(R.string.ac1000p_title), game.getMyString(R.string.ac1000p_desc), Settings.ac1000points);
		renderAC(2, game.getMyString(R.string.ac2500p_title), game.getMyString(R.string.ac2500p_desc), Settings.ac2500points);
		renderAC(3, game.getMyString(R.string.ac10000p_title), game.getMyString(R.string.ac10000p_desc), Settings.ac10000points);
		renderAC(4, game.getMyString(R.string.ac100000p_title), game.getMyString(R.string.ac100000p_desc), Settings.ac100000points);
		renderAC(5, game.getMyString(R.string.acHatlessHero_title), game.getMyString(R.string.acHatlessHero_desc), game.getMyString(R.string.acHatlessHero_desc2), Settings.acHatlessHero);
		renderAC(6, game.getMyString(R.string.acSpiderSlayer_title), game.getMyString(R.string.acSpiderSlayer_desc), Settings.acSpiderSlayer);
		renderAC(7, game.getMyString(R.string.acDragonRider_title), game.getMyString(R.string.acDragonRider_desc), Settings.acDragonRider);
		renderAC(8, game.getMyString(R.string.acMagicJack_title), game.getMyString(R.string.acMagicJack_desc), Settings.acMagicJack);
		renderAC(9, game.getMyString(R.string.acSlipperySnakes_title), game.getMyString(R.string.acSlipperySnakes_desc), Settings.acSlipperySnakes);
		renderAC(10, game.getMyString(R.string.acRiskyRodent_title), game.getMyString(R.string.acRiskyRodent_desc), Settings.acRiskyRodent);
		renderAC(11, game.getMyString(R.string.acNinjaMouse_title), game.getMyString(R.string.acNinjaMouse_desc), game.getMyString(R.string.acNinjaMouse_desc2), Settings.acNinjaMouse);
		
		// An unearned counter achievement gets the lifetime count and the so-far text appended to
		// its description, separated by spaces; an earned one shows the plain description.
		if(Settings.acJungleJumper == false) renderAC(12, game.getMyString(R.string.acJungleJumper_title), game.getMyString(R.string.acJungleJumper_desc) +  " " + Settings.lifetimeJumps + " " + game.getMyString(R.string.generic_soFar), Settings.acJungleJumper);
		else renderAC(12, game.getMyString(R.string.acJungleJumper_title), game.getMyString(R.string.acJungleJumper_desc), Settings.acJungleJumper);
		
		if(Settings.acWebWanderer == false) renderAC(13, game.getMyString(R.string.acWebWanderer_title), game.getMyString(R.string.acWebWanderer_desc) +  " " + Settings.lifetimeWebs  + " " + game.getMyString(R.string.generic_soFar), Settings.acWebWanderer);
		else renderAC(13, game.getMyString(R.string.acWebWanderer_title), game.getMyString(R.string.acWebWanderer_desc), Settings.acWebWanderer);
		
		// Here the counter goes on the second description line, so both branches use the overload
		// with two descriptions.
		if(Settings.acMightyMouse == false) renderAC(14, game.getMyString(R.string.acMightyMouse_title), game.getMyString(R.string.acMightyMouse_desc), game.getMyString(R.string.acMightyMouse_desc2) +  " " + Settings.lifetimeMacheteKills + " " + game.getMyString(R.string.generic_soFar), Settings.acMightyMouse);
		else renderAC(14, game.getMyString(R.string.acMightyMouse_title), game.getMyString(R.string.acMightyMouse_desc), game.getMyString(R.string.acMightyMouse_desc2), Settings.acMightyMouse);
		
		renderAC(15, game.getMyString(R.string.acAwesomeArcher_title), game.getMyString(R.string.acAwesomeArcher_desc), Settings.acAwesomeArcher);
		
		if(Settings.acFairyFinder == false) renderAC(16, game.getMyString(R.string.acFairyFinder_title), game.getMyString(R.string.acFairyFinder_desc) +  " " + Settings.lifetimeFariesCaught + " " + game.getMyString(R.string.generic_soFar), Settings.acFairyFinder);
		else renderAC(16, game.getMyString(R.string.acFairyFinder_title), game.getMyString(R.string.acFairyFinder_desc), Settings.acFairyFinder);
		
		if(Settings.acSpruceSpelunker == false) renderAC(17, game.getMyString(R.string.acSpruceSpelunker_title), game.getMyString(R.string.acSpruceSpelunker_desc) +  " " + Settings.lifetimeMagicTrees + " " + game.getMyString(R.string.generic_soFar), Settings.acSpruceSpelunker);
		else renderAC(17, game.getMyString(R.string.acSpruceSpelunker_title), game.getMyString(R.string.acSpruceSpelunker_desc), Settings.acSpruceSpelunker);
		
		renderAC(18, game.getMyString(R.string.acFullMetalJorvis_title), game.getMyString(R.string.acFullMetalJorvis_desc), game.getMyString(R.string.acFullMetalJorvis_desc2), Settings.acFullMetalJorvis);
		renderAC(19, game.getMyString(R.string.acNakedBlade_title), game.getMyString(R.string.acNakedBlade_desc), game.getMyString(R.string.acNakedBlade_desc2), Settings.acNakedBlade);
		renderAC(20, game.getMyString(R.string.acStealFromTheRich_title), game.getMyString(R.string.acStealFromTheRich_desc), game.getMyString(R.string.acStealFromTheRich_desc2), Settings.acStealFromTheRich);
		
		if(Settings.acBeefyBowman == false) renderAC(21, game.getMyString(R.string.acBeefyBowman_title), game.getMyString(R.string.acBeefyBowman_desc) +  " " + Settings.lifetimePerfectStarts + " " + game.getMyString(R.string.generic_soFar), Settings.acBeefyBowman);
		else renderAC(21, game.getMyString(R.string.acBeefyBowman_title), game.getMyString(R.string.acBeefyBowman_desc), Settings.acBeefyBowman);
		
		renderAC(22, game.getMyString(R.string.acBeanThief_title), game.getMyString(R.string.acBeanThief_desc), Settings.acBeanThief);
		renderAC(23, game.getMyString(R.string.acSpiritOfTheWoods_title), game.getMyString(R.string.acSpiritOfTheWoods_desc), game.getMyString(R.string.acSpiritOfTheWoods_desc2), Settings.acSpiritOfTheWoods);
		renderAC(24, game.getMyString(R.string.acNakedSkies_title), game.getMyString(R.string.acNakedSkies_desc), game.getMyString(R.string.acNakedSkies_desc2), Settings.acNakedSkies);
		renderAC(25, game.getMyString(R.string.acSnakeMaster_title), game.getMyString(R.string.acSnakeMaster_desc), game.getMyString(R.string.acSnakeMaster_desc2), Settings.acSnakemaster);
		renderAC(26, game.getMyString(R.string.acAcrophobia_title), game.getMyString(R.string.acAcrophobia_desc), game.getMyString(R.string.acAcrophobia_desc2), Settings.acAcrophobia);
		renderAC(27, game.getMyString(R.string.acBadBeans_title), game.getMyString(R.string.acBadBeans_desc), Settings.acBadBeans);
		
		renderAC(28, game.getMyString(R.string.acRottenEggs_title), game.getMyString(R.string.acRottenEggs_desc), Settings.acRottenEggs);
		
		renderAC(29, game.getMyString(R.string.acEggThief_title), game.getMyString(R.string.acEggThief_desc), Settings.acEggThief);

		batcher.endBatch();
		gl.glDisable(GL10.GL_BLEND);

	}
	
	/**
	 * Draws one gift card centered at (x, y - 16): the card, three empty star indents, then either
	 * a lock for a locked gift or its icon, drawn at 84 instead of 96 while pressed.
	 */
	private void renderGift(int number, float x, float y, TextureRegion texture, boolean state, boolean pressed){
		batcher.drawSprite(x, y - 16, 96, 128, Assets.backGift);
		batcher.drawSprite(x, y - 16, 96, 128, 4, Assets.frontGift);
		
		batcher.drawSprite(x - 22, y - 62, 32, 32, Assets.tinyIndent);
		batcher.drawSprite(2+x, y - 60, 32, 32, Assets.tinyIndent);
		batcher.drawSprite(26+x, y - 58, 32, 32, Assets.tinyIndent);
		
		if(state == false){
			batcher.drawSprite(x, y, 96, 96, Assets.lock);
		}
		else{
			if(pressed == false) batcher.drawSprite(x, y, 96, 96, texture);
			else batcher.drawSprite(x, y, 84, 84, texture);
		}
		
		// Each gift shows up to three stars, counted from the total achievements.
		int numberOfStars = Settings.achievements - (number * 3);
		if(numberOfStars > 3) numberOfStars = 3;
		for(int i = 0; i<numberOfStars; i++){
			// Each star lands on one of the three indents drawn above, which step 24 in x and 2 in
			// y.
			batcher.drawSprite(x - 22 + (i * 24), y - 62 + (i * 2), 32, 32, Assets.tinyStar);
		}
	}
	
	/**
	 * Draws one achievement row centered at (240, y + 320 - index*128): the box, the title, the
	 * description, an empty indent and, if earned, a star over the indent.
	 */
	private void renderAC(int index, String title, String description, boolean state){
		float placement = 320 - index*128;
		batcher.drawSprite(240, y + placement, 480, 128, Assets.amBox);
		// The start x moves left 7 units per character after the first, or 3.5 for the
		// description, so a 10-character title starts at 192 - 63 = 129. The title sits 28 above
		// the row center and the description 4 above it.
		Assets.font.drawText(batcher, title, 192 - (title.length()-1) * 7, 28 + (y + placement), -18);
		Assets.font3.drawText(batcher, description, (float) (192 - (description.length()-1) * 3.5), 4 + (y + placement), -9);
		
		batcher.drawSprite(408, y + placement + 14, 64, 64, Assets.indent);
		if(state == true) batcher.drawSprite(408, y + placement + 16, 96, 96, Assets.star);
	}
	
	// Variant with a second line of description.
	private void renderAC(float index, String title, String description, String description2, boolean state){
		float placement = 320 - index*128;
		batcher.drawSprite(240, y + placement, 480, 128, Assets.amBox);
		Assets.font.drawText(batcher, title, 192 - (title.length()-1) * 7, 28 + (y + placement), -18);
		Assets.font3.drawText(batcher, description, (float) (192 - (description.length()-1) * 3.5), 4 + (y + placement), -9);
		// The second description line sits 20 below the first, 16 below the row center.
		Assets.font3.drawText(batcher, description2, (float) (192 - (description2.length()-1) * 3.5), -16 + (y + placement), -9);
		
		batcher.drawSprite(408, y + placement + 14, 64, 64, Assets.indent);
		if(state == true) batcher.drawSprite(408, y + placement + 16, 96, 96, Assets.star);	
	}

	/**
	 * No work on pause, resume or dispose; scroll position and pressed flags live only in this
	 * instance's fields.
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
