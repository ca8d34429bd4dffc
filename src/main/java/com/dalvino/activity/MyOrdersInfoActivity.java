/*
 * Shows the details of one order, passed in as string extras by the order list's item click.
 * onCreate copies eleven extras into fields, then find binds them to text views and loads the
 * image. No network request is made here; everything shown comes from the intent.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvino.tools.ImageLoaders;

public class MyOrdersInfoActivity extends Activity{
	String Order_sn, price, add_time, order_status,consignee,phone,
	zipcode, address, bill, image, goods_name;
	String Order_id;
	ImageView myorderinfo_back;
	ImageView myorderinfo_img;
	TextView myorderinfo_dingdanhao,myorderinfo_jiage,myorderinfo_zhuangtai,
				myorderinfo_title,myorderinfo_shouhuoren,myorderinfo_phone,
				myorderinfo_youzheng,myorderinfo_dizhi,myorderinfo_fapiao;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myorderinfo);
		// getStringExtra returns null for a missing key, and a TextView shows null text as empty.
		Intent intent = getIntent();
		price = intent.getStringExtra("price");
		Order_sn = intent.getStringExtra("Order_sn");
		add_time = intent.getStringExtra("add_time");
		order_status = intent.getStringExtra("order_status");
		consignee = intent.getStringExtra("consignee");
		phone = intent.getStringExtra("phone");
		zipcode = intent.getStringExtra("zipcode");
		address = intent.getStringExtra("address");
		bill = intent.getStringExtra("bill");
		image = intent.getStringExtra("image");
		goods_name = intent.getStringExtra("goods_name");
		// find must run after the extras are read, because it writes them into the views.
		find();
	}
	private void find(){
		myorderinfo_img = (ImageView)findViewById(R.id.myorderinfo_img);
		// FIT_XY stretches the picture to the view's bounds without keeping its aspect ratio.
		myorderinfo_img.setScaleType(ImageView.ScaleType.FIT_XY);
		myorderinfo_back = (ImageView)findViewById(R.id.myorderinfo_back);
		myorderinfo_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		myorderinfo_dingdanhao = (TextView)findViewById(R.id.myorderinfo_dingdanhao);
		myorderinfo_jiage = (TextView)findViewById(R.id.myorderinfo_jiage);
		myorderinfo_zhuangtai= (TextView)findViewById(R.id.myorderinfo_zhuangtai);
		myorderinfo_title= (TextView)findViewById(R.id.myorderinfo_title);
		myorderinfo_shouhuoren= (TextView)findViewById(R.id.myorderinfo_shouhuoren);
		myorderinfo_phone= (TextView)findViewById(R.id.myorderinfo_phone);
		myorderinfo_youzheng= (TextView)findViewById(R.id.myorderinfo_youzheng);
		myorderinfo_dizhi= (TextView)findViewById(R.id.myorderinfo_dizhi);
		myorderinfo_fapiao= (TextView)findViewById(R.id.myorderinfo_fapiao);
		myorderinfo_dingdanhao.setText(Order_sn);
		myorderinfo_jiage.setText(price);
		myorderinfo_zhuangtai.setText(order_status);
		myorderinfo_shouhuoren.setText(consignee);
		myorderinfo_phone.setText(phone);
		myorderinfo_youzheng.setText(zipcode);
		myorderinfo_dizhi.setText(address);
		myorderinfo_fapiao.setText(bill);
		myorderinfo_title.setText(goods_name);
		// A new loader for each screen; it receives the full image URL that the order list parser
		// built.
		ImageLoaders imageLoader = new ImageLoaders(this);
		imageLoader.DisplayImage(image, myorderinfo_img);
	}

}
