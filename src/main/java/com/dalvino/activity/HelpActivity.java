/*
 * Help screen shown as a fragment inside Dalvino_main_Activity, with a list of question rows whose
 * answers expand and collapse on tap. onAttach keeps the host activity so the back icon can open
 * or close its side menu. onInitView inflates the layout and find binds every row and answer view,
 * registering this fragment as the click listener for the rows. onClick matches the tapped row's
 * id and flips visibility of the paired answer view.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvino.slidingmenu.lib.BaseFragment;
import com.dalvino.slidingmenu.lib.OnSingleClickListener;

public class HelpActivity extends BaseFragment implements View.OnClickListener {

	/**
	 * Set in onAttach; the back-icon handler depends on it being set before any tap.
	 */
	private Dalvino_main_Activity mMainActivity;
	private ImageView help_back;
	/**
	 * Clickable question rows; bangzhu_lay14 is bound to the icon-help row instead of a numbered
	 * problem row.
	 */
	LinearLayout bangzhu_lay1,bangzhu_lay2,bangzhu_lay3,bangzhu_lay4,bangzhu_lay5,bangzhu_lay6
	,bangzhu_lay7,bangzhu_lay8,bangzhu_lay9,bangzhu_lay10,bangzhu_lay11,bangzhu_lay12,bangzhu_lay13,bangzhu_lay14;
	LinearLayout help_jifen_lay;
	/**
	 * Answer views for problems 1 to 13, one per row, in matching order.
	 */
	TextView help_daan1_tv,help_daan2_tv,help_daan3_tv,help_daan4_tv,help_daan5_tv,help_daan6_tv,help_daan7_tv,
	help_daan8_tv,help_daan9_tv,help_daan10_tv,help_daan11_tv,help_daan12_tv,help_daan13_tv;
	/**
	 * Despite its name, help_daan14_tv is a LinearLayout, the expandable block for the icon-help
	 * row; help_jifen1_lay belongs to help_jifen_lay.
	 */
	LinearLayout help_daan14_tv,help_jifen1_lay;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast fails with ClassCastException if the fragment is attached to any other activity
		// type.
		mMainActivity = (Dalvino_main_Activity) activity;
	}

	/**
	 * Called by BaseFragment to build the view; all fields are bound here, before any click can
	 * arrive.
	 */
	public View onInitView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.help, container, false);
		find(view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	}

	public void find(View view) {
		help_back = (ImageView) view.findViewById(R.id.help_back);

		/* 菜单按钮监听 */
		help_back.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				if (mMainActivity.isLeftShow()) {
					mMainActivity.showFrontLayout();
				} else {
					mMainActivity.showLeftLayout();
				}

			}
		});
		
		bangzhu_lay1 = (LinearLayout) view.findViewById(R.id.help_Problem1_lay);
		bangzhu_lay1.setOnClickListener(this);
		
		bangzhu_lay2 = (LinearLayout) view.findViewById(R.id.help_Problem2_lay);
		bangzhu_lay2.setOnClickListener(this);
		
		bangzhu_lay3 = (LinearLayout) view.findViewById(R.id.help_Problem3_lay);
		bangzhu_lay3.setOnClickListener(this);
		
		bangzhu_lay4 = (LinearLayout) view.findViewById(R.id.help_Problem4_lay);
		bangzhu_lay4.setOnClickListener(this);
		
		bangzhu_lay5 = (LinearLayout) view.findViewById(R.id.help_Problem5_lay);
		bangzhu_lay5.setOnClickListener(this);
		
		bangzhu_lay6 = (LinearLayout) view.findViewById(R.id.help_Problem6_lay);
		bangzhu_lay6.setOnClickListener(this);
		
		bangzhu_lay7 = (LinearLayout) view.findViewById(R.id.help_Problem7_lay);
		bangzhu_lay7.setOnClickListener(this);
		
		bangzhu_lay8 = (LinearLayout) view.findViewById(R.id.help_Problem8_lay);
		bangzhu_lay8.setOnClickListener(this);
		
		bangzhu_lay9 = (LinearLayout) view.findViewById(R.id.help_Problem9_lay);
		bangzhu_lay9.setOnClickListener(this);
		
		bangzhu_lay10 = (LinearLayout) view.findViewById(R.id.help_Problem10_lay);
		bangzhu_lay10.setOnClickListener(this);
		
		bangzhu_lay11 = (LinearLayout) view.findViewById(R.id.help_Problem11_lay);
		bangzhu_lay11.setOnClickListener(this);
		
		bangzhu_lay12 = (LinearLayout) view.findViewById(R.id.help_Problem12_lay);
		bangzhu_lay12.setOnClickListener(this);
		
		bangzhu_lay13 = (LinearLayout) view.findViewById(R.id.help_Problem13_lay);
		bangzhu_lay13.setOnClickListener(this);
		
		// The fourteenth row uses help_tubiao_lay and toggles help_daan14_tv.
		bangzhu_lay14 = (LinearLayout) view.findViewById(R.id.help_tubiao_lay);
		bangzhu_lay14.setOnClickListener(this);
		
		// The points row, paired with help_jifen1_lay below.
		help_jifen_lay = (LinearLayout) view.findViewById(R.id.help_jifen_lay);
		help_jifen_lay.setOnClickListener(this);
		
		help_daan1_tv = (TextView) view.findViewById(R.id.help_daan1_tv);
		help_daan2_tv = (TextView) view.findViewById(R.id.help_daan2_tv);
		help_daan3_tv = (TextView) view.findViewById(R.id.help_daan3_tv);
		help_daan4_tv = (TextView) view.findViewById(R.id.help_daan4_tv);
		help_daan5_tv = (TextView) view.findViewById(R.id.help_daan5_tv);
		help_daan6_tv = (TextView) view.findViewById(R.id.help_daan6_tv);
		help_daan7_tv = (TextView) view.findViewById(R.id.help_daan7_tv);
		help_daan8_tv = (TextView) view.findViewById(R.id.help_daan8_tv);
		help_daan9_tv = (TextView) view.findViewById(R.id.help_daan9_tv);
		help_daan10_tv = (TextView) view.findViewById(R.id.help_daan10_tv);
		help_daan11_tv = (TextView) view.findViewById(R.id.help_daan11_tv);
		help_daan12_tv = (TextView) view.findViewById(R.id.help_daan12_tv);
		help_daan13_tv = (TextView) view.findViewById(R.id.help_daan13_tv);
		// Bound to a layout id rather than a text view, matching its LinearLayout type.
		help_daan14_tv = (LinearLayout) view.findViewById(R.id.help_tubiao1_lay);
		
		help_jifen1_lay = (LinearLayout) view.findViewById(R.id.help_jifen1_lay);
		
	}

	/**
	 * Incremented once per handled row tap; starts at zero for each fragment instance.
	 */
	int num_num1;
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.help_Problem1_lay) {
			num_num1++;
			if (help_daan1_tv.getVisibility() == View.VISIBLE) {
				help_daan1_tv.setVisibility(View.GONE);
			}else{
				help_daan1_tv.setVisibility(View.VISIBLE);
			}
		}
		else if(v.getId() == R.id.help_Problem2_lay){
			num_num1++;
			if (help_daan2_tv.getVisibility() == View.VISIBLE) {
				help_daan2_tv.setVisibility(View.GONE);
			}else{
				help_daan2_tv.setVisibility(View.VISIBLE);
			}
		}
		else if(v.getId() == R.id.help_Problem3_lay){
			num_num1++;
			if (help_daan3_tv.getVisibility() == View.VISIBLE) {
				help_daan3_tv.setVisibility(View.GONE);
			}else{
				help_daan3_tv.setVisibility(View.VISIBLE);
			}
		}
		else if(v.getId() == R.id.help_Problem4_lay){
			num_num1++;
			if (help_daan4_tv.getVisibility() == View.VISIBLE) {
				help_daan4_tv.setVisibility(View.GONE);
			}else{
				help_daan4_tv.setVisibility(View.VISIBLE);
			}
		}
		else if(v.getId() == R.id.help_Problem5_lay){
			num_num1++;
			if (help_daan5_tv.getVisibility() == View.VISIBLE) {
				help_daan5_tv.setVisibility(View.GONE);
			}else{
				help_daan5_tv.setVisibility(View.VISIBLE);
			}
		}
		else if(v.getId() == R.id.help_Problem6_lay){
			num_num1++;
			if (help_daan6_tv.getVisibility() == View.VISIBLE) {
				help_daan6_tv.setVisibility(View.GONE);
			}else{
				help_daan6_tv.setVisibility(View.VISIBLE);
			}
		}
		else if(v.getId() == R.id.help_Problem7_lay){
			num_num1++;
			if (help_daan7_tv.getVisibility() == View.VISIBLE) {
				help_daan7_tv.setVisibility(View.GONE);
			}else{
				help_daan7_tv.setVisibility(View.VISIBLE);
			}
		}
		else if(v.getId() == R.id.help_Problem8_lay){
			num_num1++;
			if (help_daan8_tv.getVisibility() == View.VISIBLE) {
				help_daan8_tv.setVisibility(View.GONE);
			}else{
				help_daan8_tv.setVisibility(View.VISIBLE);
			}
		}
		else if(v.getId() == R.id.help_Problem9_lay){
			num_num1++;
			if (help_daan9_tv.getVisibility() == View.VISIBLE) {
				help_daan9_tv.setVisibility(View.GONE);
			}else{
				help_daan9_tv.setVisibility(View.VISIBLE);
			}
		}
		else if(v.getId() == R.id.help_Problem10_lay){
			num_num1++;
			if (help_daan10_tv.getVisibility() == View.VISIBLE) {
				help_daan10_tv.setVisibility(View.GONE);
			}else{
				help_daan10_tv.setVisibility(View.VISIBLE);
			}
		}
		else if(v.getId() == R.id.help_Problem11_lay){
			num_num1++;
			if (help_daan11_tv.getVisibility() == View.VISIBLE) {
				help_daan11_tv.setVisibility(View.GONE);
			}else{
				help_daan11_tv.setVisibility(View.VISIBLE);
			}
		}
		else if(v.getId() == R.id.help_Problem12_lay){
			num_num1++;
			if (help_daan12_tv.getVisibility() == View.VISIBLE) {
				help_daan12_tv.setVisibility(View.GONE);
			}else{
				help_daan12_tv.setVisibility(View.VISIBLE);
			}
		}
		else if(v.getId() == R.id.help_Problem13_lay){
			num_num1++;
			if (help_daan13_tv.getVisibility() == View.VISIBLE) {
				help_daan13_tv.setVisibility(View.GONE);
			}else{
				help_daan13_tv.setVisibility(View.VISIBLE);
			}
		}
		else if(v.getId() == R.id.help_tubiao_lay){
			// The icon-help row toggles its LinearLayout block rather than a text view.
			num_num1++;
			if (help_daan14_tv.getVisibility() == View.VISIBLE) {
				help_daan14_tv.setVisibility(View.GONE);
			}else{
				help_daan14_tv.setVisibility(View.VISIBLE);
			}
		}
		
		else if(v.getId() == R.id.help_jifen_lay){
			// The points row toggles help_jifen1_lay in the same way as the numbered questions.
			num_num1++;
			if (help_jifen1_lay.getVisibility() == View.VISIBLE) {
				help_jifen1_lay.setVisibility(View.GONE);
			}else{
				help_jifen1_lay.setVisibility(View.VISIBLE);
			}
		}
	}
	
	
}
