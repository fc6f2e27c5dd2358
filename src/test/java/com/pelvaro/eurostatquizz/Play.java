package com.pelvaro.eurostatquizz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.VideoView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.IdentityHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

//the host's part of a device under Robolectric, and the player's steps that lead to each screen
public class Play {

	/**
	 * An identity map, so back() finds the controller of that very activity object.
	 */
	static final Map<Activity, ActivityController<?>> shown = new IdentityHashMap<>();

	public static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	//a fresh device: Globals as the app loads them, media that plays, the network up or down
	public static void device(boolean network) {
		// The statics may keep their values from one test to the next, so each is set back here.
		Globals.AnswerCorrect = 0;
		Globals.answerIncorrect = 0;
		Globals.flagAnswerCorrect = false;
		Globals.nbPoints = 0;
		Globals.nbPointsUser = 0;
		Globals.speakerOnOff = true;
		Globals.gameinrun = 0;
		Globals.timeRemaining = "";
		Globals.typeDevice = 0;
		Globals.starttopten = false;
		Globals.startgame = false;
		Globals.startrule = false;
		Globals.memoTime = "";
		Globals.firstTime = false;
		Globals.endGame = 0;
		Globals.endLowGame = 0;
		Globals.win = 0;
		Globals.endGamebis = 0;
		Globals.viewtopten = false;
		shown.clear();
		// Every media source gets a default info, which the shadow player needs before it can
		// play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		network(network);
		// A free port closed again, so by default nothing answers at the quiz server's setting.
		try (ServerSocket closed = new ServerSocket(0)) {
			quizServerAt(closed.getLocalPort());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	//the quiz server's setting pointed at this machine
	public static void quizServerAt(int port) {
		Globals.urlTopTenFromWebsite = "http://127.0.0.1:" + port + "/eurostat/quiz/fr/phpDB/quizDB.php?key=YOUR_API_KEY&action=topten";
	}

	//the stand-in quiz server, run as it is on a free port with its scores file, and the setting pointed at it
	public static Process quizServer() throws IOException {
		// The server is run from its Java source; port 0 lets the system pick one.
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/QuizServer.java", "0", "stubs/topten.txt")
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// Its first line of output ends with the port it took.
		String started = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		quizServerAt(Integer.parseInt(started.substring(started.lastIndexOf(' ') + 1)));
		return server;
	}

	public static void network(boolean up) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network reads as offline.
		shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	//launches the activity that 'from' started last, with the intent it sent, and gives its window the focus
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		// This takes the next started intent and fails if it is for another screen.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume; the focus is given to screens that wait for it.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
		shown.put(controller.get(), controller);
		return controller.get();
	}

	//the player is back on this screen
	public static void back(Activity activity) {
		// Pause then resume, as when a screen on top closes; the activity must come from next(),
		// or no controller is found.
		shown.get(activity).pause().resume();
	}

	public static void idle(Duration time) {
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}

	//real time goes by until a screen that sleeps on a thread closes itself
	public static void waitClosed(Activity activity) throws InterruptedException {
		// Up to 100 rounds of 50 ms: 5 s of both real and looper time.
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(50);
			idle(Duration.ofMillis(50));
		}
		assertTrue(activity.isFinishing());
	}

	//real time goes by, as during the intro video, until the start's download has stored the quiz server's ten global rows
	public static void globalTopTenStored() throws InterruptedException {
		DatabaseHelper dbCon = new DatabaseHelper(app());
		// Up to 200 x 50 ms = 10 s; it returns without failing if ten rows never arrive.
		for (int i = 0; i < 200 && dbCon.getAllTopTen(0).size() != 10; i++) {
			Thread.sleep(50);
		}
		dbCon.close();
	}

	//the app started as Android starts it, up to the language list that follows the intro video
	public static ListCountryActivity languages() {
		Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		// The video is not played; its end is signalled by hand.
		shadowOf((VideoView) main.findViewById(R.id.videoView1)).getOnCompletionListener().onCompletion(null);
		return next(main, ListCountryActivity.class);
	}

	//taps a language in the list, and opens the rules screen it leads to
	public static RuleGameActivity choose(String code) {
		ListCountryActivity list = languages();
		ListView listView = list.findViewById(R.id.listviewperso);
		// There is no break, so every matching row is clicked; a code not in the list makes next()
		// fail.
		for (int i = 0; i < listView.getCount(); i++) {
			if (code.equals(((Map<?, ?>) listView.getItemAtPosition(i)).get("code"))) {
				shadowOf(listView).performItemClick(i);
			}
		}
		return next(list, RuleGameActivity.class);
	}

	//English chosen, Start tapped: the board as it opens
	public static GameActivity board() {
		RuleGameActivity rules = choose("en");
		rules.findViewById(R.id.imageButtonStart).performClick();
		return next(rules, GameActivity.class);
	}

	//the board once the start overlay has slid away by itself (the help of the first game aside): the clock runs
	public static GameActivity clock() throws InterruptedException {
		GameActivity game = board();
		overlay(game);
		// This drops the help screen intent of the first game, so a later next() sees the
		// following screen.
		shadowOf(game).getNextStartedActivity();
		return game;
	}

	//the overlay that the board opened last, closed by itself and its result handed back
	public static StartGameActivity overlay(GameActivity game) throws InterruptedException {
		StartGameActivity overlay = next(game, StartGameActivity.class);
		waitClosed(overlay);
		// The overlay's result is handed to the board's onActivityResult by hand.
		shadowOf(game).receiveResult(overlay.getIntent(), shadowOf(overlay).getResultCode(), null);
		return overlay;
	}

	public static View card(GameActivity game, int theme) {
		return ((ViewGroup) ((ViewGroup) game.findViewById(R.id.linearImage)).getChildAt(theme)).getChildAt(0);
	}

	//taps a theme's card, then its right or a wrong choice: the answer screen that follows
	public static AnswerActivity answer(GameActivity game, int theme, boolean right) {
		card(game, theme).performClick();
		QuestionActivity question = next(game, QuestionActivity.class);
		for (int id : new int[] { R.id.radioButton1, R.id.radioButton2, R.id.radioButton3 }) {
			RadioButton choice = question.findViewById(id);
			// With right set, this picks the choice equal to strAnswer; otherwise it picks the
			// first choice that differs.
			if (choice.getText().toString().equals(question.strAnswer) == right) {
				choice.performClick();
				break;
			}
		}
		return next(question, AnswerActivity.class);
	}
}
