/*
 * Builds a new fragment for one of MainActivity's four pager tabs on request, picking it by
 * position; the pager decides when to ask.
 */
package com.lorrero;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * MainActivity's tabs: Home, ImageSwitching, EnglishLyrics and HindiLyrics, in that order.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

	public ViewPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			return new Home();
		case 1:
			return new ImageSwitching();
		case 2:
			return new EnglishLyrics();
		// Any position other than 0 to 2, not just 3, gives HindiLyrics.
		default:
			return new HindiLyrics();
		}
	}

	@Override
	public int getCount() {
		return 4;
	}
}
