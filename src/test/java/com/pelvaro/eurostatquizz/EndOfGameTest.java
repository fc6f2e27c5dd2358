/*
 * Plays games to their end, either with all nine themes answered right or with the seven minutes
 * run out. It then checks the final score screen and the name screen that adds a score to the
 * local top ten. win() is shared by three tests, while the name test opens TopTenActivity directly
 * with Globals.nbPoints set.
 */
package com.pelvaro.eurostatquizz;

import static com.pelvaro.eurostatquizz.LanguageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

//the game won, the time over, the name for the top ten
@RunWith(RobolectricTestRunner.class)
public class EndOfGameTest {

	@Before
	public void setUp() {
		Play.device(false);
	}

	//right answers in every theme, 30 s into the game
	static GameActivity win() throws InterruptedException {
		GameActivity game = Play.clock();
		Play.idle(Duration.ofSeconds(30));
		for (int theme = 0; theme < 9; theme++) {
			long points = Globals.nbPoints;
			// The clock is read before each answer because the time bonus of the last answer uses
			// the time left at that point.
			String[] left = text(game, R.id.textViewChrono).trim().split(":");
			Play.answer(game, theme, true);
			Play.back(game);
			if (theme == 8) {
				long seconds = Long.parseLong(left[0]) * 60 + Long.parseLong(left[1]);
				// The ninth right answer adds the usual answer points plus a time bonus of seconds
				// % 60 + seconds * 10. For example, 6:29 left is 389 s, which gives 29 + 3890 =
				// 3919.
				assertEquals(points + 1000 - 117 * ((game.timeBackQuestion - game.timeGoQuestion) / 1000) + seconds % 60 + seconds * 10, Globals.nbPoints);
			}
		}
		return game;
	}

	@Test
	public void gameWonGivesTheTimeBonusThenTheNameScreen() throws InterruptedException {
		GameActivity game = win();
		assertEquals(" Well done!\n All 9 themes answered.", text(Play.overlay(game), R.id.textViewComment));
		LowScoreActivity score = Play.next(game, LowScoreActivity.class);
		assertEquals("Your score  " + Globals.nbPointsUser, text(score, R.id.textViewYourScore));
		// The 30 s idled in win() leave the clock in the six-minute range.
		assertTrue(text(score, R.id.textViewRestTime).startsWith("Time left  6:"));
		assertEquals("Final score", text(score, R.id.textViewFinalScore));
		assertEquals(":" + Globals.nbPoints, text(score, R.id.textViewNbPointsFinalScore));
		// Four seconds later the final score screen opens the name screen by itself.
		Play.idle(Duration.ofSeconds(4));
		Play.next(score, TopTenActivity.class);
	}

	@Test
	public void backOnTheFinalScoreBeforeFourSecondsOpensNoNameScreen() throws InterruptedException {
		GameActivity game = win();
		Play.overlay(game);
		LowScoreActivity score = Play.next(game, LowScoreActivity.class);
		// Back before the four seconds are up cancels that step, so no name screen follows.
		score.onBackPressed();
		Play.idle(Duration.ofSeconds(4));
		assertNull(shadowOf(score).getNextStartedActivity());
	}

	@Test
	public void scoreNotBeatingTheNinthBestSkipsTheNameScreen() throws InterruptedException {
		DatabaseHelper dbCon = new DatabaseHelper(Play.app());
		for (int i = 0; i < 9; i++) {
			// Nine local rows of 50000 are far above anything win() can reach: at most 1000 per
			// answer plus a bonus of at most 420 * 10 + 59.
			dbCon.insert_topten("Best" + i, 50000, 1);
		}
		GameActivity game = win();
		LowScoreActivity score = Play.next(game, LowScoreActivity.class);
		Play.idle(Duration.ofSeconds(4));
		assertNull(shadowOf(score).getNextStartedActivity());
	}

	@Test
	public void timeOverShowsItsOverlayThenTheFinalScore() throws InterruptedException {
		GameActivity game = Play.clock();
		// Seven minutes of looper time run the clock down to 0:00, which opens the time-over
		// overlay and then the final score.
		Play.idle(Duration.ofMinutes(7));
		assertEquals("0:00", text(game, R.id.textViewChrono));
		assertEquals(" Time is over!\n Try again.", text(Play.overlay(game), R.id.textViewComment));
		Play.next(game, LowScoreActivity.class);
	}

	@Test
	public void nameOfThreeLettersEntersTheTopTenShorterIsRefused() {
		Play.choose("en");
		// At 100 points the screen shows the game-won label. At 5000, with an empty local table,
		// it says the score enters the top ten.
		Globals.nbPoints = 100;
		assertEquals("Well done! All 9 themes answered.", text(Robolectric.setupActivity(TopTenActivity.class), R.id.textViewLibelle));
		Globals.nbPoints = 5000;
		TopTenActivity name = Robolectric.setupActivity(TopTenActivity.class);
		assertEquals("You are in the top ten!", text(name, R.id.textViewLibelle));
		EditText editText = name.findViewById(R.id.editTextName);
		editText.setText("Al");
		// A two-letter name is refused with a dialog and nothing is stored. "Ann" is then stored
		// as a row ending in the name, the score and the local type 1.
		name.findViewById(R.id.buttonValidation).performClick();
		assertEquals("At least three characters are required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		DatabaseHelper dbCon = new DatabaseHelper(name);
		assertTrue(dbCon.getAllTopTen(1).isEmpty());

		editText.setText("Ann");
		name.findViewById(R.id.buttonValidation).performClick();
		assertEquals("1#Ann#5000#1", dbCon.getAllTopTen(1).get(0));
		assertEquals("endgame", Play.next(name, ListTopTenActivity.class).getIntent().getStringExtra("SHOW"));
	}
}
