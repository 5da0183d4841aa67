/*
 * Builds and holds, as public static fields, every image region, animation, font and sound the
 * game uses, so any screen can read them directly. load must run first: it creates the splash,
 * world and GUI atlas textures, cuts named regions and animation frames out of them, builds three
 * fonts from the GUI atlas, and loads sounds through the game's audio. reload later asks the three
 * atlases to reload, so it needs load's textures to exist. playSound routes playback through the
 * sound setting, and hasJorvisHat copies one outfit's sprites into shared player fields that load
 * leaves unset.
 */
package com.selsaza.games.JungleJumper;

import com.selsaza.games.framework.Sound;
import com.selsaza.games.framework.gl.Animation;
import com.selsaza.games.framework.gl.Font;
import com.selsaza.games.framework.gl.Texture;
import com.selsaza.games.framework.gl.TextureRegion;
import com.selsaza.games.framework.impl.GLGame;

/**
 * All state is static, so every field is null until load runs, and calling load again replaces
 * each field it sets with newly created objects.
 */
public class Assets
{
	 /**
	  * Holds almost every in-game sprite; load also cuts several menu-style regions (lock, gift
	  * icons, costume portraits, dragonFly) from this atlas rather than from guiAtlas, so check
	  * the texture argument before moving art between images.
	  */
	 public static Texture worldAtlas;
	 /**
	  * Source of buttons, menu panels, counters and all three fonts; reload calls into it without
	  * a null check.
	  */
	 public static Texture guiAtlas;
	 /**
	  * Only two regions are cut from this atlas, and both are built first in load.
	  */
	 public static Texture splashAtlas;
	 
	 // Splash Screens
	 public static TextureRegion splashScreen;
	 public static TextureRegion creditScreen;
	 
	 // MAIN BACKGROUND
	 public static TextureRegion title, background, backLeaf, liana, leaf, star, goldenLiana, xp, indent, fairyGift, magicTreeGift, frontGift, backGift;

	 // SNAKE
	 public static TextureRegion snakeBody1, snakeBody2, snakeBody3, snakeBody4, snakeIdle, snakeReady, snakeEaten, snakeAttack, snakeHat;
	 
	 // CHAMELEON
	 public static TextureRegion chamBack, chamEye, chamCross, egg, bean;

	 // GLOWS AND FLASHES
	 public static TextureRegion glow, redGlow, blueGlow, goldenGlow, flash1, flash2;

	 // GLIMTER AND ARROW
	 public static TextureRegion glimt, bbox, gameMachete, gameMachete2, arrow, bowHandle, bowString, bowStick;

	 // BATS
	 public static TextureRegion batHanging, batDiving, stillBat;

	 // SPIDER AND WEB
	 public static TextureRegion stillSpider, thread, feather, deadSpider;

	 // TREE
	 public static TextureRegion trunk, frontTrunk;
	 
	 // JORVIS AND SAMPLE OBJECTS
	 public static TextureRegion stillObject, stillHat, stillKing, stillHelmet,
	 							 stillRobin;
	 
	 /**
	  * load never assigns these; hasJorvisHat fills them, together with object and stillObject,
	  * from one outfit's set, so they stay null until it has run.
	  */
	 public static TextureRegion crawling1, crawling2, right, hanging, falling;

	 // JORVIS OUTFITS (H = with hat)
	 public static TextureRegion explorerMouseCrawlingH1, explorerMouseCrawlingH2, explorerMouseCrawling1, explorerMouseCrawling2,
	 							 explorerMouseRH, explorerMouseR, explorerMouseFallingH, explorerMouseFalling,
	 							 explorerMouseHangingH, explorerMouseHanging;

	 /**
	  * Each outfit block has the same ten slots: two crawling frames, an R pose, a falling pose
	  * and a hanging pose, each in an H and a plain version. hasJorvisHat relies on all four
	  * outfits keeping that shape.
	  */
	 public static TextureRegion kingMouseCrawlingH1, kingMouseCrawlingH2, kingMouseCrawling1, kingMouseCrawling2,
	 							 kingMouseRH, kingMouseR, kingMouseFallingH, kingMouseFalling,
	 							 kingMouseHangingH, kingMouseHanging;

