/*
 * Checks the top ten list: global rows (type 0) merged with local rows (type 1), best first and
 * capped at ten. It also checks what closing the list resets, which depends on the SHOW extra
 * passed by list(). setUp stores seven rows of each type with the network up.
 */
package com.pelvaro.eurostatquizz;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

//the top ten list
@RunWith(RobolectricTestRunner.class)
public class ListTopTenTest {

	DatabaseHelper dbCon;

	@Before
	public void setUp() {
		Play.device(true);
		dbCon = new DatabaseHelper(Play.app());
		for (int i = 1; i <= 7; i++) {
			// Global scores run from 1000 to 7000 and local ones from 1500 to 7500, so the two
			// types alternate once sorted.
			dbCon.insert_topten("Global" + i, i * 1000, 0);
			dbCon.insert_topten("Local" + i, i * 1000 + 500, 1);
		}
	}

	ListView list(String show) {
		ListTopTenActivity topTen = Robolectric.buildActivity(ListTopTenActivity.class,
				new Intent(Play.app(), ListTopTenActivity.class).putExtra("SHOW", show)).setup().get();
		return topTen.findViewById(R.id.listviewtopten);
	}

	static String row(ListView list, int position) {
		Map<?, ?> row = (Map<?, ?>) list.getItemAtPosition(position);
		return row.get("rank") + " " + row.get("name") + " " + row.get("score");
	}

	@Test
	public void globalAndLocalRowsBestFirstTenAtMost() {
		ListView list = list("viewtopten");
		// Of the 14 rows, the ten best run from 7500 down to 3000, so the tenth is Global3.
		assertEquals(10, list.getCount());
		assertEquals("1 Local7 7500", row(list, 0));
		assertEquals("2 Global7 7000", row(list, 1));
		assertEquals("10 Global3 3000", row(list, 9));
	}

	@Test
	public void onlyLocalRowsWithoutNetwork() {
		// With the network down only the seven local rows are listed, the last being Local1 at
		// 1500.
		Play.network(false);
		ListView list = list("viewtopten");
		assertEquals(7, list.getCount());
		assertEquals("7 Local1 1500", row(list, 6));
	}

	@Test
	public void closingAfterAGameResetsItButNotFromTheBoard() {
		// Storing one item with a last argument of 1 makes theme 0 count one correct question.
		dbCon.insert_items(0, 0, "Question?", "1", "1", "2", "3", "Right.", 1);
		Globals.nbPoints = 2000;
		ListView fromBoard = list("viewtopten");
		fromBoard.getRootView().findViewById(R.id.imageButtonCancel).performClick();
		assertEquals(1, dbCon.getNbCorrectQuestionInTheme(0));
		assertEquals(2000, Globals.nbPoints);

		// Closing with SHOW set to endgame clears the theme's correct count and the points,
		// whereas viewtopten above left both as they were.
		list("endgame").getRootView().findViewById(R.id.imageButtonCancel).performClick();
		assertEquals(0, dbCon.getNbCorrectQuestionInTheme(0));
		assertEquals(0, Globals.nbPoints);
	}
}
