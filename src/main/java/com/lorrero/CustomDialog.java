/*
 * A dialog that cannot be cancelled, showing the layout resource passed as theme over a
 * transparent window background.
 */
package com.lorrero;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context);
		setContentView(theme);
		setCancelable(false);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));

	}

}
