package com.pelvaro.eurostatquizz;

import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

//the start: the app launched as Android launches it, with the stand-in quiz server on this machine;
//prints the top ten it stored and the language list that follows the intro video
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		// Network up, since the start downloads the top ten.
		Play.device(true);
		Process quizServer = Play.quizServer();
		ListCountryActivity list = Play.languages();
		// Waits for the download before the server is stopped.
		Play.globalTopTenStored();
		quizServer.destroy();
		System.out.println("Top ten from the quiz server:");
		// Kind 0 holds the global rows; fields are id#name#score#kind.
		for (Object row : new DatabaseHelper(list).getAllTopTen(0)) {
			String[] field = row.toString().split("#");
			System.out.println("  " + field[1] + " " + field[2]);
		}
		for (int id : new int[] { R.id.textViewTitle, R.id.textViewDetectedLangage, R.id.textViewLangageDetected, R.id.textViewAllLangage }) {
			System.out.println(((TextView) list.findViewById(id)).getText());
		}
		ListView languages = list.findViewById(R.id.listviewperso);
		for (int i = 0; i < languages.getCount(); i++) {
			// Each list item is a map, and its "langage" key holds the name shown.
			System.out.println(((Map<?, ?>) languages.getItemAtPosition(i)).get("langage"));
		}
	}
}
