/*
 * Runs a devotional screen with a timed background slideshow, a mantra track that repeats a chosen
 * number of times while a counter updates, and tappable bells, a conch and a flower overlay that
 * each have their own sound or animation. onCreate builds the views through initView, starts the
 * slideshow chain on the shared static Handler, loads a banner and an interstitial ad, registers a
 * call-state listener and wires the click handlers. The mantra player is held in play_paush_audio
 * and shared by the play, stop, repeat-count, next and call handlers. repeatMantra attaches a
 * completion listener that counts plays and, after the last one, releases the player and moves to
 * akashwani. The interval buttons rewrite the static GET_DATA_INTERVAL and restart the slideshow
 * chain, and onDestroy removes that chain and the call listener.
 */
package com.lorrero;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.koushikdutta.ion.Ion;

public class newMainActivity extends Activity {
	private TextView play_paush_text, stop_text, more_text;
	private ImageView play_paush_image, stop_image;
	private View view;
	private Context mContext;
	private InterstitialAd interstitial;
	private RelativeLayout adViewLayout, maddLayout, flowerAnimation;
	static Handler hand;
	ImageView bell_left, bell_right, imagesLayout, shankh_left;
	ImageView bellGifLeft, mmore_image, bellGif, mgod_images_flowergif,flower_right,diya_center;
	LinearLayout mhindiLyricsTVLayout, menglishLyricsTVLayout,
			mNextBtnTVlayout, mmore_imageLayout;
	private ImageView more_image;
	/**
	 * One player per sound source: left bell, right bell, mantra and conch. Every place in the
	 * shown code that releases the mantra player also sets play_paush_audio to null.
	 */
	private MediaPlayer mediaPlayerGhntaLeft, mediaPlayerGhntaRight,
			play_paush_audio, mediaPlayerShank;
	/**
	 * Set only by the play button's pause branch and cleared by its resume branch and by stop; the
	 * call listener reads it so that a call ending does not resume audio the user paused.
	 */
	private boolean isPause = false;
	/**
	 * Number of plays in one mantra run; the repeat buttons set it to 11, 21, 51 or 108 and the
	 * play button passes it to repeatMantra.
	 */
	public int repeatTimes = 11;
	/**
	 * Slideshow interval in seconds, parsed from an interval button's label; static, so every
	 * instance of the class shares it.
	 */
	public static int noOfsec = 3;
	TextView repeatText11, repeatText21, repeatText51, repeatText108, txt;
	private TextView text3Sec, text5Sec, text1Sec, text10Sec, countText;
	public static MainActivity mainAct;
	/**
	 * Milliseconds between slideshow images, noOfsec times 1000, so the 5 button gives 5000.
	 * Static and reassigned by the buttons, so it keeps the last chosen value for as long as the
	 * class stays loaded.
	 */
	private static long GET_DATA_INTERVAL = 3000;
	private static long GET_DATA_INTERVAL_Gif = 10000;
	/**
	 * Position in images of the next slide to show; run advances it and wraps it back to 0.
	 */
	int index = 0;
	/**
	 * flowerHidden starts true, so the first flower tap loads the overlay.
	 */
	private boolean flowerHidden = true,flag2 = true;
	private TextView nextBtnInMain;
	private PhoneStateListener phoneStateListener;
	private TelephonyManager mgr;

	/**
	 * Slideshow drawables in display order; run steps through all ten entries, and the image4
	 * resource sits at two of those positions.
	 */
	private int[] images = { R.drawable.image1, R.drawable.image2,
			R.drawable.image3, R.drawable.image4, R.drawable.image4,
			R.drawable.image5, R.drawable.image6, R.drawable.image7,
			R.drawable.image8, R.drawable.image9 };

