/*
 * Holds static state that the app's screens share: the chosen language, answer counts and points,
 * sound and game-phase flags, screen image widths, pause timing and end-of-game markers. Any class
 * reads and writes these fields directly, with no synchronization and no reset method.
 */
package com.pelvaro.eurostatquizz;

import java.util.Random;

public class Globals {
	public static String language;
	public static String codelanguage;
	
	/**
	 * Running tallies of the current game; they are only set back to their starting values by code
	 * that assigns them.
	 */
	public static int AnswerCorrect = 0;
	public static int answerIncorrect = 0;
	public static boolean flagAnswerCorrect = false;
	public static boolean flagAnswerIncorrect = false;
	public static long nbPoints =0;
	public static long nbPointsUser =0;
	

	public static boolean speakerOnOff = true;
	public static int gameinrun = 0;
	
	//Eurostat website
	public static String urlTopTenFromWebsite = "http://ec.europa.eu/eurostat/quiz/fr/phpDB/quizDB.php?key=YOUR_API_KEY&action=topten";
	
	public static int widhtImageCenterSreenMobile;
	public static int heightImageCentertSreenMobile;
	public static int widhtImageLeftSreenMobile;
	public static int widhtImageRightSreenMobile;
	public static String timeRemaining = "";
	public static int typeDevice = 0;
	
	public static boolean starttopten = false;
	public static boolean startgame = false;
	public static boolean startrule = false;
	
	/**
	 * Pause bookkeeping in milliseconds-sized long values, kept with memoTime for the timer
	 * display.
	 */
	public static long startPauseTime = 0;
	public static long pauseTime = 0;
	public static String memoTime = "";
	public static boolean firstTime = false;
	public static boolean otherActivity = false;
	public static Integer endGame = 0;
	public static Integer endLowGame = 0;
	public static Integer win = 0;
	public static Integer endGamebis = 0;
	
	/**
	 * Returns a value from 0 to 9, using a new Random on each call; unlike the fields, this is an
	 * instance method, so it needs a Globals object.
	 */
	public int getRandom() {
		Random rand = new Random();
		int x = rand.nextInt(10);
		return x;
	}

	public static boolean viewtopten = false;
	


}
