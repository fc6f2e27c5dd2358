/*
 * Drives the question and answer screens under Robolectric and checks what each answer does to the
 * database, the board and the score. Each test starts from a fresh device with the clock already
 * running on the English board. It then answers through Play, which taps a theme's card and then a
 * right or a wrong radio choice.
 */
package com.pelvaro.eurostatquizz;

import static com.pelvaro.eurostatquizz.LanguageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

//question and answer
@RunWith(RobolectricTestRunner.class)
public class AnswerTest {

	GameActivity game;
	DatabaseHelper dbCon;

	@Before
	public void setUp() throws InterruptedException {
		Play.device(false);
		game = Play.clock();
		dbCon = new DatabaseHelper(game);
	}

	@Test
	public void answersAreMarkedCountedAndScored() throws InterruptedException {
		AnswerActivity answer = Play.answer(game, 0, true);
		assertEquals("Right!", text(answer, R.id.textViewResult));
		assertEquals("27 countries.", text(answer, R.id.textViewLibelle));
		Play.waitClosed(answer);
		Play.back(game);
		assertEquals(1, dbCon.getNbCorrectQuestionInTheme(0));
		assertEquals(View.VISIBLE, ((ViewGroup) Play.card(game, 0).getParent()).getChildAt(2).getVisibility());
		assertEquals("1", text(game, R.id.textViewAnswerCorrectNbPoints));
		// A right answer earns 1000 minus 117 for each whole second between leaving the board and
		// coming back to it. The milliseconds are divided by 1000 in integer arithmetic, so 3.4 s
		// counts as 3 and gives 1000 - 351 = 649.
		assertEquals(1000 - 117 * ((game.timeBackQuestion - game.timeGoQuestion) / 1000), Globals.nbPoints);
		assertEquals(String.valueOf(Globals.nbPoints), text(game, R.id.textViewNbPoints));

		Play.card(game, 0).performClick();
		// A card whose theme is already answered starts no screen when it is tapped again.
		assertNull(shadowOf(game).getNextStartedActivity());

		answer = Play.answer(game, 1, false);
		assertEquals("Wrong!", text(answer, R.id.textViewResult));
		assertEquals(View.GONE, answer.findViewById(R.id.textViewLibelle).getVisibility());
		Play.waitClosed(answer);
		Play.back(game);
		assertEquals(1, dbCon.getRestTypeQuestionInTheme(1, 2));
		assertEquals("1", text(game, R.id.textViewAnswerIncorrectNbPoints));
	}

	@Test
	public void sixWrongAnswersStartTheThemeOver() {
		for (int i = 0; i < 6; i++) {
			Play.answer(game, 2, false);
		}
		// Each of the six wrong answers in theme 2 counts under type 2. After the sixth, the next
		// tap on the card starts the theme over, so six questions remain again.
		assertEquals(6, dbCon.getRestTypeQuestionInTheme(2, 2));
		Play.card(game, 2).performClick();
		QuestionActivity question = Play.next(game, QuestionActivity.class);
		assertEquals(6, dbCon.getRestQuestionInTheme(2));
		assertEquals(dbCon.getAllItems().get(17).toString().split("#")[3], question.strQuestion);
	}

	@Test
	public void firstRightAnswerScoredAtZeroOrLessGets150() {
		Play.answer(game, 3, true);
		// Moving the start 10 s back makes the formula give 1000 - 1170 = -170 on the return
		// below, and a first right answer at zero or less is scored 150.
		game.timeGoQuestion -= 10000;
		Play.back(game);
		assertEquals(150, Globals.nbPoints);
	}
}
