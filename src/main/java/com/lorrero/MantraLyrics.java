/*
 * Shows the mantra lyrics screen; its next button opens newMainActivity with a slide transition,
 * and back goes to AboutMantra.
 */
package com.lorrero;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MantraLyrics extends Activity {

	private Button nextBtn;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mantra_lyarics_layout);
		mContext = this;
		initView();

		nextBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent in=new Intent(MantraLyrics.this,newMainActivity.class);
				startActivity(in);
				// The transition is overridden right after startActivity, and the animation ids
				// come from the drawable resources.
				overridePendingTransition(R.drawable.slide_in, R.drawable.slide_out);

			}
		});

	}

	@Override
	public void onBackPressed() {

		// Back opens AboutMantra explicitly and finishes this screen instead of relying only on
		// the default back navigation.
		Intent myIntent = new Intent(mContext, AboutMantra.class);
		startActivity(myIntent);
		finish();
		super.onBackPressed();
	}

	private void initView() {

		nextBtn = (Button) findViewById(R.id.nextbt_mantra_layric);
	}
}
