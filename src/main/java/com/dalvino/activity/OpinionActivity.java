/*
 * Fragment for the opinion screen, built on the sliding-menu BaseFragment: onAttach keeps the host
 * as Dalvino_main_Activity, and onInitView inflates the opinion layout and then registers the app
 * with WeChat.
 */
package com.dalvino.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalvino.slidingmenu.lib.BaseFragment;
import com.dalvino.url.AjaxParams;
import com.dalvino.view.CustomProgressDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

@SuppressLint("ValidFragment")
public class OpinionActivity extends BaseFragment{

	private ImageView opinion_back;
	private ImageView opinion_tijiao_btn;
	private Dalvino_main_Activity mMainActivity;
	private IWXAPI api; 
    /**
     * The same APP_ID both creates the IWXAPI instance and registers it, so the two calls always
     * agree.
     */
    private final String APP_ID = "YOUR_WECHAT_APP_ID";
	EditText opinion_edit;
	String result,code;
	private CustomProgressDialog progressDialog;
	AjaxParams params = new AjaxParams();
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		
    }
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be Dalvino_main_Activity, otherwise this cast throws ClassCastException.
		mMainActivity = (Dalvino_main_Activity) activity;
	}
	@Override
	public View onInitView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.opinion, container,	false);
		// Registration runs each time the view is inflated, and it needs the fragment to be
		// attached, because it passes getActivity() to WXAPIFactory.
		regToWx();
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

	}
		//注册到微信
		private void regToWx(){
			//通过WXAPIFactory工厂，获取IWXAPI的实例
			 api = WXAPIFactory.createWXAPI(getActivity(), APP_ID, true);
			  
			//将应用的appId注册到微信
			api.registerApp(APP_ID);
		}

}
