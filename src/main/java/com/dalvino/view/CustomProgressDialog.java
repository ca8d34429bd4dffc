/*
 * Factory that builds a titleless dialog from the customprogressdialog layout, with the message
 * shown or hidden.
 */
package com.dalvino.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalvino.activity.R;

/**
 * 加载中对话框: 一个转圈的进度条, 下面是提示文字 (文字为空时不显示)
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context) {
		super(context);
	}

	public static CustomProgressDialog createLoadingDialog(Context context, String msg) {
		CustomProgressDialog dialog = new CustomProgressDialog(context);
		// requestWindowFeature has to come before setContentView, and findViewById only finds the
		// label after it.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.customprogressdialog);
		TextView tipTextView = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
		// GONE rather than empty text, so the hidden label takes no space.
		if (msg == null || msg.length() == 0) {
			tipTextView.setVisibility(View.GONE);
		} else {
			tipTextView.setText(msg);
		}
		return dialog;
	}
}
