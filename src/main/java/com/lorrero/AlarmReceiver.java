/*
 * On each broadcast that carries extras, shows a toast, plays a default alarm sound through
 * startAlarm and registers a call-state listener that stops that sound when a phone rings. The
 * ringtone and the call-state codes are instance fields shared with that listener, which stays
 * registered after onReceive returns. sendNotification vibrates, posts a notification that opens
 * MoreFeaturesActivity and cancels the alarm matching the given intent. A broadcast without extras
 * does nothing.
 */
package com.lorrero;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

public class AlarmReceiver extends BroadcastReceiver {

	/**
	 * Static, so it keeps rising across receiver instances; sendNotification increments it before
	 * use, so the first notification id is 1.
	 */
	static int id = 0;

	Ringtone ringtone;
	int callState = 0;
	int prevCallState = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			bundle.getString("state");

			Toast.makeText(context, "Alarm received!", Toast.LENGTH_LONG)
					.show();
			startAlarm(context);

			TelephonyManager telephony = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			PhoneStateListener listener = new PhoneStateListener() {
				public void onCallStateChanged(int state, String incomingNumber) {

					switch (state) {
					case TelephonyManager.CALL_STATE_RINGING:
						// State codes kept here: 3 ringing, 2 off-hook, 1 idle; prevCallState holds
						// the code before the latest change.
						prevCallState = callState;
						callState = 3;
						// ringtone is null when startAlarm could not load any default sound.
						if (ringtone != null) {
							ringtone.stop();
						}

						break;
					case TelephonyManager.CALL_STATE_OFFHOOK:

						prevCallState = callState;
						callState = 2;
						break;
					case TelephonyManager.CALL_STATE_IDLE:
						prevCallState = callState;
						callState = 1;

						break;
					}

					if (prevCallState == 2) {

					}

				}

			};
			telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
		}

	}

	private void startAlarm(Context context) {

		Uri alert = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_ALARM);
		if (alert == null) {

			// alert is null, using backup
			alert = RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

			if (alert == null) {
				// alert backup is null, using 2nd backup
				alert = RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_RINGTONE);

			}

		}

		// Kept in the field so the call listener registered in onReceive can stop it when a phone
		// rings.
		ringtone = RingtoneManager.getRingtone(context, alert);
		if (ringtone != null) {

			ringtone.play();
		}

	}

	private void sendNotification(Context context, Intent intent) {
		Vibrator v = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrate for 2000 milliseconds
		v.vibrate(2000);

		id++;
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.ic_launcher,
				"A new notification", System.currentTimeMillis());
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent i = new Intent(context, MoreFeaturesActivity.class);
		// Using each incremented id as the request code gives every notification its own
		// PendingIntent instead of reusing an earlier one.
		PendingIntent pi = PendingIntent.getActivity(context, id, i,
				Intent.FLAG_ACTIVITY_NEW_TASK);
		notification.setLatestEventInfo(context, "This is the title",
				"Notified", pi);
		notification.number += 1;
		notificationManager.notify(id, notification);
		// Cancels only an alarm set with request code 1234567 and an intent equal, by
		// filterEquals, to the one passed in.
		PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 1234567,
				intent, 0);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(alarmIntent);

	}

}
