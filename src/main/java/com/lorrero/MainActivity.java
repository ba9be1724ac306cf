/*
 * Main screen of the app: it sets the layout, finds its image views, loads a banner and an
 * interstitial ad, attaches the ViewPager adapter and wires taps on the bells, conch, flower and
 * next button. A bell tap plays the bell sound from a new MediaPlayer and swaps the static icon
 * for an animated image loaded through Ion. After 3 seconds the static Handler puts the icon back.
 * A back press stops every player, including RepeatMantra.mp, and shows the interstitial if it has
 * loaded.
 */
package com.lorrero;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.koushikdutta.ion.Ion;

 public class MainActivity extends FragmentActivity {
	 ImageView shankh_left,bell_left,bell_right,bellGif,bellGifLeft,	diya_center;
	ImageView mgod_images_flowergif,	flower_right ;
 
	 RelativeLayout maddLayout,  flowerAnimation;
	 public static MainActivity mainAct;
	 private MediaPlayer mediaPlayerGhntaLeft, mediaPlayerGhntaRight,	mediaPlayerShank;
		
	private static final long INTERVAL = 3000;
		private Context mContext;
		
		private TextView play_paush_text,stop_text,more_text;
		private ImageView play_paush_image, stop_image,more_image;
	int index = 0;
	private String[] tabs = { "Top Rated", "Games", "Movies" };
	private Button nextBtnInMain;
	ImageView imagesLayout;
	private boolean flowerHidden = true;
	/**
	 * Drawables cycled by run through index; they are shown in array order and the cycle wraps to
	 * the start.
	 */
	private int[] images = {
			R.drawable.image1, R.drawable.image2,
			R.drawable.image3, R.drawable.image4,
			R.drawable.image4, R.drawable.image5,
			R.drawable.image6, R.drawable.image7,
			R.drawable.image8, R.drawable.image9, };

	// Cycles the background image and reschedules itself
	Runnable run = new Runnable() {
		@Override
		public void run() {
			// The same wrap as in ImageSwitching: after images[9] is shown, index becomes 10 and
			// is reset to 0.
			imagesLayout.setBackgroundDrawable(getResources().getDrawable(images[index++]));
			if (index == images.length) {
				index = 0;
			}
			// The next step is scheduled on the static hand with GET_DATA_INTERVAL, which is 3000
			// ms.
			hand.postDelayed(run, GET_DATA_INTERVAL);
		}
	};

	private View view;
	public static MainActivity getInstance()
	{
		return mainAct!=null ? mainAct:(new MainActivity());
	}
	
	/**
	 * Static and created when the class is initialised; it carries both this class's slideshow
	 * callback and the delayed bell-icon restores. It is a different Handler from
	 * ImageSwitching.hand.
	 */
	static Handler hand = new Handler();

	RelativeLayout adViewLayout;
	private InterstitialAd interstitial;

 private static long GET_DATA_INTERVAL = 3000;
 private SwitchFragment sw;
 public static boolean playStat =false;
 private MediaPlayer play_paush_audio;
 
	
 
	public void playSong(MediaPlayer mp,int raw)
{
	mp.start();
}
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// The layout must be set before initView, which finds views in it.
			setContentView(R.layout.main1111111111);

			mContext = this;
			initView();
			AdView mAdView = (AdView) findViewById(R.id.addView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			
			// The interstitial is created and loaded here so that it may be ready by the time back
			// is pressed; onResume rebuilds it only when the field is null.
			interstitial = new InterstitialAd(mContext);
			interstitial.setAdUnitId(getResources().getString(
					R.string.interstitial_ad_unit_id));
			
			AdRequest adRequestbanner = new AdRequest.Builder().build();
			
			interstitial.loadAd(adRequestbanner);
			
			ViewPager pager = (ViewPager) findViewById(R.id.pager);
			// The ViewPager gets its pages from ViewPagerAdapter through the support fragment
			// manager.
			pager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
			
			// Each tap loads the flower animation while it is hidden and clears it otherwise.
			flower_right.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 if (flowerHidden) {
						  // The resource URI is built from the package name and the numeric
						  // drawable id; Ion decodes it as a bitmap into the flower view.
						  Ion.with(mContext)
						    .load("android.resource://com.lorrero/" + R.drawable.flower_gif)
						    .withBitmap()
						    .intoImageView(mgod_images_flowergif);
					  flowerHidden = false;
					 } else {
						 mgod_images_flowergif.setImageDrawable(null);
					  flowerHidden = true;
					 }
				}
			});
			nextBtnInMain.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// akashwani is started and this activity is finished, so back from there does
					// not return here.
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
				// If a player already exists it is released and a new one is created, so the
				// sound starts again from the beginning.
				if(mediaPlayerShank !=null)
				{
					Log.i("", "Is playing");
					mediaPlayerShank.release();
					mediaPlayerShank= null;
					mediaPlayerShank=MediaPlayer.create(mContext, R.raw.shankhsound);
					mediaPlayerShank.start();
				}
				// The first block leaves a new player in the field, so in normal use this block
				// runs only on the first tap, when no player exists yet.
				if(mediaPlayerShank ==null)
				{
					mediaPlayerShank=MediaPlayer.create(mContext, R.raw.shankhsound);
					
					mediaPlayerShank.start();
				}
			}
		});
		}
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.main, menu);
			return true;
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			int id = item.getItemId();

			// noinspection SimplifiableIfStatement
			if (id == R.id.action_settings) {
				return true;
			}

			return super.onOptionsItemSelected(item);
		}
		
		private void initView(){	
			
			bell_left= (ImageView)findViewById(R.id.bell_left);
			bellGifLeft  = (ImageView)findViewById(R.id.bellGifLeft);
			// The gif view is raised first and then the icon, so the icon ends above the gif
			// within their parent; the same order is used for the right bell.
			bellGifLeft.bringToFront();
			bell_left.bringToFront();
			bell_right= (ImageView)findViewById(R.id.bell_right);
			bellGif  = (ImageView)findViewById(R.id.bellGif);
			
			bellGif.bringToFront();
			bell_right.bringToFront();
			
			shankh_left = (ImageView)findViewById(R.id.shankh_left);
			shankh_left.bringToFront();
			flower_right = (ImageView)findViewById(R.id.flower_right);
			flower_right.bringToFront();
			diya_center = (ImageView)findViewById(R.id.diya_center);
			imagesLayout = (ImageView) findViewById(R.id.god_images);
			nextBtnInMain = (Button)findViewById(R.id.nextBtnInMain);
			flowerAnimation = (RelativeLayout)findViewById(R.id.flowerAnimation);
			mgod_images_flowergif = (ImageView) findViewById(R.id.god_images_flowergif);
			maddLayout  = (RelativeLayout)findViewById(R.id.addLayout);
			maddLayout.bringToFront();
			
					 
			// Requires mContext to be set before initView is called.
			Ion.with(mContext)
			    .load("android.resource://com.lorrero/" + R.drawable.diya)
			    .withBitmap()
			    .intoImageView(diya_center);
		}
	
	/**
	 * The null check reads ImageSwitching's static handler, but the removal acts on this class's
	 * own hand and run.
	 */
	public void switchImage() {

		if (ImageSwitching.hand != null) {
			Log.i("", "switch Is calling");
			hand.removeCallbacks(run);

		}
	}
		
		@Override
		public void onBackPressed() {
			// Sounds are stopped before the ad is shown and before super finishes the activity.
			stopMediaPlayer();
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
			super.onBackPressed();
		}

		void stopMediaPlayer() {
			if (mediaPlayerGhntaLeft != null && mediaPlayerGhntaLeft.isPlaying()) {
				mediaPlayerGhntaLeft.stop();
			}
			if (mediaPlayerGhntaRight != null && mediaPlayerGhntaRight.isPlaying()) {
				mediaPlayerGhntaRight.stop();
			}
			if (mediaPlayerShank != null && mediaPlayerShank.isPlaying()) {
				mediaPlayerShank.stop();
			}
			// RepeatMantra.mp is a static player owned by another class; it is stopped only when
			// it exists and is playing.
			if(RepeatMantra.mp!=null) {
                Log.i("", "Reoammmmmm" + RepeatMantra.mp);
                if (RepeatMantra.mp.isPlaying()) {
                	RepeatMantra.mp.stop();
                }
            }
		}

		@Override
		protected void onResume() {
			// onCreate normally sets interstitial, so this rebuild runs only if the field is null
			// when the activity resumes.
			if (interstitial == null) {
				interstitial = new InterstitialAd(mContext);
				interstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);
			}
			super.onResume();
		}

		/**
		 * Plays the bell times times: n counts finished plays and the listener restarts the player
		 * while n < times. With times = 3 it plays, restarts at n = 1 and n = 2, and stops at n =
		 * 3; any times of 1 or less gives a single play.
		 */
		void repeatMantra(final int times) {
			mediaPlayerGhntaRight = MediaPlayer.create(mContext, R.raw.bell);
			mediaPlayerGhntaRight.start();
			mediaPlayerGhntaRight.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				int n = 0;

				@Override
				public void onCompletion(MediaPlayer mp) {
					n++;
					if (n < times) {
						mediaPlayerGhntaRight.start();
						
					}
				}
			});
			mediaPlayerGhntaRight.start();
		}
		
		void showGif()
		{
			// Release-and-recreate, as for the conch, so each tap plays the bell from the start.
			if(mediaPlayerGhntaRight !=null)
			{
				Log.i("", "Is playing");
				mediaPlayerGhntaRight.release();
				mediaPlayerGhntaRight= null;
				mediaPlayerGhntaRight=MediaPlayer.create(mContext, R.raw.bell);
				mediaPlayerGhntaRight.start();
			}
			if(mediaPlayerGhntaRight ==null)
			{
				mediaPlayerGhntaRight=MediaPlayer.create(mContext, R.raw.bell);
				
				mediaPlayerGhntaRight.start();
			}
			Ion.with(mContext)
		    .load("android.resource://com.lorrero/" + R.drawable.bell_gif)
		    .withBitmap()
		    .intoImageView(bellGif);
			// View.GONE takes the static icon out of the layout while the gif shows in its place.
			bellGif.setVisibility(View.VISIBLE);
			bell_right.setVisibility(View.GONE);
			Runnable run1 = new Runnable() {
				@Override
				public void run() {
					bellGif.setVisibility(View.GONE);
					bell_right.setVisibility(View.VISIBLE);
					bell_right.bringToFront();
				}
			};
			// After 3000 ms run1 hides the gif and shows the icon again; each tap posts its own
			// run1.
			hand.postDelayed(run1,3000);
		}
		void showGifLeft()
		{
			if(mediaPlayerGhntaLeft !=null)
			{
				Log.i("", "Is playing");
				mediaPlayerGhntaLeft.release();
				mediaPlayerGhntaLeft= null;
				mediaPlayerGhntaLeft=MediaPlayer.create(mContext, R.raw.bell);
				mediaPlayerGhntaLeft.start();
			}
			if(mediaPlayerGhntaLeft ==null)
			{
				mediaPlayerGhntaLeft=MediaPlayer.create(mContext, R.raw.bell);
				
				mediaPlayerGhntaLeft.start();
			}
			Ion.with(mContext)
		    .load("android.resource://com.lorrero/" + R.drawable.bell_gif)
		    .withBitmap()
		    .intoImageView(bellGifLeft);
			bellGifLeft.setVisibility(View.VISIBLE);
			bell_left.setVisibility(View.GONE);
			Runnable run1 = new Runnable() {
				@Override
				public void run() {
					bellGifLeft.setVisibility(View.GONE);
					bell_left.setVisibility(View.VISIBLE);
					bell_left.bringToFront();
				}
			};
			hand.postDelayed(run1,3000);
		}
		
		/**
		 * Starts akashwani from the given context and finishes this activity.
		 */
		public void next(Context ctx){
			Intent myIntent = new Intent(ctx, akashwani.class);
			ctx.startActivity(myIntent);
			finish();
		}
		
		Runnable bellrun = new Runnable() {
			
			@Override
			public void run() {
				
			}
		};
 }
