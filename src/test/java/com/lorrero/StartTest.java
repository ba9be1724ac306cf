/*
 * Resolves the package's launcher intent and opens the activity it names with that intent, as the
 * system would at launch.
 */
package com.lorrero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launch intent of the package opens AboutMantra with its player controls. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launchIntentOpensAboutMantra() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.lorrero");
		assertEquals(AboutMantra.class.getName(), launch.getComponent().getClassName());

		// Loading the class by name ties the test to whatever activity the launcher intent names.
		Activity screen = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		// A fresh screen shows the play button with a background and the timer at 0:00 of the 2.17
		// track.
		assertNotNull(screen.findViewById(R.id.playPaush).getBackground());
		assertEquals("0:00/2.17", ((TextView) screen.findViewById(R.id.timerTv)).getText().toString());
	}
}
