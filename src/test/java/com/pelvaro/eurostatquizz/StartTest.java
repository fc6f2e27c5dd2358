/*
 * Checks the start screen: the intro video, the download of the global top ten from the quiz
 * server, and the start when that server is down, silent or skipped. device() points the server
 * setting at a closed port. Tests that need a server either run stubs/QuizServer.java or open a
 * socket that never answers.
 */
package com.pelvaro.eurostatquizz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import java.net.ServerSocket;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

//the start
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		Play.device(false);
	}

	@Test
	public void startStoresTheQuizServersTopTenAsGlobalRows() throws Exception {
		DatabaseHelper dbCon = new DatabaseHelper(Play.app());
		// One global and one local row are stored before the start, so the test can show that the
		// download replaces global rows and keeps local ones.
		dbCon.insert_topten("Old", 9999, 0);
		dbCon.insert_topten("Me", 4000, 1);
		Play.network(true);
		Process quizServer = Play.quizServer();
		try {
			Robolectric.buildActivity(MainActivity.class).setup();
			Play.globalTopTenStored();
		} finally {
			quizServer.destroy();
		}
		// Rows from the scores file arrive best first with ids 3 to 12, after the two rows stored
		// above, and the old global row is gone.
		assertEquals("[3#Mateo#9340#0, 4#Lukas#8890#0, 5#Chloe#8120#0, 6#Jonas#7605#0, 7#Aino#6875#0, 8#Ines#6230#0,"
				+ " 9#Anna#5120#0, 10#Marek#4980#0, 11#Sofia#3010#0, 12#Piotr#2270#0]", dbCon.getAllTopTen(0).toString());
		assertEquals("[2#Me#4000#1]", dbCon.getAllTopTen(1).toString());
		dbCon.close();
	}

	@Test
	public void introVideoEndsOnTheLanguageListEvenWithTheQuizServerDown() {
		// The network is up but the server setting points at a closed port. The video still plays,
		// and completing it still opens the language list.
		Play.network(true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		VideoView video = main.findViewById(R.id.videoView1);
		assertEquals("android.resource://com.pelvaro.eurostatquizz/" + R.raw.splashvideogs, shadowOf(video).getVideoURIString());
		assertEquals(2, Globals.typeDevice);
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		Play.next(main, ListCountryActivity.class);
		assertTrue(main.isFinishing());
	}

	//a quiz server that takes the request and never answers, until it is closed 5 s later
	@Test
	public void startGoesOnToTheLanguageListWhileTheQuizServerIsSilent() throws Exception {
		Play.network(true);
		// A bound ServerSocket accepts connections into its backlog without ever reading them, so
		// a request to it hangs until the socket closes.
		ServerSocket silent = new ServerSocket(0);
		Play.quizServerAt(silent.getLocalPort());
		ScheduledExecutorService closer = Executors.newSingleThreadScheduledExecutor();
		closer.schedule(() -> { silent.close(); return null; }, 5, TimeUnit.SECONDS);
		// shutdown still lets the already scheduled close run after 5 s.
		closer.shutdown();
		Play.languages();
		// Had the start waited for a reply, the socket would have been closed by this point.
		assertFalse("the start waited for the quiz server", silent.isClosed());
		silent.close();
	}

	@Test
	@Config(qualifiers = "w240dp-h320dp-mdpi")
	public void smallScreenSkipsTheVideo() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(5, Globals.typeDevice);
		assertEquals(75, Globals.widhtImageLeftSreenMobile);
		Play.next(main, ListCountryActivity.class);
	}

	@Test
	public void exitFlagQuits() {
		// Only create() runs here: the EXIT extra makes the start finish at once and sets endGame
		// to 1.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("EXIT", true)).create().get();
		assertTrue(main.isFinishing());
		assertEquals(1, Globals.endGame.intValue());
	}
}
