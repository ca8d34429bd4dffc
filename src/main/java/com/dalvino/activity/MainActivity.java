/*
 * Splash screen. On its first run it asks the launcher for a home-screen shortcut, and after two
 * seconds it writes a marker into the "login" preferences and hands off to TManagerActivity.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;

import com.dalvino.yindao.TManagerActivity;

public class MainActivity extends Activity {
	private SharedPreferences sp;//记载创建快捷图标的标识
	private SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		sp = getSharedPreferences("o", MODE_PRIVATE);
		String one = sp.getString("key", "");
		// The shortcut broadcast happens only while "key" in preferences "o" is not yet "1", which
		// is normally the first launch. commit writes the flag synchronously before the broadcast
		// is sent.
		if(!"1".equals(one)){
			sp.edit().putString("key", "1").commit();
			//创建快捷图标
			addShortcutToDesktop();


		}

		// The 2000 ms delay is the splash duration. finish removes this screen, so Back from the
		// next screen does not return here.
		new Handler().postDelayed(new Runnable(){
			public void run(){
				sharedPreferences = getSharedPreferences("login",Context.MODE_PRIVATE);		
				SharedPreferences.Editor editor = sharedPreferences.edit();
				// Writes "main" into the same "login" preferences that the other screens read the
				// session from.
				editor.putString("main", "main");
				editor.commit();		
				Intent intent = new Intent(MainActivity.this, TManagerActivity.class);
				startActivity(intent);
				finish();
				System.out.println();
			}
		}, 2000);


	}

	//创建快捷图标的方法
	public void addShortcutToDesktop() {
		Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		// 不允许重复创建
		shortcutIntent.putExtra("duplicate", false);
		// 需要现实的名称    
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.activity_name));

		// 快捷图片    
		Parcelable icon = Intent.ShortcutIconResource.fromContext(this, R.drawable.logo);
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);

		//-- 点击快捷图片，运行的程序主入口    
		String appClass = getPackageName() + "." + getLocalClassName();
		// getLocalClassName drops the package prefix, so prepending the package name rebuilds the
		// full class name for the component.
		ComponentName comp = new ComponentName(getPackageName(), appClass);

		Intent launchIntent = new Intent(Intent.ACTION_MAIN).setComponent(comp);

		//--若该去掉该Category，则安装好的快捷icon，无法响应onclick事件    
		launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// This launch intent is what the shortcut starts when it is tapped.
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);    
		// 发送广播    
		sendBroadcast(shortcutIntent); 
	}    

}
