/*
 * Shows the more_features layout as its whole screen and does nothing more when created.
 */
package com.lorrero;

import android.app.Activity;
import android.os.Bundle;

/**
 * The more-features screen.
 */
public class MoreFeaturesActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_features);
	}
}
