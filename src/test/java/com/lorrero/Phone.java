package com.lorrero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** What the tests do and see on the phone that Robolectric stands for. */
final class Phone {

	/**
	 * Shared by all tests; install clears it, so indices count only this test's players.
	 */
	static final List<MediaPlayer> players = new ArrayList<>();

	/** Gives each raw sound a length (the AboutMantra mantra lasts 2:17) and keeps every player made. */
	static void install(int millis) {
		players.clear();
		for (int raw : new int[] { R.raw.bell, R.raw.mantraaudio, R.raw.shankhsound }) {
			ShadowMediaPlayer.addMediaInfo(source(raw), new ShadowMediaPlayer.MediaInfo(millis, 0));
		}
		ShadowMediaPlayer.addMediaInfo(source(R.raw.mantra_about), new ShadowMediaPlayer.MediaInfo(137000, 0));
		// Records every player in the order it was created.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	private static DataSource source(int raw) {
		// player compares against this same string, so a raw id and its recorded source match.
		return DataSource.toDataSource("android.resource://com.lorrero/" + raw);
	}

	/** The newest player made for the raw sound, or null. */
	static MediaPlayer player(int raw) {
		for (int i = players.size() - 1; i >= 0; i--) {
			if (source(raw).equals(shadowOf(players.get(i)).getDataSource())) {
				return players.get(i);
			}
		}
		return null;
	}

	/** Whether the player was released, so it no longer holds the phone's decoder. */
	static boolean released(MediaPlayer player) {
		// Only release leads to the END state.
		return shadowOf(player).getState() == ShadowMediaPlayer.State.END;
	}

	static void tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/** The class of the next activity that the screen started, or null. */
	static String started(Activity screen) {
		// getNextStartedActivity removes the intent it returns, so each call gives the next start,
		// then null.
		Intent intent = shadowOf(screen).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	static void call(Context context, int state) {
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
	}

	static void wait(int millis) {
		// Advances the clock by millis and runs every task that falls due in that time.
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	/** The drawable resource that the view's background was made from. */
	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * Draws the image view as the screen does, which is when Ion starts to load into it, waits for
	 * Ion's threads, and gives the colour at the centre of the image it then shows.
	 */
	static int shown(ImageView view) throws InterruptedException {
		// Ion starts loading only once the view is drawn.
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
		// Gives up after 500 tries of 10 ms, about 5 s, and then reads whatever image is shown.
		for (int i = 0; i < 500 && view.getDrawable().getIntrinsicWidth() <= 0; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		Drawable image = view.getDrawable();
		Bitmap frame = Bitmap.createBitmap(image.getIntrinsicWidth(), image.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		image.draw(new Canvas(frame));
		return frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
	}
}
