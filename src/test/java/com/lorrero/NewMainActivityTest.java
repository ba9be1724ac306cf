/*
 * Drives newMainActivity through Robolectric: the counted mantra, the image slideshow and its
 * interval choices, the bell, conch, flower and diya effects, the buttons to other screens, phone
 * calls and Back. Each test opens a new screen after Phone.install, so each sound lasts 1000 ms
 * and Phone.player gives the newest player for a sound. Images loaded by Ion are compared by the
 * colour at their centre through Phone.shown. The controller lets a test destroy the screen.
 */
package com.lorrero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** newMainActivity: the counted mantra, the slideshow, bells, conch, flower, diya and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {

	/**
	 * Colours that Phone.shown must find at the centre of the bell animation, the diya and the
	 * flower image; MainActivityTest reuses them.
	 */
	static final int BELL = 0xFFDAA520, DIYA = 0xFFFF5A00, FLOWER = 0xFFFF69B4;

	private ActivityController<newMainActivity> controller;
	private newMainActivity screen;

	@Before
	public void open() {
		Phone.install(1000);
		controller = Robolectric.buildActivity(newMainActivity.class).setup();
		screen = controller.get();
	}

	private void tap(int id) {
		Phone.tap(screen, id);
	}

	private TextView text(int id) {
		return (TextView) screen.findViewById(id);
	}

	/**
	 * The chosen option text is red, and every other one listed uses the DarkGreen colour
	 * resource.
	 */
	private void assertChosen(int chosen, int... others) {
		assertEquals(Color.RED, text(chosen).getCurrentTextColor());
		for (int other : others) {
			assertEquals(screen.getResources().getColor(R.color.DarkGreen), text(other).getCurrentTextColor());
		}
	}

	/**
	 * With 1000 ms per play, the first play shows Count :1, the second starts at 1000 ms and the
	 * 21st at 20000 ms. So at 20500 ms the count reads 21 and nothing has opened. By 21500 ms the
	 * last play has ended, the sound has stopped and akashwani replaces this screen.
	 */
	@Test
	public void theChosenCountIsPlayedAndCountedThenAkashwaniOpens() {
		tap(R.id.text21);
		assertChosen(R.id.text21, R.id.text11, R.id.text51, R.id.text108);
		tap(R.id.play_paush_image);
		assertTrue(Phone.player(R.raw.mantraaudio).isPlaying());
		assertEquals("Count :1", text(R.id.CountTv).getText().toString());
		Phone.wait(1000);
		assertEquals("Count :2", text(R.id.CountTv).getText().toString());
		Phone.wait(19500);
		assertEquals("Count :21", text(R.id.CountTv).getText().toString());
		assertNull(Phone.started(screen));
		Phone.wait(1000);
		assertFalse(Phone.player(R.raw.mantraaudio).isPlaying());
		assertEquals(akashwani.class.getName(), Phone.started(screen));
		assertTrue(screen.isFinishing());
	}

	/**
	 * Stop before any play leaves the label without a number. Pause and resume keep the same
	 * player and the count, so 1500 ms later the second play shows 2. Stop then resets the count
	 * to 0, and the next play starts a new player at 1.
	 */
	@Test
	public void pauseResumeAndStopWhichRestartsTheCount() {
		tap(R.id.stop_image);
		assertEquals("Count :", text(R.id.CountTv).getText().toString());
		tap(R.id.play_paush_image);
		MediaPlayer mantra = Phone.player(R.raw.mantraaudio);
		tap(R.id.play_paush_image);
		assertFalse(mantra.isPlaying());
		assertEquals(R.drawable.play, Phone.background(screen.findViewById(R.id.play_paush_image)));
		tap(R.id.play_paush_image);
		assertTrue(mantra.isPlaying());
		assertEquals("Pause", text(R.id.play_paush_text).getText().toString());
		Phone.wait(1500);
		assertEquals("Count :2", text(R.id.CountTv).getText().toString());

		tap(R.id.stop_image);
		assertFalse(mantra.isPlaying());
		assertEquals("Count :0", text(R.id.CountTv).getText().toString());
		tap(R.id.play_paush_image);
		assertTrue(Phone.player(R.raw.mantraaudio) != mantra);
		assertEquals("Count :1", text(R.id.CountTv).getText().toString());
	}

	/**
	 * The default interval is 3 seconds, so two changes in 6000 ms reach image2. Choosing 1 second
	 * reaches image3 after 1000 ms, and 10 seconds holds image3 for 9000 ms before image4.
	 */
	@Test
	public void theSlideshowChangesEveryThreeSecondsOrAsChosen() {
		View images = screen.findViewById(R.id.god_images);
		assertChosen(R.id.text3Sec, R.id.text1Sec, R.id.text5Sec, R.id.text10Sec);
		Phone.wait(6000);
		assertEquals(R.drawable.image2, Phone.background(images));
		tap(R.id.text1Sec);
		assertChosen(R.id.text1Sec, R.id.text3Sec, R.id.text5Sec, R.id.text10Sec);
		Phone.wait(1000);
		assertEquals(R.drawable.image3, Phone.background(images));
		tap(R.id.text10Sec);
		assertChosen(R.id.text10Sec, R.id.text1Sec, R.id.text3Sec, R.id.text5Sec);
		Phone.wait(9000);
		assertEquals(R.drawable.image3, Phone.background(images));
		Phone.wait(1000);
		assertEquals(R.drawable.image4, Phone.background(images));
	}

	/**
	 * A bell tap hides its button and shows its animation for 3000 ms, after which the button
	 * returns and the animation hides.
	 */
	@Test
	public void bellsConchFlowerAndDiya() throws Exception {
		assertEquals(DIYA, Phone.shown((ImageView) screen.findViewById(R.id.diya_center)));

		tap(R.id.bell_right);
		assertTrue(Phone.player(R.raw.bell).isPlaying());
		ImageView bellGif = screen.findViewById(R.id.bellGif);
		assertEquals(View.VISIBLE, bellGif.getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.bell_right).getVisibility());
		assertEquals(BELL, Phone.shown(bellGif));
		Phone.wait(3000);
		assertEquals(View.GONE, bellGif.getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.bell_right).getVisibility());

		tap(R.id.bell_left);
		MediaPlayer left = Phone.player(R.raw.bell);
		assertTrue(left.isPlaying());
		assertEquals(BELL, Phone.shown((ImageView) screen.findViewById(R.id.bellGifLeft)));
		assertEquals(View.GONE, screen.findViewById(R.id.bell_left).getVisibility());
		Phone.wait(3000);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.bell_left).getVisibility());

		tap(R.id.shankh_left);
		assertTrue(Phone.player(R.raw.shankhsound).isPlaying());

		ImageView flower = screen.findViewById(R.id.god_images_flowergif);
		tap(R.id.flower_right);
		assertEquals(FLOWER, Phone.shown(flower));
		tap(R.id.flower_right);
		assertNull(flower.getDrawable());
	}

	/**
	 * Waiting 3000 ms lets each animation end before the second tap, which must release the
	 * earlier player and play a new one.
	 */
	@Test
	public void anotherTapOnABellOrTheConchReleasesThePlayerBefore() {
		for (int id : new int[] { R.id.bell_left, R.id.bell_right, R.id.shankh_left }) {
			tap(id);
			MediaPlayer first = Phone.players.get(Phone.players.size() - 1);
			Phone.wait(3000);
			tap(id);
			assertTrue(Phone.released(first));
			assertTrue(Phone.players.get(Phone.players.size() - 1).isPlaying());
		}
	}

	/**
	 * After the screen is destroyed the slideshow must stop changing, and the end of a call that
	 * began while playing must not resume the sound.
	 */
	@Test
	public void aClosedScreenLeavesCallsAndTheSlideshowAlone() {
		tap(R.id.play_paush_image);
		MediaPlayer mantra = Phone.player(R.raw.mantraaudio);
		Phone.call(screen, TelephonyManager.CALL_STATE_RINGING);
		View images = screen.findViewById(R.id.god_images);
		controller.pause().stop().destroy();
		int shown = Phone.background(images);
		Phone.wait(6000);
		assertEquals(shown, Phone.background(images));
		Phone.call(screen, TelephonyManager.CALL_STATE_IDLE);
		assertFalse(mantra.isPlaying());
	}

	/**
	 * Phone.started consumes the intent it returns, so each check sees the screen started by the
	 * tap just before it; of these taps, only Next finishes this screen.
	 */
	@Test
	public void theButtonsOpenTheirScreens() {
		tap(R.id.hindiLyricsTVLayout);
		assertEquals(HindiLyricsActivity.class.getName(), Phone.started(screen));
		tap(R.id.englishLyricsTVLayout);
		assertEquals(EnglishLyricsActivity.class.getName(), Phone.started(screen));
		tap(R.id.more_imageLayout);
		assertEquals(MoreFeaturesActivity.class.getName(), Phone.started(screen));
		assertFalse(screen.isFinishing());
		tap(R.id.NextBtnTVlayout);
		assertEquals(akashwani.class.getName(), Phone.started(screen));
		assertTrue(screen.isFinishing());
	}

	/**
	 * A call pauses the mantra and its end resumes it, but not when the user paused the mantra
	 * before the call.
	 */
	@Test
	public void aCallPausesTheMantraAndItsEndResumesIt() {
		tap(R.id.play_paush_image);
		MediaPlayer mantra = Phone.player(R.raw.mantraaudio);
		Phone.call(screen, TelephonyManager.CALL_STATE_RINGING);
		assertFalse(mantra.isPlaying());
		Phone.call(screen, TelephonyManager.CALL_STATE_IDLE);
		assertTrue(mantra.isPlaying());

		tap(R.id.play_paush_image);
		Phone.call(screen, TelephonyManager.CALL_STATE_OFFHOOK);
		Phone.call(screen, TelephonyManager.CALL_STATE_IDLE);
		assertFalse(mantra.isPlaying());
	}

	/**
	 * Resuming after a user pause must clear that pause, so the end of a later call resumes again.
	 */
	@Test
	public void afterAPauseAndAResumeTheEndOfACallStillResumes() {
		tap(R.id.play_paush_image);
		MediaPlayer mantra = Phone.player(R.raw.mantraaudio);
		tap(R.id.play_paush_image);
		tap(R.id.play_paush_image);
		Phone.call(screen, TelephonyManager.CALL_STATE_RINGING);
		Phone.call(screen, TelephonyManager.CALL_STATE_IDLE);
		assertTrue(mantra.isPlaying());
	}

	/**
	 * The left bell's player is captured before bell_right makes a newer bell player, so both
	 * bells are checked.
	 */
	@Test
	public void backStopsEverySound() {
		tap(R.id.play_paush_image);
		tap(R.id.bell_left);
		MediaPlayer left = Phone.player(R.raw.bell);
		tap(R.id.bell_right);
		tap(R.id.shankh_left);
		screen.onBackPressed();
		assertFalse(Phone.player(R.raw.mantraaudio).isPlaying());
		assertFalse(left.isPlaying());
		assertFalse(Phone.player(R.raw.bell).isPlaying());
		assertFalse(Phone.player(R.raw.shankhsound).isPlaying());
		assertTrue(screen.isFinishing());
	}
}
