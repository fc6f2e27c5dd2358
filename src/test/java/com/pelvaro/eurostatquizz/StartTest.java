package com.pelvaro.eurostatquizz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

//job 1: the start
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		Play.device(false);
	}

	@Test
	public void introVideoEndsOnTheLanguageList() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		VideoView video = main.findViewById(R.id.videoView1);
		assertEquals("android.resource://com.pelvaro.eurostatquizz/2131034142", shadowOf(video).getVideoURIString());
		assertEquals(2, Globals.typeDevice);
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		Play.next(main, ListCountryActivity.class);
		assertTrue(main.isFinishing());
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
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("EXIT", true)).create().get();
		assertTrue(main.isFinishing());
		assertEquals(1, Globals.endGame.intValue());
	}
}
