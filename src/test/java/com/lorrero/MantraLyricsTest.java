/*
 * Opens a MantraLyrics screen through Robolectric and checks where Next and Back lead.
 */
package com.lorrero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MantraLyrics: Next leads on to the mantra screen, Back returns to AboutMantra. */
@RunWith(RobolectricTestRunner.class)
public class MantraLyricsTest {

	/**
	 * JUnit builds a new test instance for each test, so each test gets a freshly set-up screen.
	 */
	private final MantraLyrics screen = Robolectric.buildActivity(MantraLyrics.class).setup().get();

	@Test
	public void nextOpensTheMantraScreen() {
		screen.findViewById(R.id.nextbt_mantra_layric).performClick();
		assertEquals(newMainActivity.class.getName(), Phone.started(screen));
	}

	@Test
	public void backOpensAboutMantraAndCloses() {
		// Back starts AboutMantra explicitly as well as finishing the screen.
		screen.onBackPressed();
		assertEquals(AboutMantra.class.getName(), Phone.started(screen));
		assertTrue(screen.isFinishing());
	}
}
