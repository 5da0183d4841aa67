/*
 * Holds the game's shared, mutable state as static fields: which build is selected, debug and
 * sign-in flags, a temporary score, sound and outfit choices, gift and achievement booleans,
 * lifetime counters and a five-entry high-score table. Since every field is static, all code reads
 * and writes one common copy without creating an instance. addScore is the only method, and it
 * keeps the table ordered from highest to lowest.
 */
package com.selsaza.games.JungleJumper;

public class Settings {
	
	public final static int BUILD_GOOGLE = 0;	// Google Play Store version
	public final static int BUILD_AMAZON = 1;	// Amazon Appstore version
	public final static int BUILD_HANDSTER = 2;	// Handster version
	public final static int BUILD_GETJAR = 3;	// GetJar version
	
	// Setting build to the desired version
	public static int build = BUILD_GOOGLE;
	
	// Show debug information if this is true
	public static boolean debug = false;
	
	// true if the app is logged in via Google Play
	public static boolean googlePlayLogin = false;
	
	// Used to store a temporary score
	public static int tempScore = 0;
	
	public static int achievements = 0;
	
	static public boolean soundEnabled = true;
	
	/**
	 * The reference is final but the five slots are not. Index 0 holds the best score. All slots
	 * start at zero.
	 */
	public final static int[] highscores = new int[5];
	
	public static boolean feedbackRequested = false;
	
	static public int currentOutfit = 0;
	
	// Presents - booleans saying if gift unwrapped or not
	public static boolean kingOfTheJungleGift = false;
	public static boolean macheteGift = false;
	public static boolean bgGift = false;
	public static boolean magicTreeGift = false;
	public static boolean knightJorvisGift = false;
	public static boolean bowGift = false;
	public static boolean robinHoodJorvisGift = false;
	
	public static boolean fairyGift = false;
	
	// Integers used for Google achievements
	
	public static int lifetimeJumps = 0;
	public static int lifetimeWebs = 0;
	public static int lifetimeMacheteKills = 0;
	public static int lifetimePerfectStarts = 0;
	public static int lifetimeFariesCaught = 0;
	public static int lifetimeMagicTrees = 0;
	
	// Booleans for achievements
	public static boolean ac500points = false;
	public static boolean ac1000points = false;
	public static boolean ac2500points = false;
	public static boolean ac10000points = false;
	public static boolean ac100000points = false;
	public static boolean acHatlessHero = false;
	public static boolean acSpiderSlayer = false;
	public static boolean acDragonRider = false;
	public static boolean acMagicJack = false;
	public static boolean acSlipperySnakes = false;
	public static boolean acRiskyRodent = false;
	public static boolean acNinjaMouse = false;
	public static boolean acJungleJumper = false;
	public static boolean acWebWanderer = false;
	public static boolean acMightyMouse = false;
	public static boolean acAwesomeArcher = false;
	public static boolean acFairyFinder = false;
	public static boolean acSpruceSpelunker = false;
	public static boolean acFullMetalJorvis = false;
	public static boolean acNakedBlade = false;
	public static boolean acStealFromTheRich = false;
	public static boolean acBeefyBowman = false;
	public static boolean acBeanThief = false;
	public static boolean acSpiritOfTheWoods = false;
	public static boolean acNakedSkies = false;
	public static boolean acSnakemaster = false;
	public static boolean acAcrophobia = false;
	public static boolean acBadBeans = false;
	public static boolean acRottenEggs = false;
	public static boolean acEggThief = false;
	
	
	/**
	 * Inserts score at the first slot it strictly beats and pushes lower entries down by one, so
	 * the last entry is dropped. For example, with [500,300,200,0,0], addScore(250) passes 500 and
	 * 300, matches at i=2, shifts 200 to slot 3 and 0 to slot 4, and gives [500,300,250,200,0].
	 */
	public static void addScore(int score) {
		for (int i = 0; i < 5; i++) {
			// The comparison is strict, so a tied score goes after the equal entries. A score that
			// beats no entry, including 0 on an all-zero table, is not recorded.
			if (highscores[i] < score) {
				// The shift runs from the bottom up, so each value is copied before its slot is
				// overwritten.
				for (int j = 4; j > i; j--)
					highscores[j] = highscores[j - 1];
				highscores[i] = score;
				break;
				}
		}		
	}
}
