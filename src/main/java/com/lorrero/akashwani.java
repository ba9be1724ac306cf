package com.lorrero;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen the mantra screens lead to when they finish.
 */
public class akashwani extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only sets the layout; PlainScreensTest checks the single text shown.
		setContentView(R.layout.akashwani);
	}
}
