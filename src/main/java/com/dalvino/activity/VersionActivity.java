/*
 * Shows the app's installed version name and checks a remote endpoint for a newer one, inside a
 * sliding-menu fragment hosted by Dalvino_main_Activity. When the view is inflated, getVersion1
 * shows a loading dialog and posts a request on a worker thread, and getVersion reads the
 * installed versionName from PackageManager. The HTTP client delivers the response to the handler
 * as message 1. The handler dismisses the dialog, runs parseJSON to fill version and url, and then
 * either reports the app as current or turns the status text into a red link that opens url.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvino.slidingmenu.lib.BaseFragment;
import com.dalvino.slidingmenu.lib.OnSingleClickListener;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionActivity extends BaseFragment{

	/**
	 * Set in onAttach by casting the host, so attaching to any other Activity type throws
	 * ClassCastException.
	 */
	private Dalvino_main_Activity mMainActivity;

	private ImageView version_back;
	TextView version_tv;
	String version;
	String url;
	String str;
	String versionName;
	TextView ver_tv;
	/**
	 * One instance is kept for the fragment's lifetime, so each request reuses the same parameter
	 * set.
	 */
	AjaxParams params = new AjaxParams();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mMainActivity = (Dalvino_main_Activity) activity;
	}

	@Override
	public View onInitView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater
				.inflate(R.layout.version, container, false);
		find(view);
		// The request is only started here; its result arrives later through the handler, which
		// compares it with the versionName that getVersion fills.
		getVersion1();
		getVersion();
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	}

	public void find(View view) {
		version_back = (ImageView) view.findViewById(R.id.version_back);
		version_tv = (TextView) view.findViewById(R.id.version_tv);
		ver_tv = (TextView) view.findViewById(R.id.ver_tv);
		// The back icon toggles the sliding menu: it closes the left panel when that panel is open
		// and opens it otherwise.
		version_back.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				if (mMainActivity.isLeftShow()) {
					mMainActivity.showFrontLayout();
				} else {
					mMainActivity.showLeftLayout();
				}

			}
		});
		
		
		
	}
	
	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			// The dialog is dismissed for every message, whatever its what code, so an unknown
			// code still clears the loading state.
			dismissProgressDialog();
			switch (msg.what) {
			case 1:
				System.out.println("返回结果 :" + msg.obj);
				parseJSON(String.valueOf(msg.obj));
				// The installed and server versions must match exactly as strings, so "1.0" and
				// "1.0.0" count as different.
				if (versionName.equals(version)) {
					version_tv.setText("已是最新版本");
					ver_tv.setText("V " + versionName);
				} else if (url != null) {
					version_tv.setText("发现新版本");
					version_tv.setTextColor(Color.RED);
					version_tv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// ACTION_VIEW lets the system choose the app that handles the
							// server-supplied address.
							Uri uri = Uri.parse(url);
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
						}
					});
				}

				break;
			default:
				break;
			}

		}

	};

	private CustomProgressDialog progressDialog;
	


	/**
	 * 
	 * 获取服务器上的最新版本信息
	 */
	private void getVersion1() {
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				// Setting "lock" again on later calls replaces the earlier value in the shared
				// params.
				params.put("lock","1");
				CustomHttpClient.getInstance().doPost(
						"https://api.vendor.example/index/version", params, handler, 1);
			}
		});
	}
	
	/**
	 * 
	 * 显示ProgressDialog
	 */
	public void showProgressDialog(String message) {
		if (progressDialog == null) {
			// The dialog is built once and reused by later calls.
			progressDialog = CustomProgressDialog.createLoadingDialog(
					getActivity(), "");
		}
		progressDialog.show();
	}

	/**
	 * 
	 * dismiss ProgressDialog
	 */
	public void dismissProgressDialog() {
		// progressDialog is only created in showProgressDialog, so that method must run before
		// this one.
		progressDialog.dismiss();
	}
	
	/**
	 * 解析JSON数据
	 */
	void parseJSON(String json) {
		try {
			JSONObject jo = new JSONObject(json);
			// Expects a body such as {"android":{"version":"2.1","url":"..."}}. If "url" is
			// missing, version is still set but getString throws, and url keeps its previous
			// value.
			JSONObject androidInfo = (JSONObject) jo.get("android");
			System.out.println(jo.toString());
			System.out.println(androidInfo.toString());
			version = androidInfo.getString("version");
			url = androidInfo.getString("url");
			System.out.println("version :" + version);
			System.out.println("url = " + url);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
	}			
	
	/**
	 * 获取当前应用的版本名
	 */
	private void getVersion(){
		try {
			// Looks up this app's own package with flags 0, which is enough to read versionName
			// and the application label.
			PackageInfo pkg = getActivity().getPackageManager().getPackageInfo(getActivity().getApplication().getPackageName(), 0);
			String appName = pkg.applicationInfo.loadLabel(getActivity().getPackageManager()).toString();
			versionName = pkg.versionName;
			System.out.println("appName:"+appName);
			System.out.println("versionName:"+versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
}
