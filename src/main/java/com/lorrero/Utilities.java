package com.lorrero;

/**
 * Converts between track positions in milliseconds, the timer text shown to the user and a
 * progress percentage.
 */
public class Utilities {

	/**
	 * Minutes and two-digit seconds, e.g. 65000 gives "1:05".
	 */
	public String milliSecondsToTimer(long milliseconds) {
		// Truncates, so 999 gives "0:00"; hours are not split off, so 3600000 gives "60:00".
		long totalSeconds = milliseconds / 1000;
		long seconds = totalSeconds % 60;
		return (totalSeconds / 60) + ":" + (seconds < 10 ? "0" : "") + seconds;
	}

	/**
	 * The share of the track already played, in percent.
	 */
	public int getProgressPercentage(long currentDuration, long totalDuration) {
		// E.g. 30000 of 120000 gives 25.
		return (int) (currentDuration * 100.0 / totalDuration);
	}

	/**
	 * The position in milliseconds that a progress percentage stands for.
	 */
	public int progressToTimer(int progress, int totalDuration) {
		// E.g. 50 of 137000 gives 68500, truncated toward zero.
		return (int) (progress / 100.0 * totalDuration);
	}
}
