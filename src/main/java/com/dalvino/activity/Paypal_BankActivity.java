/*
 * Hosts BankActivity and PaypalActivity as two tabs of a TabHost, switched from a radio group,
 * with a back image that finishes the screen. The LocalActivityManager runs the tab activities
 * inside this one, and it must receive dispatchCreate before tabHost.setup uses it. The radio
 * listener both moves the tab by its addTab tag and mirrors the choice onto the two buttons
 * through setSelectedChannel.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

public class Paypal_BankActivity extends Activity implements View.OnClickListener{

	
	ImageView  bank_back;
	
	TabHost tabHost;
	
	RadioGroup bank_radioGroup;
	
	RadioButton bank_trends_radio;
	RadioButton bank_groups_radio;
	
	LayoutInflater inflater;
	private int mSelectedChannel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paypal_bank);
		inflater = LayoutInflater.from(this);
		// true selects single mode, in which at most one embedded activity is kept resumed.
		LocalActivityManager localAcManager = new LocalActivityManager(this, true);
		localAcManager.dispatchCreate(savedInstanceState);

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(localAcManager);

		tabHost.addTab(tabHost
				.newTabSpec("bank_trends")
				.setIndicator("银行账户")
				.setContent(new Intent(this,BankActivity.class)));
		

		tabHost.addTab(tabHost
				.newTabSpec("bank_groups")
				.setIndicator("支付宝账户")
				.setContent(new Intent(this,PaypalActivity.class)));

		tabHost.setCurrentTabByTag("conversation");
		
		bank_radioGroup = (RadioGroup) this
				.findViewById(R.id.bank_radiogroup);
		bank_groups_radio = (RadioButton) this.findViewById(R.id.bank_groups_radio);
		bank_trends_radio = (RadioButton) this.findViewById(R.id.bank_trends_radio);
		
		bank_radioGroup.setOnCheckedChangeListener(checkedChangeListener);
		find();
	}
	
	public void find() {
		bank_back = (ImageView) this.findViewById(R.id.bank_back);
		
		bank_back.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bank_back:
			finish();
			break;
		}
	}
	
	private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Each case records the checked button and shows the tab with the tag given in addTab.
			// An id that matches neither button changes nothing.
			switch (checkedId) {
			case R.id.bank_trends_radio:
				setSelectedChannel(checkedId);
				tabHost.setCurrentTabByTag("bank_trends");
				break;
			case R.id.bank_groups_radio:
				setSelectedChannel(checkedId);
				tabHost.setCurrentTabByTag("bank_groups");
				break;
			}
		}
	};

	/**
	 * Unchecks both buttons, then checks only the one whose id was passed. An id that matches
	 * neither leaves both unchecked, while mSelectedChannel still keeps it.
	 */
	public void setSelectedChannel(int channelId) {
		mSelectedChannel = channelId;
		bank_trends_radio.setChecked(false);
		bank_groups_radio.setChecked(false);

		switch (mSelectedChannel) {
		case R.id.bank_trends_radio:
			bank_trends_radio.setChecked(true);
			bank_groups_radio.setChecked(false);
			break;
		case R.id.bank_groups_radio:
			bank_trends_radio.setChecked(false);
			bank_groups_radio.setChecked(true);
			break;
		}
	}
	
	
}
