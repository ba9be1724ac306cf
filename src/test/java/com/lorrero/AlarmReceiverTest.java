/*
 * Sends explicit broadcasts to AlarmReceiver and checks what it does with and without extras.
 * Before each test Phone.install clears the list of created players. The default alarm sound gets
 * a 60000 ms length, so it is still playing when checked, and the ring stream is set to volume 5.
 * The first player made in a test is therefore the alarm's own.
 */
package com.lorrero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** AlarmReceiver: an alarm with extras rings the default alarm sound until a call rings. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The data source that the default alarm ringtone URI resolves to, compared with the ringing
	 * player's source.
	 */
	private final DataSource alarmSound = DataSource.toDataSource(app,
			RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));

	@Before
	public void sound() {
		Phone.install(1000);
		ShadowMediaPlayer.addMediaInfo(alarmSound, new ShadowMediaPlayer.MediaInfo(60000, 0));
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
	}

	/**
	 * Setting the class makes the intent explicit; idling the main looper delivers it before the
	 * test checks the result.
	 */
	private void alarm(Intent intent) {
		app.sendBroadcast(intent.setClass(app, AlarmReceiver.class));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void anAlarmWithExtrasRingsUntilACallRings() {
		alarm(new Intent().putExtra("state", "on"));
		assertEquals("Alarm received!", ShadowToast.getTextOfLatestToast());
		MediaPlayer ringing = Phone.players.get(0);
		assertEquals(alarmSound, shadowOf(ringing).getDataSource());
		assertTrue(ringing.isPlaying());
		Phone.call(app, TelephonyManager.CALL_STATE_RINGING);
		assertFalse(ringing.isPlaying());
	}

	/**
	 * An intent with no extras must neither show a toast nor create a player.
	 */
	@Test
	public void anAlarmWithoutExtrasDoesNothing() {
		alarm(new Intent());
		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(Phone.players.isEmpty());
	}
}