	 public static TextureRegion robinMouseCrawlingH1, robinMouseCrawlingH2, robinMouseCrawling1, robinMouseCrawling2,
	 							 robinMouseRH, robinMouseR, robinMouseFallingH, robinMouseFalling,
	 							 robinMouseHangingH, robinMouseHanging;

	 public static TextureRegion armorMouseCrawlingH1, armorMouseCrawlingH2, armorMouseCrawling1, armorMouseCrawling2,
	 							 armorMouseRH, armorMouseR, armorMouseFallingH, armorMouseFalling,
	 							 armorMouseHangingH, armorMouseHanging;

	 // ANIMATIONS
	 public static Animation fairy, cham, beanStalk, batFlying, spider,
	 						 object, hat, king, helmet, robin, wings;
	 

	 // VARIOUS GUI TEXTURES
	 public static TextureRegion achievements, leaderboards, eggGUI, beanGUI, bottomGUI, emptyButton, emptyButton2, dragonFly,
	 							 backButton, soundButton, pauseButton, shareButton, googlePlus, highScores, objectives, help, mainMenuBG,
	 							 startButton, whiteArrow, pauseMenuBG, gameOver, gamePaused, restartButton, resumeButton, quitButton,
	 							 amBox, nothanksButton, goldenMult, cross, costumeButton, lock, tinyStar, tinyIndent,
	 							 fancyBow, fancyArrow, fancyBowString, bigFairy, bowGift;

	 // GIFTS AND COSTUMES
	 public static TextureRegion bgGift, kingOfTheJungleGift, knightJorvisGift, robinHoodJorvisGift, macheteGift, machete,
	 							 armorJorvis, kingJorvis, robinJorvis, explorerJorvis, bigLiana;

	 /**
	  * font and font2 differ only in the second number passed to Font (832 versus 640); font3 also
	  * changes the last two numbers from 32 to 16.
	  */
	 public static  Font font, font2, font3;
	 
	 public static TextureRegion gamepad;

	 // SOUNDS AND MUSIC
	 public static Sound start, jump, hit, bat, bling, click, eat, spiderSound, grow, fly, boost, auch, triumph, animalHit, bow, tree;
	 
