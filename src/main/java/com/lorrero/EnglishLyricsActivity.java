/*
 * Shows the english_lyrics layout as its whole screen and does nothing more when created.
 */
package com.lorrero;

import android.app.Activity;
import android.os.Bundle;

/**
 * The full English lyrics.
 */
public class EnglishLyricsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.english_lyrics);
	}
}
