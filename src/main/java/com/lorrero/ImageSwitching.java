/*
 * Lets the user pick the interval of a background-image slideshow that runs on the hosting
 * activity's god_images view. onCreateView replaces the static Handler, schedules the run callback
 * and wires four interval buttons whose text is the number of seconds. The run callback shows
 * images[index], advances index with wrap-around and reposts itself on hand. A button tap parses
 * its text into noOfsec and GET_DATA_INTERVAL, restarts the pending callback with the new delay,
 * and turns the tapped button red and the other three green.
 */
package com.lorrero;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageSwitching extends Fragment {

	/**
	 * Position in images of the next picture to show; run resets it to 0 after the last entry, so
	 * it stays between 0 and images.length - 1.
	 */
	int index = 0;
	private View view;
	/**
	 * Static, so one Handler is shared by every instance of this fragment;
	 * MainActivity.switchImage reads it as well.
	 */
	public static Handler hand;
	/**
	 * Seconds chosen by the last tap, parsed from the tapped button's text.
	 */
	public static int noOfsec = 3;
	ImageView imagesLayout, imgView;
	private TextView text10Sec, text1Sec, text3Sec, text5Sec;
	private int[] images = {
			R.drawable.image1,
			R.drawable.image2,
			R.drawable.image3,
			R.drawable.image4,
			R.drawable.image4,
			R.drawable.image5,
			R.drawable.image6,
			R.drawable.image7,
			R.drawable.image8,
			R.drawable.image9,
	};

	/**
	 * Delay in milliseconds between image changes, shared by all instances; it starts at 1500 and
	 * a tap sets it to noOfsec * 1000, so tapping "5" gives 5000.
	 */
	private static  long GET_DATA_INTERVAL = 1500;

	// Cycles the activity's background image and reschedules itself
	Runnable run = new Runnable() {
		@Override
		public void run() {
			try {
				// index++ shows the current entry and then advances; with 10 entries, showing
				// images[9] leaves index at 10, which the check below resets to 0.
				imagesLayout.setBackgroundDrawable(getResources().getDrawable(images[index++]));

				if (index == images.length) {
					index = 0;
				}
				// The callback reposts itself, so the slideshow keeps running until
				// removeCallbacks is called; an exception above skips this line and ends the
				// chain.
				hand.postDelayed(run, GET_DATA_INTERVAL);
			}catch (Exception  e){

			}

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// A new Handler is created each time the view is built, replacing the static one;
		// this fragment's callback is first removed from the old one, so one chain runs.
		if (hand != null) {
			hand.removeCallbacks(run);
		}
		hand = new Handler();
		view = inflater.inflate(R.layout.image_switching_frg_tab, container, false);
		// The image view is looked up in the activity's views, not in the inflated fragment view,
		// so the slideshow changes the activity's background.
		imagesLayout = (ImageView) getActivity().findViewById(R.id.god_images);
		hand.removeCallbacks(run);
		hand.postDelayed(run, GET_DATA_INTERVAL);
		// initView searches the view inflated above, so it must run after inflate and before the
		// listeners that use its TextViews.
		initView();
		text3Sec.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The button text must be a plain integer, or parseInt throws
				// NumberFormatException.
				noOfsec = Integer.parseInt(text3Sec.getText().toString());
				TextView tv[] = new TextView[]{text10Sec,text1Sec,text5Sec};
				GET_DATA_INTERVAL = noOfsec*1000;
				if(hand !=null)
				{
					// The pending callback is removed before reposting, so only one chain runs and
					// the new delay applies from this tap.
					hand.removeCallbacks(run);		
					hand.postDelayed(run, GET_DATA_INTERVAL);
				}
				changeFocus(text3Sec,tv);
				
			}
		});
		text1Sec.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				noOfsec = Integer.parseInt(text1Sec.getText().toString());
				TextView tv[] = new TextView[]{text10Sec,text3Sec,text5Sec};
				changeFocus(text1Sec,tv);
				GET_DATA_INTERVAL = noOfsec*1000;
				if(hand !=null)
				{
					hand.removeCallbacks(run);		
					hand.postDelayed(run, GET_DATA_INTERVAL);
				}
				
			}
		});
		text5Sec.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				noOfsec = Integer.parseInt(text5Sec.getText().toString());
				TextView tv[] = new TextView[]{text10Sec,text3Sec,text1Sec};
				changeFocus(text5Sec,tv);
				GET_DATA_INTERVAL = noOfsec*1000;
				if(hand !=null)
				{
					hand.removeCallbacks(run);		
					hand.postDelayed(run, GET_DATA_INTERVAL);
				}
				
			}
		});
		text10Sec.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				noOfsec = Integer.parseInt(text10Sec.getText().toString());
				TextView tv[] = new TextView[]{text5Sec,text3Sec,text1Sec};
				changeFocus(text10Sec,tv);
				GET_DATA_INTERVAL = noOfsec*1000;
				if(hand !=null)
				{
					hand.removeCallbacks(run);		
					hand.postDelayed(run, GET_DATA_INTERVAL);
				}
			
			}
		});	
		return view;
	}
	
	private void initView()
	{
		text1Sec = (TextView)view.findViewById(R.id.text1Sec);
		text3Sec = (TextView)view.findViewById(R.id.text3Sec);
		text5Sec = (TextView)view.findViewById(R.id.text5Sec);
		text10Sec = (TextView)view.findViewById(R.id.text10Sec);
		TextView tv[] = new TextView[]{text1Sec,text5Sec,text10Sec};	
		// The 3-second button gets the red selected colour when the view is first built.
		changeFocus(text3Sec,tv);
	}
	/**
	 * The selected view turns red and each view in tv turns green; tv must hold no null entries.
	 */
	private void changeFocus(TextView txt,TextView []tv)
	{
		txt.setTextColor(Color.RED);
		for(int i=0;i<tv.length;i++)
		{
			tv[i].setTextColor(Color.GREEN);
		}				
	}
}