	 /**
	  * Each atlas must exist before regions are cut from it; worldAtlas is created before
	  * guiAtlas, so the world regions cut after the GUI block still have their texture. Nothing
	  * here catches an exception, so if a constructor throws, load stops and every later field
	  * keeps its earlier value.
	  */
	 public static void load(GLGame game)
	 {

	 	// SPLASH ATLAS
	 	splashAtlas = new Texture(game, "splashAtlas.png");
    	// The two splash regions share the same last two numbers (480, 800) and differ only in the
    	// first, 0 versus 544.
    	splashScreen = new TextureRegion(splashAtlas, 0, 0, 480, 800);
    	creditScreen = new TextureRegion(splashAtlas, 544, 0, 480, 800);
    	
     // WORLD ATLAS
    	worldAtlas = new Texture(game, "worldAtlas.png");
	    title = new TextureRegion(worldAtlas, 544, 1024, 480, 160);
	    backLeaf = new TextureRegion(worldAtlas, 512, 1184, 352, 416);
	    leaf = new TextureRegion(worldAtlas, 0, 1826, 448, 220);
	    background = new TextureRegion(worldAtlas, 0, 1024, 480, 800);
	    // liana and goldenLiana use the same 32 by 800 shape at the two ends of the first-number
	    // range, 0 and 992.
	    liana = new TextureRegion(worldAtlas, 0, 0, 32, 800);
	    goldenLiana = new TextureRegion(worldAtlas, 992, 0, 32, 800);

		// The snake pieces stack down one column at first number 32: second numbers 0, 64, 112 and
		// 176, each starting where the previous height (64, 48, 64, 48) ends, with snakeIdle
		// continuing at 224.
		snakeBody1 = new TextureRegion(worldAtlas, 32, 0, 96, 64);
		snakeBody2 = new TextureRegion(worldAtlas, 32, 64, 96, 48);
		snakeBody3 = new TextureRegion(worldAtlas, 32, 112, 96, 64);
		snakeBody4 = new TextureRegion(worldAtlas, 32, 176, 96, 48);
		snakeIdle = new TextureRegion(worldAtlas, 32, 224, 96, 128);
		snakeReady = new TextureRegion(worldAtlas, 128, 0, 96, 96);
		snakeEaten = new TextureRegion(worldAtlas, 224, 0, 96, 160);
		snakeHat = new TextureRegion(worldAtlas, 128, 128, 96, 160);
		snakeAttack = new TextureRegion(worldAtlas, 320, 0, 96, 160);
		
		chamBack = new TextureRegion(worldAtlas, 288, 160, 64, 128);
		chamEye = new TextureRegion(worldAtlas, 256, 160, 32, 32);
		chamCross = new TextureRegion(worldAtlas, 224, 256, 32, 32);
		egg = new TextureRegion(worldAtlas, 224, 192, 32, 32);
		bean = new TextureRegion(worldAtlas, 256, 192, 32, 32);
		
		glow = new TextureRegion(worldAtlas, 256, 384, 64, 64);
		redGlow = new TextureRegion(worldAtlas, 128, 288, 64, 64);
		blueGlow = new TextureRegion(worldAtlas, 192, 288, 64, 64);
		goldenGlow = new TextureRegion(worldAtlas, 256, 320, 64, 64);
		glimt = new TextureRegion(worldAtlas, 384, 480, 32, 32);
		gameMachete = new TextureRegion(worldAtlas, 352, 480, 32, 32);
		gameMachete2 = new TextureRegion(worldAtlas, 416, 480, 32, 64);
		arrow = new TextureRegion(worldAtlas, 0, 801, 32, 222);
		bowHandle = new TextureRegion(worldAtlas, 576, 640, 96, 32);
		bowStick = new TextureRegion(worldAtlas, 352, 608, 224, 64);

	    // stillBat, cut further down, reuses the exact rectangle of the first batFlying frame.
	    batHanging = new TextureRegion(worldAtlas, 736, 0, 64, 160);
	    batDiving = new TextureRegion(worldAtlas, 800, 0, 192, 160);
	    thread = new TextureRegion(worldAtlas, 232, 168, 16, 16);
	    bowString = new TextureRegion(worldAtlas, 264, 232, 16, 16);
	    // Same rectangle as the first spider animation frame, so the resting image matches the
	    // animation's opening frame.
	    stillSpider = new TextureRegion(worldAtlas, 320, 320, 96, 128);
	    deadSpider = new TextureRegion(worldAtlas, 512, 448, 96, 64);
	    feather = new TextureRegion(worldAtlas, 224, 224, 32, 32);
	    
	    // stillHat and stillKing repeat the last frame of the hat and king animations (first
	    // number 224); stillHelmet matches the fifth helmet frame (160) and stillRobin the sixth
	    // robin frame (448).
	    stillHat = new TextureRegion(worldAtlas, 224, 352, 32, 32);
	    stillKing = new TextureRegion(worldAtlas, 224, 416, 32, 32);
	    stillHelmet = new TextureRegion(worldAtlas, 160, 384, 32, 32);
	    stillRobin = new TextureRegion(worldAtlas, 448, 448, 32, 32);
	    stillBat = new TextureRegion(worldAtlas, 672, 160, 320, 160);
	    
	    // Explorer layout: crawling frames step 64 along row 672, R poses sit at 800, falling at
	    // 896, and the H and plain hanging frames at 672 and 832. The king and robin blocks repeat
	    // this with the first number shifted by 320 each time, e.g. crawling H1 at 32, 352 and
	    // 672.
	    explorerMouseCrawlingH1 = new TextureRegion(worldAtlas, 32, 672, 64, 128);
	    explorerMouseCrawlingH2 = new TextureRegion(worldAtlas, 96, 672, 64, 128);
	    explorerMouseCrawling1 = new TextureRegion(worldAtlas, 160, 672, 64, 128);
	    explorerMouseCrawling2 = new TextureRegion(worldAtlas, 224, 672, 64, 128);
	    explorerMouseRH = new TextureRegion(worldAtlas, 32, 800, 128, 96);
	    explorerMouseR = new TextureRegion(worldAtlas, 160, 800, 128, 96);
	    explorerMouseFallingH = new TextureRegion(worldAtlas, 96, 896, 96, 128);
	    explorerMouseFalling = new TextureRegion(worldAtlas, 192, 896, 96, 128);
	    explorerMouseHangingH = new TextureRegion(worldAtlas, 288, 672, 64, 160);
	    explorerMouseHanging = new TextureRegion(worldAtlas, 288, 832, 64, 160);
	    
	    kingMouseCrawlingH1 = new TextureRegion(worldAtlas, 352, 672, 64, 128);
	    kingMouseCrawlingH2 = new TextureRegion(worldAtlas, 416, 672, 64, 128);
	    kingMouseCrawling1 = new TextureRegion(worldAtlas, 480, 672, 64, 128);
	    kingMouseCrawling2 = new TextureRegion(worldAtlas, 544, 672, 64, 128);
	    kingMouseRH = new TextureRegion(worldAtlas, 352, 800, 128, 96);
	    kingMouseR = new TextureRegion(worldAtlas, 480, 800, 128, 96);
	    kingMouseFallingH = new TextureRegion(worldAtlas, 416, 896, 96, 128);
	    kingMouseFalling = new TextureRegion(worldAtlas, 512, 896, 96, 128);
	    kingMouseHangingH = new TextureRegion(worldAtlas, 608, 672, 64, 160);
	    kingMouseHanging = new TextureRegion(worldAtlas, 608, 832, 64, 160);
	    
	    robinMouseCrawlingH1 = new TextureRegion(worldAtlas, 672, 672, 64, 128);
	    robinMouseCrawlingH2 = new TextureRegion(worldAtlas, 736, 672, 64, 128);
	    robinMouseCrawling1 = new TextureRegion(worldAtlas, 800, 672, 64, 128);
	    robinMouseCrawling2 = new TextureRegion(worldAtlas, 864, 672, 64, 128);
	    robinMouseRH = new TextureRegion(worldAtlas, 672, 800, 128, 96);
	    robinMouseR = new TextureRegion(worldAtlas, 800, 800, 128, 96);
	    robinMouseFallingH = new TextureRegion(worldAtlas, 736, 896, 96, 128);
	    robinMouseFalling = new TextureRegion(worldAtlas, 832, 896, 96, 128);
	    robinMouseHangingH = new TextureRegion(worldAtlas, 928, 672, 64, 160);
	    robinMouseHanging = new TextureRegion(worldAtlas, 928, 832, 64, 160);
	    
	    // Armor does not follow the 320 step: its crawling and R frames sit on rows 448 and 576,
	    // and its falling and hanging frames on row 512 with first numbers from 672 to 896, so
	    // edit these rectangles one by one.
	    armorMouseCrawlingH1 = new TextureRegion(worldAtlas, 32, 448, 64, 128);
	    armorMouseCrawlingH2 = new TextureRegion(worldAtlas, 96, 448, 64, 128);
	    armorMouseCrawling1 = new TextureRegion(worldAtlas, 160, 448, 64, 128);
	    armorMouseCrawling2 = new TextureRegion(worldAtlas, 224, 448, 64, 128);
	    armorMouseRH = new TextureRegion(worldAtlas, 32, 576, 128, 96);
	    armorMouseR = new TextureRegion(worldAtlas, 160, 576, 128, 96);
	    armorMouseFallingH = new TextureRegion(worldAtlas, 800, 512, 96, 128);
	    armorMouseFalling = new TextureRegion(worldAtlas, 896, 512, 96, 128);
	    armorMouseHangingH = new TextureRegion(worldAtlas, 672, 512, 64, 160);
	    armorMouseHanging = new TextureRegion(worldAtlas, 736, 512, 64, 160);
	    
	    // Every Animation here gets 0.2f as its first argument except cham (0.5f) and wings
	    // (0.05f).
	    fairy = new Animation(0.2f, new TextureRegion(worldAtlas, 288, 480, 64, 64), new TextureRegion(worldAtlas, 288, 544, 64, 64));
	    cham = new Animation(0.5f, new TextureRegion(worldAtlas, 608, 320, 128, 192), new TextureRegion(worldAtlas, 736, 320, 128, 192), new TextureRegion(worldAtlas, 864, 320, 128, 192));
	    // The second and fourth frames use the same rectangle, so the sequence runs first, middle,
	    // third, middle before repeating.
	    batFlying = new Animation(0.2f, new TextureRegion(worldAtlas, 672, 160, 320, 160), new TextureRegion(worldAtlas, 352, 160, 320, 160), new TextureRegion(worldAtlas, 416, 1, 320, 160), new TextureRegion(worldAtlas, 352, 160, 320, 160));
	    spider = new Animation(0.2f, new TextureRegion(worldAtlas, 320, 320, 96, 128), new TextureRegion(worldAtlas, 416, 320, 96, 128), new TextureRegion(worldAtlas, 512, 320, 96, 128));
	    
	    // hat, helmet and king each take seven 32-wide frames stepping from 32 to 224 along rows
	    // 352, 384 and 416; robin uses the same step from 288 to 480 on row 448.
	    hat = new Animation(0.2f, new TextureRegion(worldAtlas, 32, 352, 32, 32),
										  new TextureRegion(worldAtlas, 64, 352, 32, 32),
										  new TextureRegion(worldAtlas, 96, 352, 32, 32),
										  new TextureRegion(worldAtlas, 128, 352, 32, 32),
										  new TextureRegion(worldAtlas, 160, 352, 32, 32),
										  new TextureRegion(worldAtlas, 192, 352, 32, 32),
										  new TextureRegion(worldAtlas, 224, 352, 32, 32));
	    
	    helmet = new Animation(0.2f, new TextureRegion(worldAtlas, 32, 384, 32, 32),
				  					 new TextureRegion(worldAtlas, 64, 384, 32, 32),
				  					 new TextureRegion(worldAtlas, 96, 384, 32, 32),
				  					 new TextureRegion(worldAtlas, 128, 384, 32, 32),
				  					 new TextureRegion(worldAtlas, 160, 384, 32, 32),
				  					 new TextureRegion(worldAtlas, 192, 384, 32, 32),
				  					 new TextureRegion(worldAtlas, 224, 384, 32, 32));
	    
	    king = new Animation(0.2f, new TextureRegion(worldAtlas, 32, 416, 32, 32),
				  					 new TextureRegion(worldAtlas, 64, 416, 32, 32),
				  					 new TextureRegion(worldAtlas, 96, 416, 32, 32),
				  					 new TextureRegion(worldAtlas, 128, 416, 32, 32),
				  					 new TextureRegion(worldAtlas, 160, 416, 32, 32),
				  					 new TextureRegion(worldAtlas, 192, 416, 32, 32),
				  					 new TextureRegion(worldAtlas, 224, 416, 32, 32));
	    
	    robin = new Animation(0.2f, new TextureRegion(worldAtlas, 288, 448, 32, 32),
									new TextureRegion(worldAtlas, 320, 448, 32, 32),
									new TextureRegion(worldAtlas, 352, 448, 32, 32),
									new TextureRegion(worldAtlas, 384, 448, 32, 32),
									new TextureRegion(worldAtlas, 416, 448, 32, 32),
									new TextureRegion(worldAtlas, 448, 448, 32, 32),
									new TextureRegion(worldAtlas, 480, 448, 32, 32));
	    

	    
	    // GUI ATLAS
	    guiAtlas = new Texture(game, "guiAtlas.png");
	    // star, indent and xp are declared with the background fields but are cut from guiAtlas in
	    // this block.
	    achievements = new TextureRegion(guiAtlas, 320, 704, 64, 96);
	    leaderboards = new TextureRegion(guiAtlas, 384, 704, 96, 96);
	    googlePlus = new TextureRegion(guiAtlas, 608, 480, 192, 64);
	    gamepad = new TextureRegion(guiAtlas, 416, 512, 96, 64);
	    eggGUI = new TextureRegion(guiAtlas, 0, 992, 32, 32);
	    beanGUI = new TextureRegion(guiAtlas, 32, 992, 32, 32);
	    emptyButton = new TextureRegion(guiAtlas, 320, 320, 96, 96);
	    emptyButton2 = new TextureRegion(guiAtlas, 416, 320, 96, 96);
	    star = new TextureRegion(guiAtlas, 320, 512, 96, 96);
	    bottomGUI = new TextureRegion(guiAtlas, 96, 960, 352, 64);
	    indent = new TextureRegion(guiAtlas, 480, 0, 64, 64);
	    xp = new TextureRegion(guiAtlas, 448, 672, 32, 16);
	    goldenMult = new TextureRegion(guiAtlas, 448, 992, 32, 32);
	    
	    backButton = new TextureRegion(guiAtlas, 0, 0, 96, 96);
	    whiteArrow = new TextureRegion(guiAtlas, 416, 576, 96, 96);
	    soundButton = new TextureRegion(guiAtlas, 96, 0, 96, 96);
	    pauseButton = new TextureRegion(guiAtlas, 192, 0, 96, 96);
	    shareButton = new TextureRegion(guiAtlas, 288, 0, 96, 96);
	    costumeButton = new TextureRegion(guiAtlas, 320, 608, 96, 96);
	    cross = new TextureRegion(guiAtlas, 384, 0, 96, 96);
	    // These four share width 320 and stack at second numbers 320, 416, 480 and 544:
	    // startButton is 96 tall and the others 64, so each begins where the one above ends, and
	    // mainMenuBG continues at 608.
	    startButton = new TextureRegion(guiAtlas, 0, 320, 320, 96);
	    highScores = new TextureRegion(guiAtlas, 0, 416, 320, 64);
	    objectives = new TextureRegion(guiAtlas, 0, 480, 320, 64);
	    help = new TextureRegion(guiAtlas, 0, 544, 320, 64);
	    pauseMenuBG = new TextureRegion(guiAtlas, 0, 96, 480, 224);
	    mainMenuBG = new TextureRegion(guiAtlas, 0, 608, 320, 352);
	    gameOver = new TextureRegion(guiAtlas, 544, 128, 480, 128);
	    gamePaused = new TextureRegion(guiAtlas, 544, 256, 480, 128);
	    // restart and resume sit side by side at first numbers 576 and 800; quit sits under resume
	    // at second number 480.
	    restartButton = new TextureRegion(guiAtlas, 576, 384, 224, 96);
	    resumeButton = new TextureRegion(guiAtlas, 800, 384, 224, 96);
	    quitButton = new TextureRegion(guiAtlas, 800, 480, 224, 96);
	    nothanksButton = new TextureRegion(guiAtlas, 320, 416, 224, 96);
	    amBox = new TextureRegion(guiAtlas, 544, 0, 480, 128);
	    
	    
	    font = new Font(guiAtlas, 512, 832, 16, 32, 32);
	    font2 = new Font(guiAtlas, 512, 640, 16, 32, 32);
	    font3 = new Font(guiAtlas, 512, 544, 16, 16, 16);
	    
	    // From here load returns to worldAtlas. Every world region cut earlier ends at or before
	    // 1024 in the first number (title 544 + 480, goldenLiana 992 + 32), so these regions start
	    // past all of them.
	    dragonFly = new TextureRegion(worldAtlas, 1024, 1024, 128, 192);
	    bbox = new TextureRegion(worldAtlas, 1696, 1056, 32, 32);
	    
	    flash1 = new TextureRegion(worldAtlas, 1824, 1024, 32, 160);
	    flash2 = new TextureRegion(worldAtlas, 1760, 1024, 64, 256);
	    
	    trunk = new TextureRegion(worldAtlas, 1024, 1248, 160, 192);
	    frontTrunk = new TextureRegion(worldAtlas, 1216, 1248, 64, 192);
	    
	    // Its 0.05f first argument is a quarter of the 0.2f used by most other animations.
	    wings = new Animation(0.05f, new TextureRegion(worldAtlas, 1152, 1024, 256, 224),
									 new TextureRegion(worldAtlas, 1408, 1024, 256, 224));
	    
	    beanStalk = new Animation(0.2f, new TextureRegion(worldAtlas, 1024, 1472, 320, 576),
				  					new TextureRegion(worldAtlas, 1344, 1472, 320, 576),
				  					new TextureRegion(worldAtlas, 1664, 1472, 320, 576));
	    
	    // lock starts a row at second number 0 that the gift icons below continue in 96 steps.
	    lock = new TextureRegion(worldAtlas, 1024, 0, 96, 96);
	    tinyStar = new TextureRegion(worldAtlas, 1024, 128, 32, 32);
	    tinyIndent = new TextureRegion(worldAtlas, 1024, 160, 32, 32);
	    frontGift = new TextureRegion(worldAtlas, 1056, 96, 96, 128);
	    backGift = new TextureRegion(worldAtlas, 1152, 96, 96, 128);

	    fancyBowString = new TextureRegion(worldAtlas, 1032, 104, 16, 16);
	    fancyBow = new TextureRegion(worldAtlas, 1024, 224, 384, 96);
	    fancyArrow = new TextureRegion(worldAtlas, 1024, 320, 32, 96);
	    
	    bigFairy = new TextureRegion(worldAtlas, 1024, 416, 160, 288);
	    
	    // Eight 96 by 96 icons run along second number 0 from 1120 to 1792 in steps of 96, right
	    // after lock (1024 + 96 = 1120).
	    bgGift = new TextureRegion(worldAtlas, 1120, 0, 96, 96);
	    kingOfTheJungleGift = new TextureRegion(worldAtlas, 1216, 0, 96, 96);
	    knightJorvisGift = new TextureRegion(worldAtlas, 1312, 0, 96, 96);
	    robinHoodJorvisGift = new TextureRegion(worldAtlas, 1408, 0, 96, 96);
	    macheteGift = new TextureRegion(worldAtlas, 1504, 0, 96, 96);
	    fairyGift = new TextureRegion(worldAtlas, 1600, 0, 96, 96);
	    magicTreeGift = new TextureRegion(worldAtlas, 1696, 0, 96, 96);
	    bowGift = new TextureRegion(worldAtlas, 1792, 0, 96, 96);
	    
	    machete = new TextureRegion(worldAtlas, 1024, 800, 160, 224);
	    
	    // The four portraits share size 320 by 352 and form a two-by-two grid at first numbers
	    // 1184 and 1504 and second numbers 320 and 672.
	    armorJorvis = new TextureRegion(worldAtlas, 1184, 320, 320, 352);
	    kingJorvis = new TextureRegion(worldAtlas, 1504, 320, 320, 352);
	    robinJorvis = new TextureRegion(worldAtlas, 1184, 672, 320, 352);
	    explorerJorvis = new TextureRegion(worldAtlas, 1504, 672, 320, 352);
	    bigLiana = new TextureRegion(worldAtlas, 1824, 224, 224, 800);
	    
	    // SOUND
	    start = game.getAudio().newSound("music.m4a");
	    jump = game.getAudio().newSound("jump.ogg");
	    hit = game.getAudio().newSound("hit.ogg");
	    bat = game.getAudio().newSound("bat.ogg");
	    bling = game.getAudio().newSound("bling.ogg");
	    click = game.getAudio().newSound("click.ogg");
	    eat = game.getAudio().newSound("eat.ogg");
	    spiderSound = game.getAudio().newSound("spider.ogg");
	    grow = game.getAudio().newSound("grow.ogg");
	    fly = game.getAudio().newSound("dragonfly.ogg");
	    boost = game.getAudio().newSound("boost.ogg");
	    auch = game.getAudio().newSound("auch.ogg");
	    triumph = game.getAudio().newSound("triumph.ogg");
	    animalHit = game.getAudio().newSound("animalHit.ogg");
	    bow = game.getAudio().newSound("bow.ogg");
	    tree = game.getAudio().newSound("tree.ogg");
	 }
	 
