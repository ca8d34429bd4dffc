/*
 * Installs a shared title bar on a given activity. getTitleBar swaps in the top layout, then wires
 * its three image views to open Center_Top_FabuActivity, Center_Top_NotificationActivity and
 * Center_Top_SpcarActivity through the passed activity. The activity and image views are held in
 * static fields, so each call overwrites the references left by the previous caller.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dalvino.slidingmenu.lib.OnSingleClickListener;

public class Top {
	private static Activity mActivity;
	static ImageView center_top_fabu_img,center_top_tongzhi_img,center_top_spcar_img;
	public static void getTitleBar(final Activity activity,String title) {
		mActivity=activity;
		// This replaces any layout the activity set before, so the findViewById calls below only
		// find views from R.layout.top.
		activity.setContentView(R.layout.top);// 设置标题布局
		center_top_fabu_img=(ImageView) activity.findViewById(R.id.center_top_fabu_img);
		center_top_tongzhi_img=(ImageView) activity.findViewById(R.id.center_top_tongzhi_img);
		center_top_spcar_img=(ImageView) activity.findViewById(R.id.center_top_spcar_img);
		
		center_top_fabu_img.setOnClickListener(new OnSingleClickListener() {				
			public void doOnClick(View v) {
				System.out.println("点击发布");
				Intent intent=new Intent(v.getContext(), Center_Top_FabuActivity.class);
				activity.startActivity(intent);				
			}
		});		
		center_top_tongzhi_img.setOnClickListener(new OnSingleClickListener() {				
			public void doOnClick(View v) {
				System.out.println("点击通知");
				Intent intent=new Intent(v.getContext(), Center_Top_NotificationActivity.class);
				activity.startActivity(intent);
				
			}
		});		
		center_top_spcar_img.setOnClickListener(new OnSingleClickListener() {				
			public void doOnClick(View v) {
				System.out.println("点击购物车");
				Intent intent=new Intent(v.getContext(), Center_Top_SpcarActivity.class);
				activity.startActivity(intent);
				
			}
		});				
	}
}
