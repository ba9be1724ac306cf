/*
 * Shows the hindi_lyrics layout as its whole screen and does nothing more when created.
 */
package com.lorrero;

import android.app.Activity;
import android.os.Bundle;

/**
 * The full Hindi lyrics.
 */
public class HindiLyricsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hindi_lyrics);
	}
}
