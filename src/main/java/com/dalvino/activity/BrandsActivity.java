/*
 * A fragment that lets the user submit a brand name and a second text field to the server. find
 * wires the back arrow, which opens or closes the host's left menu, and the submit button, which
 * onClick handles. A valid submit shows a loading dialog and sends both fields on a background
 * thread. The reply comes back through handler, which reads result and code, and getTAG turns the
 * code into a success or failure toast.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalvino.slidingmenu.lib.BaseFragment;
import com.dalvino.slidingmenu.lib.OnSingleClickListener;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandsActivity extends BaseFragment implements View.OnClickListener {

	private ImageView brands_back, brands_tijiao_btn;
	EditText brands_bname_edit, brands_ckweb_edit;

	/**
	 * Set in onAttach; the back arrow uses it to toggle the left menu.
	 */
	private Dalvino_main_Activity mMainActivity;
	private CustomProgressDialog progressDialog;

	String result;
	String code;
	AjaxParams params = new AjaxParams();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be Dalvino_main_Activity; any other activity throws ClassCastException here.
		mMainActivity = (Dalvino_main_Activity) activity;
	}

	@Override
	public View onInitView(LayoutInflater inflater, ViewGroup container) {
		View contentView = inflater.inflate(R.layout.brandsfeedback, container,
				false);
		find(contentView);
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

	}

	public void find(View v) {
		brands_back = (ImageView) v.findViewById(R.id.brands_back);
		brands_back.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				if (mMainActivity.isLeftShow()) {
					mMainActivity.showFrontLayout();
				} else {
					mMainActivity.showLeftLayout();
				}
			}
		});
		brands_tijiao_btn = (ImageView) v.findViewById(R.id.brands_tijiao_btn);
		brands_tijiao_btn.setOnClickListener(this);
		brands_bname_edit = (EditText) v.findViewById(R.id.brands_bname_edit);
		brands_ckweb_edit = (EditText) v.findViewById(R.id.brands_ckweb_edit);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.brands_tijiao_btn:
			// Both fields must be non-empty; text made only of spaces counts as filled.
			if ("".equals(brands_bname_edit.getText().toString())
					|| "".equals(brands_ckweb_edit.getText().toString())) {
				Toast.makeText(getActivity(), "请填写完成后提交!", Toast.LENGTH_LONG).show();
			} else {
				getBrands();
			}
			break;

		default:
			break;
		}
	}

	private void getBrands() {
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				// The fields are read on the worker thread when the request runs, and are put into
				// the shared params object.
				params.put("content", brands_ckweb_edit.getText().toString());
				params.put("name", brands_bname_edit.getText().toString());
				CustomHttpClient.getInstance().doPost(
						"http://api.shop.example/Index/Brand",
						params, handler, 1);
			}

		});

	}

	/**
	 * 显示加载中dialog
	 * 
	 * @param message
	 */
	public void showProgressDialog(String message) {
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createLoadingDialog(getActivity(),
					"");
		}
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}

	/**
	 * The dialog is dismissed for every message. A missing "result" or "code" throws
	 * JSONException, so getTAG is never reached and no toast appears.
	 */
	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			dismissProgressDialog();
			switch (msg.what) {
			// Pairs with the 1 passed to doPost in getBrands.
			case 1:
				System.out.println("返回结果 :" + msg.obj);
				String str = String.valueOf(msg.obj);
				try {
					JSONObject jsonObject = new JSONObject(str);
					result = jsonObject.getString("result");

					jsonObject.getString("code");
					code = jsonObject.getString("code");

					getTAG();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		}
	};

	private void getTAG() {
		// Only the exact string "10000" counts as success, and it clears both fields for the next
		// entry. Any other code, or null, shows the failure toast.
		if ("10000".equals(code)) {
			Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_LONG).show();
			brands_bname_edit.setText("");
			brands_ckweb_edit.setText("");
		} else {
			Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_LONG).show();
		}
	}

}
