/*
 * Collects search filters (brand, region, price range, category, sale method) by launching a
 * picker activity per row and keeping what each returns in fields, then hands them back to the
 * caller as result extras. The mytag extra hides rows that don't apply, and myString is passed
 * back on every exit. The done button returns the chosen values, or only myString when its checks
 * find nothing chosen. The back button and the hardware back key both return every filter as an
 * empty string.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ShaixuanActivity extends Activity implements View.OnClickListener {
	TextView shaixuan_back,shaixuan_wancheng;
	LinearLayout shaixuan_pinpai_lay,shaixuan_quyu_lay,shaixuan_jiage_lay,shaixuan_leibie_lay,shaixuan_csfangshi_lay;
	/**
	 * myString is only forwarded, to the category picker and in each result; myTag only decides
	 * which rows are hidden.
	 */
	String myTag,myString;
	TextView shaixuan_pinpai_tv,shaixuan_quyu_tv,shaixuan_leibie_tv,shaixuan_jiage_tv,shaixuan_csfangshi_tv;
	/**
	 * These stay null until the matching picker returns; the price, category and sale pickers
	 * reset their pair to "" when the returned value is missing.
	 */
	String s_price,t_price,shi,qu,eName,id,sell,category_id,sells,small_category_id,small_category_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shaixuan);
		
		Intent intent=getIntent();
		myString=intent.getStringExtra("myString");
		myTag=intent.getStringExtra("mytag");
		
		find();
	}

	public void find(){
		shaixuan_back=(TextView)findViewById(R.id.shaixuan_back);
		shaixuan_back.setOnClickListener(this);
		shaixuan_wancheng=(TextView)findViewById(R.id.shaixuan_wancheng);
		shaixuan_wancheng.setOnClickListener(this);
		shaixuan_pinpai_lay=(LinearLayout)findViewById(R.id.shaixuan_pinpai_lay);
		shaixuan_pinpai_lay.setOnClickListener(this);
		shaixuan_quyu_lay=(LinearLayout)findViewById(R.id.shaixuan_quyu_lay);
		shaixuan_quyu_lay.setOnClickListener(this);
		shaixuan_jiage_lay=(LinearLayout)findViewById(R.id.shaixuan_jiage_lay);
		shaixuan_jiage_lay.setOnClickListener(this);
		shaixuan_leibie_lay=(LinearLayout)findViewById(R.id.shaixuan_leibie_lay);
		shaixuan_leibie_lay.setOnClickListener(this);
		shaixuan_csfangshi_lay=(LinearLayout)findViewById(R.id.shaixuan_csfangshi_lay);
		shaixuan_csfangshi_lay.setOnClickListener(this);
		
		shaixuan_pinpai_tv=(TextView)findViewById(R.id.shaixuan_pinpai_tv);
		shaixuan_quyu_tv=(TextView)findViewById(R.id.shaixuan_quyu_tv);
		shaixuan_leibie_tv=(TextView)findViewById(R.id.shaixuan_leibie_tv);
		shaixuan_jiage_tv=(TextView)findViewById(R.id.shaixuan_jiage_tv);
		shaixuan_csfangshi_tv=(TextView)findViewById(R.id.shaixuan_csfangshi_tv);
		
		
	  
		// A missing or unknown tag hides nothing; for example "jimai" hides both the sale-method
		// and region rows.
		if("pinpai".equals(myTag)){
			shaixuan_pinpai_lay.setVisibility(View.GONE);
		}else if("jimai".equals(myTag)){
			shaixuan_csfangshi_lay.setVisibility(View.GONE);
			shaixuan_quyu_lay.setVisibility(View.GONE);
		}else if("all".equals(myTag)){
			shaixuan_csfangshi_lay.setVisibility(View.GONE);//隐藏门市或者寄卖的图层
		}
		
		
		
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.shaixuan_back:
			// setResult delivers these extras to whichever activity started this one for a result;
			// the class named here is not launched.
			Intent intent_back=new Intent(this,ReleaseActivity.class);
			intent_back.putExtra("b_id", "");
			intent_back.putExtra("eName", "");
			intent_back.putExtra("g_province", "");
			intent_back.putExtra("g_city", "");
			intent_back.putExtra("s_price", "");
			intent_back.putExtra("t_price", "");
			intent_back.putExtra("pay-type", "");
			intent_back.putExtra("sells", "");
			intent_back.putExtra("small_category_id","");
			intent_back.putExtra("small_category_name","");
			intent_back.putExtra("myString", myString);
			setResult(RESULT_OK, intent_back);
			finish();
			break;
		case R.id.shaixuan_wancheng:
			// 判断各筛选项是否为空（null 或 ""）
			if(("null".equals(String.valueOf(shi)) || "".equals(shi)) && 
					("".equals(id) || "null".equals(String.valueOf(id))) && 
					("".equals(qu) || "null".equals(String.valueOf(qu))) && 
					("".equals(sell) || "null".equals(String.valueOf(sell))) && 
					("".equals(s_price) || "null".equals(String.valueOf(s_price))) && 
					("".equals(t_price) || "null".equals(String.valueOf(t_price))) && 
					("".equals(small_category_id)) || "null".equals(small_category_id)){
				// In this branch only myString is returned, with no filter extras.
				Intent intent_shibai=new Intent(this,ReleaseActivity.class);
				intent_shibai.putExtra("myString", myString);
				setResult(RESULT_OK, intent_shibai);
			}else{
				Intent intent_ok=new Intent(this,ReleaseActivity.class);
				// c_id and small_category_id both carry the category id; pay-type carries sell,
				// while sells is the text shown in its row.
				intent_ok.putExtra("b_id", id);
				intent_ok.putExtra("eName", eName);
				intent_ok.putExtra("g_province", shi);
				intent_ok.putExtra("g_city", qu);
				intent_ok.putExtra("s_price", s_price);
				intent_ok.putExtra("t_price", t_price);
				intent_ok.putExtra("c_id", small_category_id);
				intent_ok.putExtra("pay-type", sell);
				intent_ok.putExtra("sells", sells);
				intent_ok.putExtra("small_category_id",small_category_id);
				intent_ok.putExtra("small_category_name",small_category_name);
				intent_ok.putExtra("myString", myString);
				setResult(RESULT_OK, intent_ok);
			}
			finish();
			break;
		case R.id.shaixuan_pinpai_lay:
			Intent intent_pinpai=new Intent(this,Brands.class);
			// Request codes 0–4 tell onActivityResult which picker answered and must stay in step
			// with its cases.
			startActivityForResult(intent_pinpai, 0);
			break;
		case R.id.shaixuan_quyu_lay:
			Intent intent_quyu=new Intent(this,Location.class);
			startActivityForResult(intent_quyu, 1);
			break;
		case R.id.shaixuan_jiage_lay:
			Intent intent_jiage=new Intent(this,Sx_Price.class);
			startActivityForResult(intent_jiage, 2);
			break;	
		case R.id.shaixuan_leibie_lay:
			Intent intent_leibie=new Intent(this,Sx_Category.class);
			intent_leibie.putExtra("myString", myString);
			startActivityForResult(intent_leibie, 3);
			break;		
		case R.id.shaixuan_csfangshi_lay:
			Intent intent_csfangshi=new Intent(this,Sx_Sell.class);
			startActivityForResult(intent_csfangshi, 4);
			break;
		}
	}
	 /**
	  * Callback method to be invoked when an activity launched with another in
	  * startActivityForResult method finished, used to return executing results
	  */
	 @Override
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
		 switch (requestCode) {
		 case 0:
			 // Brand picker: id is later sent as b_id, and eName is shown in the brand row.
			 Bundle MarsBuddle = data.getExtras();
			 eName = MarsBuddle.getString("eName");
			 id = MarsBuddle.getString("id");
			 shaixuan_pinpai_tv.setText(eName);//品牌
			 break;
		 case 1:
			 Bundle MarsBuddle1 = data.getExtras();
			 // Province and City are kept as shi and qu, sent as g_province and g_city, and shown
			 // space-separated.
			 shi = MarsBuddle1.getString("Province");
			 qu = MarsBuddle1.getString("City");
			 shaixuan_quyu_tv.setText(shi + " " + qu);//地区
			 break;
		 case 2:
			 Bundle MarsBuddle2 = data.getExtras();
			 s_price = MarsBuddle2.getString("s_price");
			 t_price = MarsBuddle2.getString("t_price");
			 // A missing t_price clears both prices and leaves the row text as it was; otherwise
			 // s_price "100001" shows with the suffix 以上, and any other pair shows as "s-t", e.g.
			 // "500-1000".
			 if ("null".equals(String.valueOf(t_price))) {
				 t_price = "";
				 s_price="";
			 } else {
				 if ("100001".equals(s_price)) {
					 shaixuan_jiage_tv.setText(s_price + "以上");//价格
				 } else {
					 shaixuan_jiage_tv.setText(s_price + "-" + t_price);
				 }
			 }
			 break;
		 case 3:
			 Bundle MarsBuddle3 = data.getExtras();
			 small_category_id = MarsBuddle3.getString("small_category_id");
			 // The name is read from the key small_style_name; a missing name clears both id and
			 // name, so the row goes blank.
			 small_category_name = MarsBuddle3.getString("small_style_name");
			 System.out.println("-----" + small_category_id);
			 if ("null".equals(String.valueOf(small_category_name))) {
				  small_category_name = "";
				  small_category_id="";
			 }
			 shaixuan_leibie_tv.setText(small_category_name);//品类
			 break;
		 case 4:
			 Bundle MarsBuddle4 = data.getExtras();
			 sells = MarsBuddle4.getString("sells");//销售方式
			 sell = MarsBuddle4.getString("sell");
			 // A missing sells clears both sells and sell, blanking the row.
			 if ("null".equals(String.valueOf(sells))) {
				 sells = "";
				 sell="";
			 }
			 shaixuan_csfangshi_tv.setText(sells);
			 break;
		 }
	 }
	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Same empty result as the back button, plus an empty c_id; the default key handling
			// still runs after finish().
			if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent_back=new Intent(this,ReleaseActivity.class);
			intent_back.putExtra("b_id", "");
			intent_back.putExtra("eName", "");
			intent_back.putExtra("g_province", "");
			intent_back.putExtra("g_city", "");
			intent_back.putExtra("s_price", "");
			intent_back.putExtra("t_price", "");
			intent_back.putExtra("c_id","");
			intent_back.putExtra("pay-type", "");
			intent_back.putExtra("sells", "");
			intent_back.putExtra("small_category_id","");
			intent_back.putExtra("small_category_name","");
			intent_back.putExtra("myString", myString);
			setResult(RESULT_OK, intent_back);
			finish();
			}
			return super.onKeyDown(keyCode, event);
		}
}
