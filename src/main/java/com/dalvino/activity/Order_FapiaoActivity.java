/*
 * Collects invoice choices on one screen and returns them to the caller through setResult with six
 * string extras: fapiao, fapiao_lx, fapiao_title, content, danwei and qita. Three radio-group
 * listeners keep the fields fapiao_lx, fapiao_title and content in step with the checked buttons,
 * and they show or hide the two text boxes. The confirm view checks that every shown text box is
 * filled, then returns the fields and the box contents. The back view and the hardware back key
 * instead return "不索要发票" with the other five extras empty.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class Order_FapiaoActivity extends Activity{

	TextView fapiao_back_tv, fapiao_queding_tv;
	
	RadioGroup fapiao_leixing, taitou, fapiao_neirong;
	RadioButton putong_fapiao, zengzhi_fapiao, geren_rb, danwei_rb, goods_mingxi, goods_qita;
	
	EditText danwei_name_edit, qita_edit;
	
	/**
	 * Defaults for the three choices. Only the listeners below overwrite them, so these are the
	 * values returned if the user never changes a group.
	 */
	private String fapiao_lx = "普通发票", fapiao_title = "个人", content = "购买商品明细";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_fapiao);
		find();
	}

	private void find() {
		fapiao_back_tv = (TextView) findViewById(R.id.fapiao_back_tv);
		fapiao_back_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancelling also returns RESULT_OK, so the caller must tell cancel from confirm
				// by the "fapiao" extra, not by the result code.
				Intent intent = new Intent(Order_FapiaoActivity.this, OrderInfoActivity.class);
				intent.putExtra("fapiao", "不索要发票");
				intent.putExtra("fapiao_lx", "");
				intent.putExtra("fapiao_title", "");
				intent.putExtra("content", "");
				intent.putExtra("danwei", "");
				intent.putExtra("qita", "");
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		
		fapiao_leixing = (RadioGroup) findViewById(R.id.fapiao_rg);
		putong_fapiao = (RadioButton) findViewById(R.id.putong_fapiao);
		zengzhi_fapiao = (RadioButton) findViewById(R.id.zengzhi_fapiao);
		
		taitou = (RadioGroup) findViewById(R.id.taitou_rg);
		geren_rb = (RadioButton) findViewById(R.id.geren_rb);
		danwei_rb = (RadioButton) findViewById(R.id.danwei_rb);
		danwei_name_edit = (EditText) findViewById(R.id.danwei_edit);
		
		fapiao_neirong = (RadioGroup) findViewById(R.id.neirong_rg);
		goods_mingxi = (RadioButton) findViewById(R.id.mingxi_rb);
		goods_qita = (RadioButton) findViewById(R.id.qita_rb);
		qita_edit = (EditText) findViewById(R.id.qita_edit);
		
		fapiao_leixing.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The two ifs never both match, because a RadioGroup reports one checked id at a
				// time. An id that matches neither button leaves fapiao_lx unchanged.
				if (checkedId == putong_fapiao.getId()) {
					fapiao_lx = "普通发票";
				}
				if (checkedId == zengzhi_fapiao.getId()) {
					fapiao_lx = "增值税发票";
				}
			}
		});
		
		taitou.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == geren_rb.getId()) {
					fapiao_title = "个人";
					danwei_name_edit.setVisibility(View.GONE);
					// Clearing the unit-name box means a name typed before switching back is not
					// sent as the "danwei" extra.
					danwei_name_edit.setText("");
				}
				if (checkedId == danwei_rb.getId()) {
					danwei_name_edit.setVisibility(View.VISIBLE);
					// The trailing comma is part of the value returned in "fapiao_title". The same
					// holds for "其他," in content below.
					fapiao_title = "单位,";
				}
			}
		});
		
		fapiao_neirong.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == goods_mingxi.getId()) {
					content = "购买商品明细";
					qita_edit.setVisibility(View.GONE);
					qita_edit.setText("");
				}
				if (checkedId == goods_qita.getId()) {
					qita_edit.setVisibility(View.VISIBLE);
					content = "其他,";
				}
			}
		});
		
		fapiao_queding_tv = (TextView) findViewById(R.id.fapiao_queding_tv);
		fapiao_queding_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// There are three cases: the other-content button is checked, the unit title is
				// checked, or neither. Each shown text box must be non-empty before a result is
				// sent; otherwise the prompt dialog opens and the screen stays.
				if (goods_qita.isChecked()) {
					// For example, other-content checked with its box filled, but the unit title
					// checked with an empty name, still opens the dialog, because this branch also
					// checks the unit name.
					if ("".equals(qita_edit.getText().toString()) || (danwei_rb.isChecked() && "".equals(danwei_name_edit.getText().toString()))) {
						showDialog();
					}else {
						Intent intent = new Intent(Order_FapiaoActivity.this, OrderInfoActivity.class);
						intent.putExtra("fapiao", "索要发票");
						intent.putExtra("fapiao_lx", fapiao_lx);
						intent.putExtra("fapiao_title", fapiao_title);
						intent.putExtra("content", content);
						intent.putExtra("danwei", danwei_name_edit.getText().toString());
						intent.putExtra("qita", qita_edit.getText().toString());
						setResult(RESULT_OK, intent);
						finish();
					}
				}else if (danwei_rb.isChecked()) {
					if ("".equals(danwei_name_edit.getText().toString())) {
						showDialog();
					}else {
						Intent intent = new Intent(Order_FapiaoActivity.this, OrderInfoActivity.class);
						intent.putExtra("fapiao", "索要发票");
						intent.putExtra("fapiao_lx", fapiao_lx);
						intent.putExtra("fapiao_title", fapiao_title);
						intent.putExtra("content", content);
						intent.putExtra("danwei", danwei_name_edit.getText().toString());
						intent.putExtra("qita", qita_edit.getText().toString());
						setResult(RESULT_OK, intent);
						finish();
					}
				}else {
					// danwei and qita are sent as the boxes hold them. The listeners clear each
					// box when its button is unchecked.
					Intent intent = new Intent(Order_FapiaoActivity.this, OrderInfoActivity.class);
					intent.putExtra("fapiao", "索要发票");
					intent.putExtra("fapiao_lx", fapiao_lx);
					intent.putExtra("fapiao_title", fapiao_title);
					intent.putExtra("content", content);
					intent.putExtra("danwei", danwei_name_edit.getText().toString());
					intent.putExtra("qita", qita_edit.getText().toString());
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}
	
	/**
	 * Shows a prompt with two buttons that both just close it. The screen stays open so the user
	 * can fill in the missing text.
	 */
	private void showDialog() {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog
				.findViewById(R.id.lldialog);
		// The width is set on the layout params in pixels before the dialog is shown.
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog
				.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog
				.findViewById(R.id.dialog_button_cancel);
		text.setText("请完善发票信息再提交!");
		btn.setText("确定");
		btn2.setText("取消");
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		// Back sets the same no-invoice result as the back view before finishing.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(Order_FapiaoActivity.this, OrderInfoActivity.class);
			intent.putExtra("fapiao", "不索要发票");
			intent.putExtra("fapiao_lx", "");
			intent.putExtra("fapiao_title", "");
			intent.putExtra("content", "");
			intent.putExtra("danwei", "");
			intent.putExtra("qita", "");
			setResult(RESULT_OK, intent);
			finish();
		}
		// The super call still runs for the back key. The result is already set, so it is what the
		// caller receives.
		return super.onKeyDown(keyCode, event);
	}

}
