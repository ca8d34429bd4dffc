/*
 * Hosts two child activities in a TabHost through a LocalActivityManager, with a RadioGroup
 * serving as the visible tab bar. onCreate builds the tabs tagged "trends" and "groups". Checking
 * a radio button calls setSelectedChannel to sync the buttons, then switches the tab by tag. The
 * back image finishes the activity.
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

/************************************************************
 * 置换页面：TA与我置换 / 我与TA置换 两个标签
 */
 public class ReplaceActivity extends Activity implements View.OnClickListener{
	 TabHost tabHost;
	 LayoutInflater inflater;
	 RadioGroup radioGroup;
	 RadioButton groups_radio,trends_radio;
	 private int mSelectedChannel;
	 ImageView replace_back;
	 
	@Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.replace);
	  
	  inflater = LayoutInflater.from(this);
	  
	  // Passed to setup() so tabs whose content is an Intent run their activities inside this
	  // screen; dispatchCreate first hands it the saved state.
	  LocalActivityManager localAcManager = new LocalActivityManager(ReplaceActivity.this, true);
	  localAcManager.dispatchCreate(savedInstanceState);
	  
	  tabHost = (TabHost) this.findViewById(android.R.id.tabhost);
	  tabHost.setup(localAcManager);
	  // These tag strings are the ones the radio listener switches by, so renaming one means
	  // changing both places.
	  tabHost.addTab(tabHost.newTabSpec("trends").setIndicator("TA与我置换").setContent(new Intent(this,TandMActivity.class)));
	  tabHost.addTab(tabHost.newTabSpec("groups").setIndicator("我与TA置换").setContent(new Intent(this, MandTActivity.class)));
	  tabHost.setCurrentTabByTag("conversation");
	  
	  radioGroup=(RadioGroup)findViewById(R.id.radiogroup);
	  groups_radio=(RadioButton)findViewById(R.id.groups_radio);
	  trends_radio=(RadioButton)findViewById(R.id.trends_radio);

	  radioGroup.setOnCheckedChangeListener(checkedChangeListener);
	  find();
	 }
	 
	 public void find(){
		 replace_back=(ImageView)findViewById(R.id.replace_back);
		 replace_back.setOnClickListener(this);	 
	 }
	 

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.replace_back:
			finish();
			break;
		}
	}
	
	 /**
	  * Ids other than the two radio buttons fall to default and leave the current tab unchanged.
	  */
	 private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {

	  @Override
	  public void onCheckedChanged(RadioGroup group, int checkedId) {
	   switch (checkedId) {
	   case R.id.trends_radio:
	    setSelectedChannel(checkedId);
	    tabHost.setCurrentTabByTag("trends");
	    break;
	   case R.id.groups_radio:
	    setSelectedChannel(checkedId);
	    tabHost.setCurrentTabByTag("groups");
	    break;
	   default:
	    break;
	   }
	  }
	 };


	/**
	 * Clears both buttons, then checks only the one matching channelId; an id matching neither
	 * leaves both unchecked.
	 */
	public void setSelectedChannel(int channelId) {
		mSelectedChannel = channelId;
		trends_radio.setChecked(false);
		groups_radio.setChecked(false);
		switch (mSelectedChannel) {
		case R.id.trends_radio:
			trends_radio.setChecked(true);
			groups_radio.setChecked(false);
			break;
		case R.id.groups_radio:
			trends_radio.setChecked(false);
			groups_radio.setChecked(true);
			break;
		}
	}
}