	/**
	 * Returns the static mainAct reference when it is set; otherwise it constructs a new
	 * MainActivity object.
	 */
	public static MainActivity getInstance() {
		if (mainAct != null) {
			return mainAct;
		}

		else
			return new MainActivity();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		// Created before anything is posted, and static, so the slideshow, the interval buttons
		// and the bell restores all share one message queue.
		hand = new Handler();
		mContext = this;
		// mContext must be assigned first because initView loads the diya image through it, and
		// every listener below dereferences views that initView looks up.
		initView();
		
		play_paush_image.setBackgroundResource(R.drawable.play);

		// Removing first keeps a single slideshow chain; a second posted copy would also repost
		// itself, and the image would then change twice per interval.
		hand.removeCallbacks(run);
		hand.postDelayed(run, GET_DATA_INTERVAL);

		AdView mAdView = (AdView) findViewById(R.id.addView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		interstitial = new InterstitialAd(mContext);
		interstitial.setAdUnitId(getResources().getString(
				R.string.interstitial_ad_unit_id));
		AdRequest adRequestbanner = new AdRequest.Builder().build();
		interstitial.loadAd(adRequestbanner);

		phoneStateListener = new PhoneStateListener() {
			public void onCallStateChanged(int state, String incomingNumber) {
				// Exceptions are ignored because the player may be null or released when a call
				// event arrives.
				if (state == TelephonyManager.CALL_STATE_RINGING) {// incoming call or ringing
					try {
						if (play_paush_audio != null)
							if (play_paush_audio.isPlaying()) {
								play_paush_audio.pause();
							}
					} catch (Exception e) {
					}

				} else if (state == TelephonyManager.CALL_STATE_IDLE) {// Call hanged
					// isPause is false until the user pauses, so audio that the ringing branch
					// paused restarts when the call ends.
					if (!isPause) {
						try {
							play_paush_audio.start();
						} catch (Exception e) {
						}
					}

				} else {
					try {
						// An answered or outgoing call pauses playing audio in the same way as
						// ringing.
						if (state == TelephonyManager.CALL_STATE_OFFHOOK)// offhook state
							if (play_paush_audio.isPlaying())
								if (play_paush_audio != null)
									play_paush_audio.pause();
					} catch (Exception e) {
					}
				}
				super.onCallStateChanged(state, incomingNumber);
			}
		};
		// Unregistered in onDestroy, so a closed screen no longer answers calls.
		mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		if (mgr != null) {
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
		
		flower_right.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Each tap switches the flower overlay: the first tap loads it and the next tap clears
				// it.
				if(flowerHidden){
					// Ion loads the GIF from the app package's resource URI, built from the
					// drawable id, into the overlay view above the god image.
					Ion.with(mContext).load("android.resource://com.lorrero/" + R.drawable.flower_gif).withBitmap().intoImageView(mgod_images_flowergif);
					flowerHidden = false;
				}else{
					mgod_images_flowergif.setImageDrawable(null);
					flowerHidden = true;
				}
				
				
			}
		});
		
		
		mNextBtnTVlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// A playing or paused player is stopped, released and cleared before leaving, so
				// its completion listener cannot start another activity later.
				if(play_paush_audio !=null ){
					play_paush_audio.stop();
					play_paush_audio.release();
					play_paush_audio = null;
				}
				Intent myIntent = new Intent(mContext, akashwani.class);
				mContext.startActivity(myIntent);
				finish();

			}
		});

		bell_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showGifLeft();

			}
		});
		bell_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showGif();
				
			}
		});
		shankh_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap releases the old player and makes a new one, so repeated taps restart the
				// conch sound from the beginning rather than waiting for it to finish.
				if(mediaPlayerShank != null ){
						Log.i("", "Is playing");
						mediaPlayerShank.release();
						mediaPlayerShank = null;
						mediaPlayerShank = MediaPlayer.create(mContext,R.raw.shankhsound);
						mediaPlayerShank.start();
				} 
				if(mediaPlayerShank == null){
					mediaPlayerShank = MediaPlayer.create(mContext,R.raw.shankhsound);
					mediaPlayerShank.start();
			}
				
			}
		});
		

		// Each repeat button records the count for the next play and highlights itself. If a
		// player exists, it restarts counting at once through repeatMantra, using the number
		// parsed from its own label.
		repeatText11.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				repeatTimes = 11;
				Log.i("", "reeat mantra .." + play_paush_audio);
				changeFocus(repeatText11, new TextView[] { repeatText21,repeatText51, repeatText108});
				if (play_paush_audio != null) {
					Log.i("", "reeat mantra .." + play_paush_audio);
					repeatText11.setTextColor(Color.RED);
					// Calling repeatMantra in the middle of a run replaces the completion
					// listener, and the new listener's counter starts again at 1, so the play
					// already in progress counts as the first.
					repeatMantra(Integer.parseInt(repeatText11.getText().toString()));
				}
			
			}
		});

		repeatText21.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				repeatTimes = 21;
				Log.i("", "reeat mantra .." + play_paush_audio);
				changeFocus(repeatText21, new TextView[] { repeatText11,repeatText51, repeatText108});
				if (play_paush_audio != null) {
					Log.i("", "reeat mantra .." + play_paush_audio);
					repeatMantra(Integer.parseInt(repeatText21.getText()
							.toString()));
				}
			
			}
		});

		repeatText51.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				repeatTimes = 51;
				Log.i("", "reeat mantra .." + play_paush_audio);
				changeFocus(repeatText51, new TextView[] { repeatText11,repeatText21, repeatText108});
				if (play_paush_audio != null) {
					Log.i("", "repeat mantra .." + play_paush_audio);
					repeatMantra(Integer.parseInt(repeatText51.getText()
							.toString()));
				}
				
			}
		});

		repeatText108.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				repeatTimes = 108;
				Log.i("", "repeat mantra .." + play_paush_audio);
				changeFocus(repeatText108, new TextView[] { repeatText11,
						repeatText21, repeatText51});
				if (play_paush_audio != null) {
					Log.i("", "repeat mantra .." + play_paush_audio);
					repeatMantra(Integer.parseInt(repeatText108.getText()
							.toString()));
				}

			}
		});

		play_paush_image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no player, a new one is built and started and the count shows 1;
				// repeatMantra then attaches the counter for repeatTimes plays.
				if (play_paush_audio == null) {
					Log.i("", "calling play()..");
					play_paush_audio = MediaPlayer.create(mContext,R.raw.mantraaudio);
					play_paush_audio.start();
					play_paush_image.setBackgroundResource(R.drawable.pause);
					play_paush_text.setText("pause");
					countText.setText("Count :1");
					repeatMantra(repeatTimes);

				} else if (play_paush_audio != null) {
					// An existing player is toggled on isPlaying, and the icon and label always
					// show the action the next tap will take.
					if (play_paush_audio.isPlaying()) {
						Log.i("", "calling paush()..");
						play_paush_audio.pause();
						isPause = true;
						play_paush_image
								.setBackgroundResource(R.drawable.play);
						play_paush_text.setText("Play");
					} else {
						Log.i("", "calling paush() play..");
						play_paush_audio.start();
						isPause = false;
						play_paush_image
								.setBackgroundResource(R.drawable.pause);
						play_paush_text.setText("Pause");
					}

				}
			}
		});

		stop_image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The icon and label are reset even when no player exists.
				play_paush_image.setBackgroundResource(R.drawable.play);
				play_paush_text.setText("Play");

				// A playing or paused player is stopped, released and cleared, so the next play
				// starts a new count; a new run is not one the user paused.
				if (play_paush_audio != null) {
					countText.setText("Count :0");
					play_paush_audio.stop();
					play_paush_audio.release();
					play_paush_audio = null;
					isPause = false;
				}

			}
		});

		mmore_imageLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(mContext,MoreFeaturesActivity.class);
				mContext.startActivity(myIntent);
			}
		});

		mhindiLyricsTVLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(mContext, HindiLyricsActivity.class);
				mContext.startActivity(myIntent);
			}
		});

		menglishLyricsTVLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(mContext,EnglishLyricsActivity.class);
				mContext.startActivity(myIntent);
			}
		});

		text3Sec.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each interval button parses its own label as seconds, so "3" becomes 3000 ms. It
				// then reposts the slideshow so the new delay counts from the tap, not from after
				// the slide already pending.
				noOfsec = Integer.parseInt(text3Sec.getText().toString());

				TextView[] tvimgArr = { text10Sec, text1Sec, text5Sec };
				 GET_DATA_INTERVAL = noOfsec * 1000;
					if (hand != null) {
						hand.removeCallbacks(run);
						hand.postDelayed(run, GET_DATA_INTERVAL);
					}
		
				changeFocus(text3Sec, tvimgArr);
			}
		});

		text1Sec.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				noOfsec = Integer.parseInt(text1Sec.getText().toString());
				TextView[] tvimgArr = { text10Sec, text3Sec, text5Sec };
				changeFocus(text1Sec, tvimgArr);
				 GET_DATA_INTERVAL = noOfsec * 1000;
					if (hand != null) {
						hand.removeCallbacks(run);
						hand.postDelayed(run, GET_DATA_INTERVAL);
					}

			}
		});

		text5Sec.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				noOfsec = Integer.parseInt(text5Sec.getText().toString());
				TextView[] tvimgArr = { text10Sec, text3Sec, text1Sec };
				changeFocus(text5Sec, tvimgArr);
				 GET_DATA_INTERVAL = noOfsec * 1000;
					if (hand != null) {
						hand.removeCallbacks(run);
						hand.postDelayed(run, GET_DATA_INTERVAL);
					}
			}
		});

		text10Sec.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				noOfsec = Integer.parseInt(text10Sec.getText().toString());
				TextView[] tvimgArr = { text5Sec, text3Sec, text1Sec };
				changeFocus(text10Sec, tvimgArr);
				 GET_DATA_INTERVAL = noOfsec * 1000;
					if (hand != null) {
						hand.removeCallbacks(run);
						hand.postDelayed(run, GET_DATA_INTERVAL);
					}
			}
		});

	}

	private void initView() {

		countText = (TextView) findViewById(R.id.CountTv);
		countText.setText("Count :");
		repeatText11 = (TextView) findViewById(R.id.text11);
		repeatText21 = (TextView) findViewById(R.id.text21);
		repeatText51 = (TextView) findViewById(R.id.text51);
		repeatText108 = (TextView) findViewById(R.id.text108);

		text1Sec = (TextView)findViewById(R.id.text1Sec);
		text3Sec = (TextView)findViewById(R.id.text3Sec);
		text5Sec = (TextView)findViewById(R.id.text5Sec);
		text10Sec = (TextView)findViewById(R.id.text10Sec);

		// The 3-second button starts highlighted and repeatText11 starts red, matching the initial
		// noOfsec of 3 and repeatTimes of 11.
		TextView[] tvimgArr = {  text1Sec, text5Sec, text10Sec};
		changeFocus(text3Sec, tvimgArr);
		repeatText11.setTextColor(Color.RED);

		mNextBtnTVlayout = (LinearLayout) findViewById(R.id.NextBtnTVlayout);
		menglishLyricsTVLayout = (LinearLayout) findViewById(R.id.englishLyricsTVLayout);
		mhindiLyricsTVLayout = (LinearLayout) findViewById(R.id.hindiLyricsTVLayout);
		mmore_imageLayout = (LinearLayout) findViewById(R.id.more_imageLayout);

		stop_image = (ImageView) findViewById(R.id.stop_image);
		more_image = (ImageView) findViewById(R.id.more_image);
		play_paush_text = (TextView) findViewById(R.id.play_paush_text);
		stop_text = (TextView) findViewById(R.id.stop_text);
		more_text = (TextView) findViewById(R.id.more_text);
		play_paush_image = (ImageView) findViewById(R.id.play_paush_image);
		bell_left = (ImageView) findViewById(R.id.bell_left);

		bellGifLeft = (ImageView) findViewById(R.id.bellGifLeft);
		
		// Each animated bell is raised first and its static image after it, so the static bell
		// ends up on top of the GIF view.
		bellGifLeft.bringToFront();
		bell_left.bringToFront();

		bell_right = (ImageView) findViewById(R.id.bell_right);
		bellGif = (ImageView) findViewById(R.id.bellGif);
		bellGif.bringToFront();
		bell_right.bringToFront();

		maddLayout = (RelativeLayout) findViewById(R.id.addLayout);
		maddLayout.bringToFront();
		shankh_left = (ImageView) findViewById(R.id.shankh_left);
		shankh_left.bringToFront();
		flower_right = (ImageView)findViewById(R.id.flower_right);
		flower_right.bringToFront();
		
		diya_center = (ImageView)findViewById(R.id.diya_center);
		
		imagesLayout = (ImageView) findViewById(R.id.god_images);
		mgod_images_flowergif = (ImageView) findViewById(R.id.god_images_flowergif);
		
		nextBtnInMain = (TextView) findViewById(R.id.NextBtnTV);
		flowerAnimation = (RelativeLayout) findViewById(R.id.flowerAnimation);
		
		// Loaded through Ion from the package resource URI, the same way the bell and flower GIFs
		// are loaded.
		Ion.with(mContext).load("android.resource://com.lorrero/" + R.drawable.diya).intoImageView(diya_center);
	}

	// Cycles the background image and reschedules itself
	Runnable run = new Runnable() {

		@Override
		public void run() {
			try {
				// Shows images[index] and then advances; after the tenth entry index becomes 10
				// and wraps to 0.
				imagesLayout.setBackgroundDrawable(getResources().getDrawable(
						images[index++]));
				if (index == images.length) {
					index = 0;
				}

				// The repost sits inside the try, so an exception above ends the chain until
				// onCreate or an interval button posts run again.
				hand.postDelayed(run, GET_DATA_INTERVAL);

			} catch (Exception e) {
			}
		}
	};

	/**
	 * Rings the left bell and swaps its static image for the animated one. A runnable posted on
	 * the shared Handler swaps them back 3000 ms later and brings the static bell to the front.
	 */
	void showGifLeft() {
		// The old bell player is released and a new one made on every tap, so each tap rings from
		// the start.
		if (mediaPlayerGhntaLeft != null) {
				Log.i("", "Is playing");
				mediaPlayerGhntaLeft.release();
				mediaPlayerGhntaLeft = null;
				mediaPlayerGhntaLeft = MediaPlayer.create(mContext,R.raw.bell);
				mediaPlayerGhntaLeft.start();
		} 
		// Runs on the first tap, when no left-bell player exists yet.
		if(mediaPlayerGhntaLeft ==null){
			mediaPlayerGhntaLeft = MediaPlayer.create(mContext,R.raw.bell);
			mediaPlayerGhntaLeft.start();
	}

		Ion.with(mContext)
				.load("android.resource://com.lorrero/" + R.drawable.bell_gif)
				.intoImageView(bellGifLeft);
		bellGifLeft.setVisibility(View.VISIBLE);
		bell_left.setVisibility(View.GONE);

		Runnable run = new Runnable() {

			@Override
			public void run() {
				bellGifLeft.setVisibility(View.GONE);
				bell_left.setVisibility(View.VISIBLE);
				bell_left.bringToFront();

			}
		};

		// Each tap posts its own restore runnable, and pending ones are not removed, so each fires
		// 3000 ms after its own tap.
		hand.postDelayed(run, 3000L);
	}

	/**
	 * Right-bell counterpart of showGifLeft, using mediaPlayerGhntaRight, bellGif and bell_right
	 * with the same 3000 ms restore.
	 */
	void showGif() {
		
		if (mediaPlayerGhntaRight != null) {
				Log.i("", "Is playing");
				mediaPlayerGhntaRight.release();
				mediaPlayerGhntaRight = null;
				mediaPlayerGhntaRight = MediaPlayer.create(mContext,R.raw.bell);
				mediaPlayerGhntaRight.start();
		} 
		if(mediaPlayerGhntaRight == null){
			mediaPlayerGhntaRight = MediaPlayer.create(mContext,R.raw.bell);
			mediaPlayerGhntaRight.start();
	}
		Ion.with(mContext)
				.load("android.resource://com.lorrero/" + R.drawable.bell_gif)
				.intoImageView(bellGif);
		bellGif.setVisibility(View.VISIBLE);
		bell_right.setVisibility(View.GONE);

		Runnable run = new Runnable() {

			@Override
			public void run() {
				bellGif.setVisibility(View.GONE);
				bell_right.setVisibility(View.VISIBLE);
				bell_right.bringToFront();

			}
		};

		hand.postDelayed(run, 3000L);
	}

	/**
	 * Starts the mantra player and attaches a counter that replays the track until times plays are
	 * done. n counts plays and starts at 1 for the play already under way. With times 11,
	 * completions raise n to 2 through 11, and each of these restarts the track and updates the
	 * count. At the eleventh completion n becomes 12, which stops the player, releases it and
	 * leaves the screen. The listener captures times, so a later change to repeatTimes does not
	 * alter a run that is already set up.
	 */
	void repeatMantra(int times) {
		if (play_paush_audio != null) {
				play_paush_image.setBackgroundResource(R.drawable.pause);
                      } 
		
		play_paush_audio.start();

		play_paush_audio.setOnCompletionListener(new OnCompletionListener() {

			int n =1;
			@Override
			public void onCompletion(MediaPlayer mp) {
				n ++; 
				Log.i("","count"+n);
				if(n<=times){
				countText.setText("Count :"+n);
				mp.start();
				}else{
					// After the last repeat, playback stops and the screen moves on to akashwani.
					// The player is released and the field cleared, so the play button builds a
					// new player next time.
					mp.stop();
					mp.release();
					Intent myIntent = new Intent(mContext,akashwani.class);
					mContext.startActivity(myIntent);				
					finish();
					play_paush_audio = null;

				}
		}
			});
		play_paush_audio.start();
	}

	/**
	 * Paints the chosen option red and each other option in DarkGreen; callers pass every sibling
	 * in its group.
	 */
	private void changeFocus(TextView selected, TextView[] unselect) {
		selected.setTextColor(Color.RED);
		for (int i = 0; i < unselect.length; i++) {
			unselect[i].setTextColor(getResources().getColor(R.color.DarkGreen));

		}
	}

	/**
	 * Stops any sounding players without releasing them and shows the interstitial only if it has
	 * finished loading. It then lets the default back handling close the screen.
	 */
	public void onBackPressed() {
		stopMediaPlayer();
		if (interstitial.isLoaded()) {
			interstitial.show();

		}
		super.onBackPressed();

	}

	/**
	 * Stops each of the four players that is currently playing; null or idle players are skipped,
	 * and none is released or cleared.
	 */
	void stopMediaPlayer() {
		if (mediaPlayerGhntaLeft != null) {
			if (mediaPlayerGhntaLeft.isPlaying()) {
				mediaPlayerGhntaLeft.stop();
			}
		}

		if (mediaPlayerGhntaRight != null) {
			if (mediaPlayerGhntaRight.isPlaying()) {
				mediaPlayerGhntaRight.stop();
			}
		}
		if (mediaPlayerShank != null) {
			if (mediaPlayerShank.isPlaying()) {
				mediaPlayerShank.stop();
			}
		}
		if (play_paush_audio != null) {
			if (play_paush_audio.isPlaying()) {
			play_paush_audio.stop();
			}
		}

	}

	@Override
	protected void onResume() {
		// A new interstitial is built only when the field is null, so a resume keeps an ad that is
		// already loaded.
		if (interstitial == null) {

			interstitial = new InterstitialAd(mContext);
			interstitial.setAdUnitId(getResources().getString(
					R.string.interstitial_ad_unit_id));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
		}

		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Ends the slideshow chain and the call listener, which would otherwise outlive the screen.
		hand.removeCallbacks(run);
		// Only the slideshow runnable is removed; bell restore runnables already posted to the
		// static Handler still run after their delay.
		if (mgr != null) {
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		super.onDestroy();
	}

}
