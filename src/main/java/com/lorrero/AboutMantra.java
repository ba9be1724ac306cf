package com.lorrero;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Plays the raw mantra track with a play/pause toggle and a stop button, shows elapsed time,
 * pauses around phone calls, and offers an interstitial ad on leaving.
 */
public class AboutMantra extends Activity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

	// Media Player
	private MediaPlayer mediaPlayer;
	// Handler to update UI timer, progress bar etc,.
	private Handler mHandler = new Handler();
	private Utilities utils;
	ImageView playPause, stopAudio;
	private TextView songTotalDurationLabel;
	private Context mContext;
	/**
	 * True while the user wants playback running; the call-idle handler resumes only when this is
	 * set, so a user pause survives a phone call.
	 */
	private boolean keepPlaying = true;
	private Button nextBtn;
	private InterstitialAd interstitial;

	private CustomDialog dialog;
	private PhoneStateListener phoneStateListener;
	private TelephonyManager mgr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_mantra_layout);
		mContext = this;
		initView();
		utils = new Utilities();
		interstitial = new InterstitialAd(mContext);
		interstitial.setAdUnitId(getResources().getString(
				R.string.interstitial_ad_unit_id));

		AdRequest adRequestBanner = new AdRequest.Builder().build();

		// Start loading the ad now so that it is ready when the user leaves
		interstitial.loadAd(adRequestBanner);

		// Pause and resume playback around phone calls
		phoneStateListener = new PhoneStateListener() {
			@Override
			public void onCallStateChanged(int state, String incomingNumber) {

				// Ringing and off-hook both pause; idle resumes. Exceptions are swallowed so a
				// released or null player does not crash the listener.
				if (state == TelephonyManager.CALL_STATE_RINGING) {
					try {
						if (mediaPlayer != null) {

							if (mediaPlayer.isPlaying()) {
								mediaPlayer.pause();
							}
						}
					} catch (Exception e) {
					}

				} else if (state == TelephonyManager.CALL_STATE_IDLE) {
					try {
						if (keepPlaying) {
							// Reached with a null player if no track was ever started; the
							// resulting exception is caught and ignored.
							mediaPlayer.start();
						}

					} catch (Exception e) {
					}

				} else {
					try {
						if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
							// call currently in progess or call dialed
							// Stop if playing already
							if (mediaPlayer.isPlaying() && mediaPlayer != null) {

								mediaPlayer.pause();
							}
						}
					} catch (Exception e) {
					}
				}
				super.onCallStateChanged(state, incomingNumber);
			}
		};

		// Register listener for the TelephonyManager
		mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Unregistered in onDestroy, so a closed screen no longer answers calls.
		if (mgr != null) {
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

		}
		// Play Mantra
		playPause.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("", "calling .......");
				// A null player means nothing was started or stop cleared it, so a fresh player is
				// created from the raw resource and the timer loop begins.
				if (mediaPlayer == null) {
					Log.i("", "calling play()..");
					playPause.setBackgroundResource(R.drawable.pause);
					mediaPlayer = MediaPlayer.create(mContext,
							R.raw.mantra_about);
					mediaPlayer.start();
					keepPlaying = true;
					updateProgressBar();
				} else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					Log.i("", "calling paush()..");

					mediaPlayer.pause();
					keepPlaying = false;
					playPause.setBackgroundResource(R.drawable.play);
				} else {
					Log.i("", "calling paush() play..");
					mediaPlayer.start();
					keepPlaying = true;
					playPause.setBackgroundResource(R.drawable.pause);
					mHandler.removeCallbacks(mUpdateTimeTask);
					updateProgressBar();

				}
				// Set on every click, replacing the previous listener; on completion the icon
				// changes and keepPlaying is cleared, so the end of a call does not replay a
				// finished track.
				mediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

							public void onCompletion(MediaPlayer mp) {

								playPause.setBackgroundResource(R.drawable.play);
								keepPlaying = false;
							}
						});

			}
		});
		// Play Stop audio
		stopAudio.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playPause.setBackgroundResource(R.drawable.play);
				// Only a playing player is stopped, released and cleared; a paused one is kept, so a
				// later play click resumes it rather than recreating it.
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
					mHandler.removeCallbacks(mUpdateTimeTask);
				}

			}
		});
		nextBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;

				}
				// Removed unconditionally so the timer task cannot keep reading a player that has
				// just been cleared.
				mHandler.removeCallbacks(mUpdateTimeTask);
				Intent intent = new Intent(AboutMantra.this, MantraLyrics.class);
				startActivity(intent);
				// Called right after startActivity, so the transition applies to this launch.
				overridePendingTransition(R.drawable.slide_in,
						R.drawable.slide_out);

			}
		});

	}

	@Override
	protected void onPause() {

		super.onPause();

	}

	@Override
	protected void onStop() {
		// Stops the 100 ms timer loop while the activity is not visible; onResume restarts it only
		// if audio is still playing.
		mHandler.removeCallbacks(mUpdateTimeTask);

		super.onStop();

	}

	@Override
	protected void onDestroy() {
		mHandler.removeCallbacks(mUpdateTimeTask);
		if (mgr != null) {
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}

		super.onDestroy();

	}

	private void initView() {

		nextBtn = (Button) findViewById(R.id.nextbt_about);
		playPause = (ImageView) findViewById(R.id.playPaush);
		playPause.setBackgroundResource(R.drawable.play);
		stopAudio = (ImageView) findViewById(R.id.stopAudio);
		songTotalDurationLabel = (TextView) findViewById(R.id.timerTv);
		songTotalDurationLabel.bringToFront();
	}

	@Override
	protected void onResume() {

		// Restarts the timer only for a player that is still playing; a paused player keeps the
		// last label until play is pressed.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			updateProgressBar();

		}
		// Normally set in onCreate; this rebuilds and reloads the ad only if the field was
		// cleared.
		if (interstitial == null) {
			interstitial = new InterstitialAd(mContext);
			interstitial.setAdUnitId(getResources().getString(
					R.string.interstitial_ad_unit_id));

			// Create ad request.
			AdRequest adRequest = new AdRequest.Builder().build();

			// Begin loading your interstitial.
			interstitial.loadAd(adRequest);
		}
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mHandler.removeCallbacks(mUpdateTimeTask);
		}
		// Shows the ad only if it finished loading; super.onBackPressed runs either way and
		// finishes the activity.
		if (interstitial.isLoaded()) {
			interstitial.show();

			mHandler.removeCallbacks(mUpdateTimeTask);
		}
		super.onBackPressed();
	}

	/**
	 * Starts updating the timer label
	 * */
	public void updateProgressBar() {
		// The first tick is 100 ms away; each run reposts itself, so exactly one post must be live
		// to avoid stacking loops.
		mHandler.postDelayed(mUpdateTimeTask, 100);
		Log.i("", "Update Progress Bar");
	}

	/**
	 * Background Runnable thread
	 * */
	private Runnable mUpdateTimeTask = new Runnable() {
		// Assumes mediaPlayer is non-null; every path that clears it also removes this callback
		// first. The label shows the current position against a fixed total text.
		public void run() {
			utils = new Utilities();
			long totalDuration = mediaPlayer.getDuration();
			long currentDuration = mediaPlayer.getCurrentPosition();
			songTotalDurationLabel.setText(utils.milliSecondsToTimer(currentDuration)+"/2.17");
			Log.i("", "Update Progress Bar Duration  "
					+ utils.milliSecondsToTimer(currentDuration)+"/2.17");
			// Its return value is discarded; no seek bar is updated here.
			utils.getProgressPercentage(currentDuration, totalDuration);

			// Running this thread after 100 milliseconds
			mHandler.postDelayed(this, 100);
		}
	};

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromTouch) {

	}

	/**
	 * When user starts moving the progress handler
	 * */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// remove message Handler from updating progress bar
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	/**
	 * When user stops moving the progress hanlder
	 * */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Seeks by mapping the bar progress onto the track duration; requires a live player. The
		// timer is not restarted here.
		mHandler.removeCallbacks(mUpdateTimeTask);
		int totalDuration = mediaPlayer.getDuration();
		int currentPosition = utils.progressToTimer(seekBar.getProgress(),
				totalDuration);

		// forward or backward to certain seconds
		mediaPlayer.seekTo(currentPosition);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {

	}
}
