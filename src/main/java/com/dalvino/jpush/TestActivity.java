/*
 * Shows the alert text from the launching intent's JPush extras in a text view, then shows one of
 * two toasts depending on whether any running service belongs to the given package.
 */
package com.dalvino.jpush;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.dalvino.activity.R;

import java.util.List;

public class TestActivity extends Activity {

	TextView textvvv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		textvvv = (TextView) this.findViewById(R.id.textvvv);

		Intent intent = getIntent();
		if(intent!=null){
			// Missing extras leave the text view unchanged.
			Bundle bundle = this.getIntent().getExtras();
			if (bundle != null) {
			    bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
			    String content = bundle.getString(JPushInterface.EXTRA_ALERT);
			    textvvv.setText(content);
			}
		}
		
		if(isServiceStarted(this,"com.dalvino.activity")) {
			Toast.makeText(this, "打开", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this, "关闭", Toast.LENGTH_LONG).show();
		}
		
	}

	/**
	 * Scans up to 1000 running services and returns true at the first whose package equals
	 * PackageName exactly; a SecurityException is printed and gives false.
	 */
	public static boolean isServiceStarted(Context context, String PackageName) {
		try {
			boolean isStarted = false;
			ActivityManager mActivityManager =   (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);  
			int intGetTastCounter = 1000;  
			List<ActivityManager.RunningServiceInfo> mRunningService = mActivityManager.getRunningServices(intGetTastCounter); 
			for (ActivityManager.RunningServiceInfo amService : mRunningService) {  
				if (amService.service.getPackageName().compareTo(PackageName) == 0) {  
					isStarted = true;  
					break;  
				}  
			}
			return isStarted;
		} catch (SecurityException e) {    
			e.printStackTrace();    
		}
		return false;
	}

}
