/*
 * Shows a paged scroll layout with a row of indicator images and keeps the one disabled indicator
 * in step with the current page. A swipe reports the new page through OnViewChange, while tapping
 * an indicator marks it and snaps the layout to that page, so both paths go through setCurPoint.
 * Two action images read the session id loaded from the "login" preferences and open either
 * WXEntryActivity or a content activity, finishing this one either way. A touch that no child view
 * handles also closes the activity.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvino.activity.wxapi.WXEntryActivity;
import com.dalvino.view.MyScrollLayout;
import com.dalvino.view.OnViewChangeListener;

public class Center_Top_FabuActivity extends Activity implements OnViewChangeListener , View.OnClickListener{
	
	private MyScrollLayout mScrollLayout;
    private ImageView[] mImageViews;
    private int mViewCount;
    /**
     * Index of the current page; its indicator is the only disabled one.
     */
    private int mCurSel;
    ImageView center_top_fabu_btn;
    ImageView center_top_guanli_btn;
    /**
     * Read once in onCreate, so a login made elsewhere is not seen until the activity is created
     * again.
     */
    String mySid;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.center_top_fabu);
		SharedPreferences sharedpreferences=getSharedPreferences("login", Context.MODE_PRIVATE);
		// The default "sid" marks a missing login; the click handlers treat it like an empty or
		// null id.
		mySid = sharedpreferences.getString("Login_sid", "sid");
		init();
		Log.v("@@@@@@", "this is in  SwitchViewDemoActivity onClick()");
	}
	private void init() {
        mScrollLayout = (MyScrollLayout) findViewById(R.id.ScrollLayout);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llayout);
        // The i-th child of the indicator row is paired with the i-th page, so the row must hold
        // at least as many ImageViews as there are pages.
        mViewCount = mScrollLayout.getChildCount();
        mImageViews = new ImageView[mViewCount];
        for (int i = 0; i < mViewCount; i++) {
            mImageViews[i] = (ImageView) linearLayout.getChildAt(i);
            mImageViews[i].setEnabled(true);
            mImageViews[i].setOnClickListener(this);
            // The tag stores the page index that onClick reads back to choose the page.
            mImageViews[i].setTag(i);
        }
        mCurSel = 0;
        // Starts on page 0 and disables its indicator to mark it as current.
        mImageViews[mCurSel].setEnabled(false);
        mScrollLayout.SetOnViewChangeListener(this);
        Log.v("@@@@@@", "this is in  SwitchViewDemoActivity init()");
        
        center_top_fabu_btn = (ImageView) findViewById(R.id.center_top_fabu_btn);
        center_top_guanli_btn = (ImageView) findViewById(R.id.center_top_guanli_btn);
        center_top_fabu_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Empty, null or the default "sid" goes to WXEntryActivity; either branch finishes
				// this activity after starting the next one.
				if("".equals(mySid)||mySid==null||"sid".equals(mySid)){
					Intent intent = new Intent(Center_Top_FabuActivity.this, WXEntryActivity.class);
					startActivityForResult(intent, 0);
					finish();
				}else{
					Intent intent = new Intent(Center_Top_FabuActivity.this, ReleaseActivity.class);
					startActivity(intent);
					finish();
				}
			}
        });
        center_top_guanli_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if("".equals(mySid)||mySid==null||"sid".equals(mySid)){
					Intent intent = new Intent(Center_Top_FabuActivity.this, WXEntryActivity.class);
					startActivityForResult(intent, 0);
					finish();
				}else{
					Intent intent = new Intent(Center_Top_FabuActivity.this, AllBobyActivity.class);
					startActivity(intent);
					finish();
				}
			}
        });
    }
 
    /**   
     * @Description: 设置当前的点   
     */
    private void setCurPoint(int index) {
        // Ignores out-of-range or unchanged indexes: with 3 pages, -1, 3 or the current index
        // return without touching any indicator.
        if (index < 0 || index > mViewCount - 1 || mCurSel == index) {
            return;
        }
 
        mImageViews[mCurSel].setEnabled(true);
        mImageViews[index].setEnabled(false);
        mCurSel = index;
    }
 
    /*
     * 滑动是触发的方法，根据当前的页面设置当前的点
     */
    @Override
    public void OnViewChange(int view) {
        // Registered in init, so the scroll layout passes the index of the page it moved to.
        setCurPoint(view);
        
    }
    
    /*
     * 点击下边的点，根据设置的Tag值切换页面
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Updates the indicator first, then scrolls the layout to the same page.
        int pos = (Integer)(v.getTag());
        setCurPoint(pos);
        mScrollLayout.snapToScreen(pos);
    }
    

    @Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity itself closes it.
		finish();
		return true;
	}
    
}
