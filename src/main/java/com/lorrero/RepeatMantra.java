package com.lorrero;

import android.media.MediaPlayer;

/**
 * State shared between the Home tab and MainActivity.
 */
public class RepeatMantra {

	/** How many times the Home tab plays the bell; 11, the first count newMainActivity offers. */
	public static int repeatTimes = 11;

	/** The Home tab's player, which MainActivity stops on Back. */
	public static MediaPlayer mp;
}
