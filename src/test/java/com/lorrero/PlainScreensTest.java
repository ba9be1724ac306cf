/*
 * Builds each simple screen and compares the texts of its layout's children with the expected
 * titles.
 */
package com.lorrero;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lyric screens, MoreFeaturesActivity and akashwani open and show their own layouts. */
@RunWith(RobolectricTestRunner.class)
public class PlainScreensTest {

	/**
	 * Takes the layout root inside the content frame and joins each direct child's text, each
	 * followed by '|'; every child must be a TextView, or the cast fails.
	 */
	private static String shown(Class<? extends Activity> screen) {
		ViewGroup content = Robolectric.buildActivity(screen).setup().get().findViewById(android.R.id.content);
		ViewGroup layout = (ViewGroup) content.getChildAt(0);
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < layout.getChildCount(); i++) {
			texts.append(((TextView) layout.getChildAt(i)).getText()).append('|');
		}
		return texts.toString();
	}

	@Test
	public void eachScreenShowsItsLayout() {
		// Both lyric screens show a title and then the same second text.
		String lyrics = "The lyrics are not part of these sources.|";
		assertEquals("English lyrics|" + lyrics, shown(EnglishLyricsActivity.class));
		assertEquals("Hindi lyrics|" + lyrics, shown(HindiLyricsActivity.class));
		assertEquals("More features|", shown(MoreFeaturesActivity.class));
		assertEquals("Akashwani|", shown(akashwani.class));
	}
}
