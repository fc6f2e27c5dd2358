/*
 * Checks the board that opens after English and Start are chosen: the nine theme cards, the
 * looping music, the seven-minute clock, the swipeable carousel and the buttons that pause the
 * clock, mute, replay or leave. Every test reaches the board through Play and lets clock time pass
 * by idling Robolectric's main looper.
 */
package com.pelvaro.eurostatquizz;

import static com.pelvaro.eurostatquizz.LanguageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

//the board, and its buttons
@RunWith(RobolectricTestRunner.class)
public class BoardTest {

	@Before
	public void setUp() {
		Play.device(false);
	}

	@Test
	public void boardShowsNineThemesStartsMusicAndTheClock() throws InterruptedException {
		GameActivity game = Play.board();
		Intent music = shadowOf(game).getNextStartedService();
		// The board only hands over an intent for MusicService. Building the service from that
		// intent runs onCreate and onStartCommand, so its player can be checked.
		MusicService service = Robolectric.buildService(MusicService.class, music).create().startCommand(0, 1).get();
		assertTrue(service.player.isPlaying() && service.player.isLooping());
		ViewGroup cards = game.findViewById(R.id.linearImage);
		assertEquals(9, cards.getChildCount());
		assertEquals("Population", ((TextView) ((ViewGroup) cards.getChildAt(0)).getChildAt(1)).getText());
		assertEquals("7:00", text(game, R.id.textViewChrono));
		StartGameActivity overlay = Play.overlay(game);
		assertEquals(" New game!\n Tap a theme.", text(overlay, R.id.textViewComment));
		// Three seconds of looper time take the clock from 7:00 to 6:57.
		Play.idle(Duration.ofSeconds(3));
		assertEquals("6:57", text(game, R.id.textViewChrono).trim());
	}

	@Test
	public void swipeCentresTheNextCard() {
		GameActivity game = Play.board();
		// Dragging from x 300 to x 100 pulls the carousel 200 pixels left. That should centre card
		// 1 and leave card 0 at the left-hand width.
		swipe(game.findViewById(R.id.HSVImage), 300, 100);
		assertEquals(Globals.widhtImageCenterSreenMobile, Play.card(game, 1).getLayoutParams().width);
		assertEquals(Globals.widhtImageLeftSreenMobile, Play.card(game, 0).getLayoutParams().width);
	}

	@Test
	public void topTenRulesAndHelpPauseTheClock() throws InterruptedException {
		GameActivity game = Play.clock();
		pausesTheClock(game, R.id.textViewTopDix, ListTopTenActivity.class, R.id.imageButtonCancel);
		pausesTheClock(game, R.id.imageViewRule, RuleGameActivity.class, R.id.imageButtonClose);
		pausesTheClock(game, R.id.ImageViewInfos, InfosActivity.class, R.id.imageButtonClose);
	}

	//the clock stands while the screen is open, and goes on from there on return (the restart may drop a second)
	static void pausesTheClock(GameActivity game, int button, Class<? extends Activity> type, int close) {
		Play.idle(Duration.ofSeconds(1));
		int time = seconds(game);
		game.findViewById(button).performClick();
		Activity shown = Play.next(game, type);
		Play.idle(Duration.ofSeconds(5));
		// Five seconds with the other screen open must leave the clock's seconds unchanged.
		assertEquals(time, seconds(game));
		shown.findViewById(close).performClick();
		Play.back(game);
		Play.idle(Duration.ofSeconds(2));
		// The check passes when the clock lost at most one second beyond the two seconds idled.
		// From 419, a reading of 416 gives 419 - 416 - 2 = 1 and passes, while 415 fails.
		assertTrue(time - seconds(game) - 2 <= 1);
	}

	/**
	 * Turns an "m:ss" reading into seconds, so "6:57" gives 6 * 60 + 57 = 417.
	 */
	static int seconds(GameActivity game) {
		String[] time = text(game, R.id.textViewChrono).trim().split(":");
		return Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
	}

	@Test
	public void soundReplayAndBackButtons() throws InterruptedException {
		GameActivity game = Play.clock();
		ComponentName music = new ComponentName(game, MusicService.class);
		ImageView sound = game.findViewById(R.id.imageViewSound);
		sound.performClick();
		assertEquals(R.drawable.speaker_off, shadowOf(sound.getDrawable()).getCreatedFromResId());
		// The first tap mutes: the icon becomes speaker_off and MusicService is stopped.
		assertEquals(music, shadowOf(game).getNextStoppedService().getComponent());
		// Clearing drops the music start made when the board opened, so the next read returns the
		// start made by the second tap.
		shadowOf(game).clearStartedServices();
		sound.performClick();
		assertEquals(R.drawable.speaker_on, shadowOf(sound.getDrawable()).getCreatedFromResId());
		assertEquals(music, shadowOf(game).getNextStartedService().getComponent());

		Play.answer(game, 0, true);
		Play.back(game);
		Play.answer(game, 1, false);
		Play.back(game);
		// Replay after one right and one wrong answer resets the points, both counters and all 54
		// questions. It then opens a new start overlay, after which the clock reads 7:00 again.
		game.findViewById(R.id.textViewReplay).performClick();
		assertEquals("0", text(game, R.id.textViewNbPoints));
		assertEquals(0, Globals.AnswerCorrect + Globals.answerIncorrect);
		assertEquals(54, new DatabaseHelper(game).getRestQuestion());
		Play.overlay(game);
		assertEquals("7:00", text(game, R.id.textViewChrono).trim());

		// Back stops the music and returns to the rules screen with SHOW set to normal.
		game.onBackPressed();
		assertEquals(music, shadowOf(game).getNextStoppedService().getComponent());
		assertEquals("normal", Play.next(game, RuleGameActivity.class).getIntent().getStringExtra("SHOW"));
	}

	/**
	 * Sends a down and a move at x 'from' and an up at x 'to', all at y 10 and 10 ms apart,
	 * straight to the carousel.
	 */
	static void swipe(CenteringHorizontalScrollView carousel, float from, float to) {
		long now = SystemClock.uptimeMillis();
		carousel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 10, 0));
		carousel.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, from, 10, 0));
		carousel.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, to, 10, 0));
	}
}
