/*
 * A ListView with only the inflating constructor, so layout XML can name it; it overrides nothing.
 */
package com.dalvino.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class Pull_ListView extends ListView {

	public Pull_ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
