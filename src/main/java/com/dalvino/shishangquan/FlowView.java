/*
 * A click listener whose constructor ignores its context and whose onClick does nothing.
 */
package com.dalvino.shishangquan;

import android.content.Context;
import android.view.View;

public class FlowView implements View.OnClickListener {

	public FlowView(Context context) {
	}

	@Override
	public void onClick(View v) {
	}
}
