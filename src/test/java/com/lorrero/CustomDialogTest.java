/*
 * Shows a CustomDialog over a MantraLyrics screen and checks its content, its window background
 * and its Back handling.
 */
package com.lorrero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** CustomDialog: the given layout on a transparent window that Back does not close. */
@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

	@Test
	public void showsTheLayoutOnATransparentWindowThatBackLeavesOpen() {
		Activity activity = Robolectric.buildActivity(MantraLyrics.class).setup().get();
		CustomDialog dialog = new CustomDialog(activity, R.layout.about_mantra_layout);
		dialog.show();
		assertNotNull(dialog.findViewById(R.id.timerTv));
		// A ColorDrawable of colour 0 has zero alpha, so the window is fully transparent.
		assertEquals(0, ((ColorDrawable) shadowOf(dialog.getWindow()).getBackgroundDrawable()).getColor());
		// Back is handled by the dialog itself and must leave it showing.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
	}
}
