/*
 * Drives AboutMantra through Robolectric and checks its single mantra player as the user and the
 * phone act on it. Each test opens a fresh screen after Phone.install, which clears the recorded
 * players and gives mantra_about a length of 137000 ms, shown as 2.17 in the timer. Taps, call
 * states and waits go through Phone. Phone.player fetches the newest player for the mantra, so a
 * test can tell a restarted track from a resumed one.
 */
package com.lorrero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** AboutMantra: the mantra's player, its timer, calls, Next and Back. */
@RunWith(RobolectricTestRunner.class)
public class AboutMantraTest {

	/**
	 * Kept so that a test can take the screen through pause, stop and destroy itself.
	 */
	private ActivityController<AboutMantra> controller;
	private AboutMantra screen;

	@Before
	public void open() {
		Phone.install(1000);
		controller = Robolectric.buildActivity(AboutMantra.class).setup();
		screen = controller.get();
	}

	private void tap(int id) {
		Phone.tap(screen, id);
	}

	/**
	 * The drawable the play/pause button was built from, which tells the play state from the pause
	 * state.
	 */
	private int icon() {
		return Phone.background(screen.findViewById(R.id.playPaush));
	}

	private String timer() {
		return ((TextView) screen.findViewById(R.id.timerTv)).getText().toString();
	}

	/**
	 * Time counts only while playing: 1050 ms gives 0:01, the 2000 ms pause leaves it unchanged,
	 * and 1500 ms more makes 2550 ms in all, so 0:02.
	 */
	@Test
	public void playPausesAndResumesWhileTheTimerTicks() {
		assertEquals(R.drawable.play, icon());
		tap(R.id.playPaush);
		MediaPlayer mantra = Phone.player(R.raw.mantra_about);
		assertTrue(mantra.isPlaying());
		assertEquals(R.drawable.pause, icon());
		Phone.wait(1050);
		assertEquals("0:01/2.17", timer());

		tap(R.id.playPaush);
		assertFalse(mantra.isPlaying());
		assertEquals(R.drawable.play, icon());
		Phone.wait(2000);
		assertEquals("0:01/2.17", timer());

		tap(R.id.playPaush);
		assertTrue(mantra.isPlaying());
		assertEquals(R.drawable.pause, icon());
		Phone.wait(1500);
		assertEquals("0:02/2.17", timer());
	}

	/**
	 * Stop must release the player rather than pause it, so the next play builds a new one.
	 */
	@Test
	public void stopStopsAPlayingTrackAndTheNextPlayStartsAnew() {
		tap(R.id.playPaush);
		MediaPlayer first = Phone.player(R.raw.mantra_about);
		tap(R.id.stopAudio);
		assertFalse(first.isPlaying());
		assertTrue(Phone.released(first));
		assertEquals(R.drawable.play, icon());
		tap(R.id.playPaush);
		assertTrue(Phone.player(R.raw.mantra_about) != first);
	}

	/**
	 * A ringing or answered call pauses the mantra and the call's end resumes it; a pause the user
	 * chose before the call must outlast the call.
	 */
	@Test
	public void aCallPausesAndItsEndResumesUnlessTheUserPaused() {
		tap(R.id.playPaush);
		MediaPlayer mantra = Phone.player(R.raw.mantra_about);
		Phone.call(screen, TelephonyManager.CALL_STATE_RINGING);
		assertFalse(mantra.isPlaying());
		Phone.call(screen, TelephonyManager.CALL_STATE_IDLE);
		assertTrue(mantra.isPlaying());
		Phone.call(screen, TelephonyManager.CALL_STATE_OFFHOOK);
		assertFalse(mantra.isPlaying());
		Phone.call(screen, TelephonyManager.CALL_STATE_IDLE);
		assertTrue(mantra.isPlaying());

		tap(R.id.playPaush);
		Phone.call(screen, TelephonyManager.CALL_STATE_RINGING);
		Phone.call(screen, TelephonyManager.CALL_STATE_IDLE);
		assertFalse(mantra.isPlaying());
	}

	/**
	 * Once the screen is destroyed mid-call, the idle state must not restart the sound.
	 */
	@Test
	public void theEndOfACallDoesNotResumeAClosedScreen() {
		tap(R.id.playPaush);
		MediaPlayer mantra = Phone.player(R.raw.mantra_about);
		Phone.call(screen, TelephonyManager.CALL_STATE_RINGING);
		controller.pause().stop().destroy();
		Phone.call(screen, TelephonyManager.CALL_STATE_IDLE);
		assertFalse(mantra.isPlaying());
	}

	/**
	 * Next releases the player before moving on to MantraLyrics.
	 */
	@Test
	public void nextStopsTheSoundAndOpensTheLyrics() {
		tap(R.id.playPaush);
		MediaPlayer mantra = Phone.player(R.raw.mantra_about);
		tap(R.id.nextbt_about);
		assertFalse(mantra.isPlaying());
		assertTrue(Phone.released(mantra));
		assertEquals(MantraLyrics.class.getName(), Phone.started(screen));
	}

	/**
	 * Back closes the screen without starting another one, unlike Next.
	 */
	@Test
	public void backStopsTheSoundAndCloses() {
		tap(R.id.playPaush);
		MediaPlayer mantra = Phone.player(R.raw.mantra_about);
		screen.onBackPressed();
		assertFalse(mantra.isPlaying());
		assertTrue(Phone.released(mantra));
		assertTrue(screen.isFinishing());
		assertNull(Phone.started(screen));
	}
}
