/*
 * Exercises the rules screen reached by choosing English: its back link, the scores image, the
 * Start button and the floating panel along the bottom. Start resets the themes and reads from the
 * database whether this is the first game. That value decides whether the board opens the help
 * screen.
 */
package com.pelvaro.eurostatquizz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

//the rules screen
@RunWith(RobolectricTestRunner.class)
public class RuleGameTest {

	RuleGameActivity rules;

	@Before
	public void setUp() {
		Play.device(false);
		rules = Play.choose("en");
	}

	@Test
	public void backReturnsToTheLanguageList() {
		rules.findViewById(R.id.textViewLibelleBack).performClick();
		Play.next(rules, ListCountryActivity.class);
		assertTrue(rules.isFinishing());
	}

	@Test
	public void scoresImageOpensTheLastScore() {
		rules.findViewById(R.id.imageView1).performClick();
		Play.next(rules, LowScoreActivity.class);
	}

	@Test
	public void startResetsEveryThemeAndShowsHelpOnlyTheFirstTime() {
		DatabaseHelper dbCon = new DatabaseHelper(rules);
		// Themes 0 and 8 are changed so that Start has something to reset; after the reset, all 54
		// questions remain.
		dbCon.updateallCorrectInTheme(0, 1);
		dbCon.updateallCorrectInTheme(8, 2);
		rules.findViewById(R.id.imageButtonStart).performClick();
		assertEquals(54, dbCon.getRestQuestion());
		assertTrue(Globals.firstTime);
		// Storing "0" before the second Start makes it treat the game as not the first, so
		// Globals.firstTime turns false.
		dbCon.updateFirstTime(0);
		assertEquals("0", dbCon.getFirstTime());
		GameActivity game = Play.next(rules, GameActivity.class);
		Play.next(game, StartGameActivity.class);
		// In the first game the board opens the help screen after the start overlay.
		Play.next(game, InfosActivity.class);

		rules = Play.choose("en");
		rules.findViewById(R.id.imageButtonStart).performClick();
		assertFalse(Globals.firstTime);
		dbCon.close();
	}

	@Test
	public void floatingPanelOpensTheAppsPageOrTheNetworkDialog() {
		View panel = rules.findViewById(R.id.layoutbasflottant);
		assertEquals(View.INVISIBLE, panel.getVisibility());
		// The panel stays hidden for the first four seconds, then shows, and is hidden again after
		// seven more seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(View.VISIBLE, panel.getVisibility());

		// With the network down, button 2 shows the network dialog. Button 1, with the network up,
		// opens WebCeActivity.
		rules.findViewById(R.id.imageButtonflottant2).performClick();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Network problem"));
		Play.network(true);
		rules.findViewById(R.id.imageButtonflottant1).performClick();
		Play.next(rules, WebCeActivity.class);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		assertEquals(View.INVISIBLE, panel.getVisibility());
	}
}
