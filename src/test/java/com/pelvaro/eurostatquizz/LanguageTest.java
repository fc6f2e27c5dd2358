/*
 * Checks the language list that follows the intro video: its 24 entries, the quiz that each code
 * loads into the database, and where tapping a language leads. Two tests set the device locale
 * with Robolectric qualifiers to see which language is detected. text() is the helper that the
 * other tests import statically.
 */
package com.pelvaro.eurostatquizz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

//choosing a language loads its quiz
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

	@Before
	public void setUp() {
		Play.device(false);
	}

	@Test
	public void everyQuizLoadsNineThemesOfSixItems() {
		ListCountryActivity list = Play.languages();
		ListView languages = list.findViewById(R.id.listviewperso);
		assertEquals(24, languages.getCount());
		// getData loads one language's quiz into the database, and each load must leave exactly 9
		// themes and 54 items rather than adding to the previous ones.
		for (String code : "ba bg cs da de el en es et fi fr hr hu it lt lv mk mt nl pl pt ro rs sv".split(" ")) {
			list.getData(code);
			DatabaseHelper dbCon = new DatabaseHelper(list);
			assertEquals(code, 9, dbCon.getAllThemes().size());
			List<String> items = dbCon.getAllItems();
			assertEquals(code, 54, items.size());
			for (String item : items) {
				String[] field = item.split("#");
				assertEquals(code + " " + item, 10, field.length);
				// Field 4 holds the right answer and must equal one of the three choices in fields
				// 5 to 7. Play.answer relies on this when it picks a radio button by its text.
				assertTrue(code + " " + item, List.of(field[5], field[6], field[7]).contains(field[4]));
			}
			dbCon.close();
		}
	}

	@Test
	public void tappingEnglishOpensItsRules() {
		RuleGameActivity rules = Play.choose("en");
		assertEquals("en", Globals.language);
		assertEquals("normal", rules.getIntent().getStringExtra("SHOW"));
		assertEquals("Welcome to the Eurostat Quizz", text(rules, R.id.textViewTitle));
		assertEquals("How to play", text(rules, R.id.textViewHowPlay));
		assertEquals("Back", text(rules, R.id.textViewLibelleBack));
	}

	@Test
	@Config(qualifiers = "fr")
	public void detectedFrenchIsLabelledAndLoadedInFrench() {
		ListCountryActivity list = Play.languages();
		assertEquals("Sélectionnez votre langue", text(list, R.id.textViewTitle));
		list.findViewById(R.id.textViewLangageDetected).performClick();
		RuleGameActivity rules = Play.next(list, RuleGameActivity.class);
		assertEquals("fr", Globals.language);
		assertEquals("Retour", text(rules, R.id.textViewLibelleBack));
	}

	@Test
	@Config(qualifiers = "it")
	public void otherDetectedLanguageFallsBackToEnglish() {
		ListCountryActivity list = Play.languages();
		assertEquals("Select your language", text(list, R.id.textViewTitle));
		// With an Italian locale, both the title and the detected entry are in English.
		assertEquals("    English", text(list, R.id.textViewLangageDetected));
	}

	/**
	 * The view is cast to TextView, so the id must name a TextView or a subclass such as a Button
	 * or an EditText. Any other view throws a ClassCastException.
	 */
	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