	 /**
	  * Requires load to have run; with any atlas still null the first such call throws
	  * NullPointerException. Regions, fonts and sounds are not recreated, so they keep the same
	  * Texture objects that load passed them.
	  */
	 public static void reload()
	 {
		  worldAtlas.reload();
		  guiAtlas.reload();
		  splashAtlas.reload();
	 }
	 
	 public static void playSound(Sound sound)
	 {
		 // Every sound effect should go through here so the sound setting applies; when sound is
		 // off the call does nothing, even for a null sound.
		 if(Settings.soundEnabled)
			 sound.play(1);
	 }

	 // Picks the player sprites and collectible object for the current outfit, with or without hat
	 public static void hasJorvisHat(boolean hasHat)
	 {
		 // Example: hasHat false and currentOutfit 1 set the kingMouse crawling 1/2, R, hanging
		 // and falling regions, object to the king animation and stillObject to stillKing. object
		 // and stillObject depend only on the outfit, never on hasHat. The four ifs test distinct
		 // values, so at most one runs; for any outfit outside 0 to 3 nothing changes and the
		 // earlier selection, or null, remains.
		 if(!hasHat)
		 {
			if(Settings.currentOutfit == 0)
			 {
				crawling1 = Assets.explorerMouseCrawling1;
			    crawling2 = Assets.explorerMouseCrawling2;
			    right = Assets.explorerMouseR;
			    hanging = Assets.explorerMouseHanging;
			    falling = Assets.explorerMouseFalling;
			    object = Assets.hat;
			    stillObject = Assets.stillHat;

			 }
			 if(Settings.currentOutfit == 1)
			 {
				crawling1 = Assets.kingMouseCrawling1;
			    crawling2 = Assets.kingMouseCrawling2;
			    right = Assets.kingMouseR;
			    hanging = Assets.kingMouseHanging;
			    falling = Assets.kingMouseFalling;
			    object = Assets.king;
			    stillObject = Assets.stillKing;
			 }
			 if(Settings.currentOutfit == 2)
			 {
				crawling1 = Assets.armorMouseCrawling1;
			    crawling2 = Assets.armorMouseCrawling2;
			    right = Assets.armorMouseR;
			    hanging = Assets.armorMouseHanging;
			    falling = Assets.armorMouseFalling;
			    object = Assets.helmet;
			    stillObject = Assets.stillHelmet;
			 }
			 if(Settings.currentOutfit == 3)
			 {
				crawling1 = Assets.robinMouseCrawling1;
			    crawling2 = Assets.robinMouseCrawling2;
			    right = Assets.robinMouseR;
			    hanging = Assets.robinMouseHanging;
			    falling = Assets.robinMouseFalling;
			    object = Assets.robin;
			    stillObject = Assets.stillRobin;
			 }
		 }
		 else
		 {
			// This branch mirrors the hatless one, but takes the H regions, using the H1/H2 pair
			// for crawling where the hatless branch uses 1/2.
			if(Settings.currentOutfit == 0)
			 {
				crawling1 = Assets.explorerMouseCrawlingH1;
			    crawling2 = Assets.explorerMouseCrawlingH2;
			    right = Assets.explorerMouseRH;
			    hanging = Assets.explorerMouseHangingH;
			    falling = Assets.explorerMouseFallingH;
			    object = Assets.hat;
			    stillObject = Assets.stillHat;

			 }
			 if(Settings.currentOutfit == 1)
			 {
				crawling1 = Assets.kingMouseCrawlingH1;
			    crawling2 = Assets.kingMouseCrawlingH2;
			    right = Assets.kingMouseRH;
			    hanging = Assets.kingMouseHangingH;
			    falling = Assets.kingMouseFallingH;
			    object = Assets.king;
			    stillObject = Assets.stillKing;
			 }
			 if(Settings.currentOutfit == 2)
			 {
				crawling1 = Assets.armorMouseCrawlingH1;
			    crawling2 = Assets.armorMouseCrawlingH2;
			    right = Assets.armorMouseRH;
			    hanging = Assets.armorMouseHangingH;
			    falling = Assets.armorMouseFallingH;
			    object = Assets.helmet;
			    stillObject = Assets.stillHelmet;
			 }
			 if(Settings.currentOutfit == 3)
			 {
				crawling1 = Assets.robinMouseCrawlingH1;
			    crawling2 = Assets.robinMouseCrawlingH2;
			    right = Assets.robinMouseRH;
			    hanging = Assets.robinMouseHangingH;
			    falling = Assets.robinMouseFallingH;
			    object = Assets.robin;
			    stillObject = Assets.stillRobin;
			 }
		 }
		 

	 }

}
