/*
 * Drives a profile screen: it reads a session id and a user id from the "login" preferences,
 * fetches the profile on a worker thread and fills the form when the reply comes back. Every
 * network call runs through MyThreadFactory and reports to the single handler field with a message
 * number: 6 view, 5 edit, 7 send SMS, 8 check code, 1 avatar upload, and 2 parsed profile ready.
 * The handler closes the progress dialog, stores the reply's result and code, and passes control
 * to the getTAG method for that number. Avatar images come from the gallery or the camera and pass
 * through the system crop activity into one shared file, which the upload button then sends. Edit
 * mode unlocks the form, and a confirmed save locks it again; leaving the screen hands the
 * phone-verified flag back to the caller.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.activity.wxapi.WXEntryActivity;
import com.dalvino.adapter.MySpinnerAdapter;
import com.dalvino.tools.ImageLoaders;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.tools.TXUploadUtil;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationActivity extends Activity implements View.OnClickListener{
	/**
	 * Request codes 0 to 3 route gallery, camera and crop results in onActivityResult; region
	 * picking uses the literal 9 there instead of a constant.
	 */
	private static final int IMAGE_REQUEST_CODE = 0;
	private static final int CAMERA_REQUEST_CODE = 1;
	private static final int ZOOM_INTENT_CODE = 2;
	private static final int ZOOM_CODE = 3;
	public static final String IMAGE_UNSPECIFIED = "image/*";
	/**
	 * Replaced on every radio change; UIThread reads this field when it posts, so the newest
	 * handler receives the message.
	 */
	private UIHandler UIhandler;
	ImageView information_back,information_upload_btn,info_tijiao_img,information_replace_btn,information_realname_btn,information_entity_btn;
	TextView information_edit;
	EditText  information_nickname_edit
			,information_phone_edit,information_qnumber_edit
			,information_wnumber_edit,information_address_edit
			,information_shouhuoren_edit,information_youbian_edit;
	Button infor_chongzhi_btn;
	RadioGroup info_radioGroup1;
	RadioButton info_radio0,info_radio1;
	/**
	 * One parameter object shared by every request runnable; each runnable puts its own keys on
	 * the worker thread just before posting.
	 */
	AjaxParams params = new AjaxParams();
	/**
	 * The handler overwrites result and code from each reply before calling a getTAG method; for
	 * the profile reply, result holds the profile object's JSON text that myJson2 parses.
	 */
	String mySid, myId,result,code,Tag,
			nickname,phone,shiming,qq,address,weixin,id,sex,score,
			province,city,
			consignee,zipcode,image,shiti,myShi,myQu,yzZHI;
	/**
	 * yanzhengma holds the code typed in the verification dialog; yanzheng becomes "1" only after
	 * a successful check and stays null otherwise.
	 */
	String yanzhengma,yanzheng;
	TextView information_jifen_tv,information_realname_tv,information_entity_tv;
	TextView information_gender_edit,information_address_tv;
	ImageView information_photo_img,information_yanzheng_btn;
	/**
	 * "0" is male and "1" is female, sent as sex on save; the profile reply overwrites it with the
	 * stored sex.
	 */
	String mRadioStr = "0";
	MySpinnerAdapter myAdapter;
	MySpinnerAdapter myAdapter2;
	String gender;
	private CustomProgressDialog progressDialog;
	// 头像保存目录
    private File photoPathFile;
    //拍照后，原图保存Path
    private String photoPath = "/sdcard/Dapaixiu/";
    //拍照后，结果文件名称
    private String photoName= photoPath + "dalvinoHead.jpg";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information);
		photoPathFile = new File(photoPath);
		if (!photoPathFile.exists()) {
			photoPathFile.mkdirs();
		}
		// Without stored login values the defaults "sid" and "id" are sent as they are.
		SharedPreferences sharedPreference = getSharedPreferences("login",MODE_PRIVATE);
		mySid = sharedPreference.getString("Login_sid", "sid");
		myId = sharedPreference.getString("Login_id", "id");
		System.out.println("sid :"+mySid+"+id :"+myId);
		// Called before find(), yet the reply is dispatched on the main thread only after onCreate
		// returns, so the views are bound by then.
		getLookInfo();
		find();
		init();
	}
	/**
	 * Binds views and registers this activity as their click listener; the region text view is
	 * left out here and only becomes clickable in edit mode.
	 */
	public void find(){
		infor_chongzhi_btn=(Button) findViewById(R.id.infor_chongzhi_btn);
		infor_chongzhi_btn.setOnClickListener(this);
		information_back=(ImageView) findViewById(R.id.information_back);
		information_back.setOnClickListener(this);
		information_edit=(TextView) findViewById(R.id.information_edit);
		information_jifen_tv=(TextView) findViewById(R.id.information_jifen_tv);
		information_realname_tv=(TextView) findViewById(R.id.information_realname_tv);
		information_entity_tv=(TextView) findViewById(R.id.information_entity_tv);
		information_edit.setOnClickListener(this);
		information_nickname_edit=(EditText) findViewById(R.id.information_nickname_edit);
		information_phone_edit=(EditText) findViewById(R.id.information_phone_edit);
		information_qnumber_edit=(EditText) findViewById(R.id.information_qnumber_edit);
		information_wnumber_edit=(EditText) findViewById(R.id.information_wnumber_edit);
		information_address_edit=(EditText) findViewById(R.id.information_address_edit);
		information_shouhuoren_edit=(EditText) findViewById(R.id.information_shouhuoren_edit);
		information_youbian_edit=(EditText) findViewById(R.id.information_youbian_edit);
		information_address_tv=(TextView) findViewById(R.id.information_address_tv);
		information_gender_edit=(TextView) findViewById(R.id.information_gender_edit);
		information_phone_edit=(EditText) findViewById(R.id.information_phone_edit);
		information_photo_img=(ImageView) findViewById(R.id.information_photo_img);
		information_upload_btn=(ImageView) findViewById(R.id.information_upload_btn);
		information_upload_btn.setOnClickListener(this);
		info_tijiao_img=(ImageView) findViewById(R.id.info_tijiao_img);
		info_tijiao_img.setOnClickListener(this);
		information_replace_btn=(ImageView) findViewById(R.id.information_replace_btn);
		information_replace_btn.setOnClickListener(this);
		information_realname_btn=(ImageView) findViewById(R.id.information_realname_btn);
		information_realname_btn.setOnClickListener(this);
		information_entity_btn=(ImageView) findViewById(R.id.information_entity_btn);
		information_entity_btn.setOnClickListener(this);
		info_radioGroup1=(RadioGroup) findViewById(R.id.info_radioGroup1);
		info_radio0=(RadioButton) findViewById(R.id.info_radio0);
		info_radio1=(RadioButton) findViewById(R.id.info_radio1);
		information_yanzheng_btn=(ImageView) findViewById(R.id.information_yanzheng_btn);
		information_yanzheng_btn.setOnClickListener(this);
	}
	
	private void init() {
		info_radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// The second radio maps to "1", which UIHandler shows as 女 after UIThread's
					// one-second delay.
					if(checkedId== info_radio1.getId()){
						mRadioStr ="1";
						// The listener runs on the main thread, so a handler created here delivers
						// its messages there.
						UIhandler = new UIHandler();
						UIThread thread = new UIThread();
						thread.start();
					}
					if(checkedId== info_radio0.getId()){
						mRadioStr = "0";
						UIhandler = new UIHandler();
						UIThread thread = new UIThread();
						thread.start();
					}
				}
			});
	}	
	/**查看个人资料**/
	private void getLookInfo(){
		// The dialog stays up until the handler receives the what-6 reply.
		showProgressDialog("Loading...");
		// 给平台发起获取请求,并传递给平台需要的参数
		MyThreadFactory.getInstance().execute(new Runnable() {
					public void run() {
						// Asks for the profile of the stored user id; the reply arrives as message
						// 6.
						params.put("customerId", myId);
						CustomHttpClient.getInstance().doPost(
								"https://api.shopapp.example/User/UserView?sid="
								+ mySid, params, handler, 6);
					}
				});
	}
	/**上传头像**/
	private void getUpload(){
		showProgressDialog("Loading...");
		// 给平台发起获取请求,并传递给平台需要的参数
			MyThreadFactory.getInstance().execute(new Runnable() {
					public void run() {
						try {
							// Blocking multipart upload on the worker thread: the sid as a form
							// field plus the file at photoName.
							Tag = TXUploadUtil.uploadFile(
									"https://api.shopapp.example/User/Head",
									getUploadParams(), getUploadFile());
							// The raw reply text travels as msg.obj and is parsed by handler case
							// 1.
							Message msg = handler.obtainMessage();
							msg.what = 1;
							msg.obj = Tag;
							handler.sendMessage(msg);
						} catch (IOException e) {
							// The empty message carries a null obj, which the handler turns into
							// the text "null"; org.json rejects that as an object, so the failure
							// toast shows and the dialog still closes.
							e.printStackTrace();
							// 上传失败时也要关闭进度条并提示
							handler.sendEmptyMessage(1);
						}
					}
				});
	}
	public void showProgressDialog(String message) {
		// Created once and reused for every request; the message argument is never passed to the
		// dialog.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createLoadingDialog(this,"");
		}
		progressDialog.show();
	}
	public void dismissProgressDialog() {
		// Called for every handler message, so each request's dialog closes when its reply
		// arrives.
		progressDialog.dismiss();
	}
	/**上传图片返回值**/
	private void getTAG(){
		// "10000" is the success code every reply in this screen is checked against.
		if("10000".equals(code)){
			Toast.makeText(InformationActivity.this, "上传成功", Toast.LENGTH_LONG).show();
	    }else{
			Toast.makeText(InformationActivity.this, "上传失败", Toast.LENGTH_LONG).show();
	    }
	}

	/**获取个人资料的状态值**/
	private void getTAG6(){
		// "10001" signals an expired session and opens the re-login dialog instead of a toast.
		if("10000".equals(code)){
			getJson6();
	    }else if("10001".equals(code)){
	    	sDialog();
	    }else{
			Toast.makeText(InformationActivity.this, "获取失败", Toast.LENGTH_LONG).show();
	    }
	}
	
	/**获取个人资料的json值**/
	private void getJson6(){
		// Reopens the dialog that the what-6 message just closed; the what-2 message closes it
		// again after parsing.
		showProgressDialog("Loading...");
	   	 MyThreadFactory.getInstance().execute(new Runnable() {
	 			public void run() {
				// 先解析数据，再通知界面显示
				myJson2(result);
				// Message 2 is sent even when parsing stopped part way, so the form fills with
				// whatever fields were set.
				Message msg = handler.obtainMessage();
				msg.what = 2;
				handler.sendMessage(msg);
	 			}
	 		});
	}
	/**键值对*/
    void myJson2(String str) {
         // Reads the result field that handler case 6 filled, not its argument.
         try {
        	 JSONObject jsonObject = new JSONObject(result);
        	 // getString throws at the first missing key, leaving that field and the later ones at
        	 // their previous values; a JSON null comes back as the text "null".
        	 nickname=jsonObject.getString("nickname");
        	 phone=jsonObject.getString("phone");
        	 shiming=jsonObject.getString("renzheng");
        	 shiti=jsonObject.getString("shiti");
        	 qq=jsonObject.getString("qq");
        	 address=jsonObject.getString("address");
        	 province=jsonObject.getString("province");
        	 city=jsonObject.getString("city");
        	 weixin=jsonObject.getString("weixin");
        	 id=jsonObject.getString("id");
        	 sex=jsonObject.getString("sex");
        	 score=jsonObject.getString("score");
        	 consignee=jsonObject.getString("consignee");
        	 zipcode=jsonObject.getString("zipcode");
        	 // The server returns a relative image path, so it is appended to the public base to
        	 // form the URL that ImageLoaders fetches.
        	 image="http://shopapp.example/Public"+jsonObject.getString("image");
        	 yzZHI=jsonObject.getString("phone_check");
         } catch (JSONException e) {
        	 e.printStackTrace();
         }
    }
    /**手机验证码**/
	private void getTAG8(){
		// Success stores "1" in yanzheng, which the back button and the back key return to the
		// caller.
		if("10000".equals(code)){
			Toast.makeText(InformationActivity.this, "验证成功", Toast.LENGTH_LONG).show();
			yanzheng="1";
		}else if("14001".equals(code)){
			Toast.makeText(InformationActivity.this, "错误手机验证码错误", Toast.LENGTH_LONG).show();
		}else if("14301".equals(code)){
			Toast.makeText(InformationActivity.this, "您手机已经验证过", Toast.LENGTH_LONG).show();
		}else{
			Toast.makeText(InformationActivity.this, "手机验证修改失败", Toast.LENGTH_LONG).show();
	    }
	}
	/**发送验证号码**/
	private void getTAG7(){
		// "2" means a code was sent and opens the entry dialog; any other code than "14001" shows
		// the server's result text in a plain dialog.
		if("14001".equals(code)){
			Toast.makeText(InformationActivity.this, "您验证手机号码超过限制", Toast.LENGTH_LONG).show();
		}else if("2".equals(code)){
			yzDialog();
		}else{
			ffDialog();
	    }
	}
	/**验证码**/
	private void yzDialog() {
	// Not cancelable, so the user must tap verify or cancel to close it.
	Dialog dialog = new Dialog(this, R.style.MyDialog);
	dialog.setCancelable(false);
	dialog.setContentView(R.layout.yanzhengdialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		// Forces the dialog body to 360 pixels wide through its layout params.
		ll.getLayoutParams().width = 360;
		final EditText  text = (EditText) dialog.findViewById(R.id.yanzheng_edt);
		Button btn = (Button)dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button)dialog.findViewById(R.id.dialog_button_cancel);
		btn.setText("验证");
		btn2.setText("取消");
	btn.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
		// The code is read before dismissal; Yanzhengma posts it with the phone and user id, and
		// the reply comes back as message 8.
		yanzhengma=text.getText().toString();
		Yanzhengma();
		dialog.dismiss();
		}
	});
	btn2.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
		dialog.dismiss();
		}
	});
	dialog.show();
  }
	
	/**彈框**/
	private void ffDialog() {
	Dialog dialog = new Dialog(this, R.style.MyDialog);
	dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		ll.getLayoutParams().width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button)dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button)dialog.findViewById(R.id.dialog_button_cancel);
	// Shows the result text of the last reply, here the SMS send reply.
	text.setText(result);
	btn.setText("确定");
	btn2.setText("取消");
	btn.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
		dialog.dismiss();
		}
	});
	btn2.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
		dialog.dismiss();
		}
	});
	dialog.show();
   }
	/**重新登入**/
	private void sDialog() {
		Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
			LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
			ll.getLayoutParams().width = 360;
			TextView text = (TextView) dialog.findViewById(R.id.text);
			Button btn = (Button)dialog.findViewById(R.id.dialog_button_ok);
			Button btn2 = (Button)dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("登录失效,请重新登录!");
		btn.setText("登录");
		btn2.setText("取消");
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Ends this screen and opens the login entry screen so the user can sign in again.
				InformationActivity.this.finish();
				Intent intent = new Intent(InformationActivity.this,WXEntryActivity.class);
		     	startActivityForResult(intent, 0);
				dialog.dismiss();
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			dialog.dismiss();
			}
		});
		dialog.show();
	   }
	
	
	/**修改资料状态值**/
	private void getTAG4(){
		if("10000".equals(code)){
			myDialog();
	    }else{
			Toast.makeText(InformationActivity.this, "修改失败", Toast.LENGTH_LONG).show();
	    }
	}
	/**
	 * Both buttons undo what the information_edit click turned on: they hide the submit image,
	 * disable the text fields and hide the gender radios.
	 */
	private void myDialog() {
		Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
			LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
			ll.getLayoutParams().width = 360;
			TextView text = (TextView) dialog.findViewById(R.id.text);
			Button btn = (Button)dialog.findViewById(R.id.dialog_button_ok);
			Button btn2 = (Button)dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("修改成功");
		btn.setText("确定");
		btn2.setText("取消");
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				info_tijiao_img.setVisibility(View.GONE);
				information_nickname_edit.setEnabled(false);
				information_phone_edit.setEnabled(false);
				information_qnumber_edit.setEnabled(false);
				information_wnumber_edit.setEnabled(false);
				information_address_edit.setEnabled(false);
				information_shouhuoren_edit.setEnabled(false);
				information_youbian_edit.setEnabled(false);
				info_radioGroup1.setVisibility(View.GONE);
			dialog.dismiss();
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				info_tijiao_img.setVisibility(View.GONE);
				information_nickname_edit.setEnabled(false);
				information_phone_edit.setEnabled(false);
				information_qnumber_edit.setEnabled(false);
				information_wnumber_edit.setEnabled(false);
				information_address_edit.setEnabled(false);
				information_shouhuoren_edit.setEnabled(false);
				information_youbian_edit.setEnabled(false);
				info_radioGroup1.setVisibility(View.GONE);
			dialog.dismiss();
			}
		});
		dialog.show();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.information_back:
			// Returns the phone-verified flag to the caller; the back key does the same in
			// onKeyDown.
			Intent intent = new Intent(this, ReleaseActivity.class);
			intent.putExtra("shoujiyanzheng", yanzheng);
			setResult(RESULT_OK, intent);
			this.finish();
			break;
		case R.id.information_edit:
			// Edit mode shows the submit image, enables the fields and shows the gender radio
			// group.
			info_tijiao_img.setVisibility(View.VISIBLE);
			information_nickname_edit.setEnabled(true);
			information_phone_edit.setEnabled(true);
			information_qnumber_edit.setEnabled(true);
			information_wnumber_edit.setEnabled(true);
			information_address_edit.setEnabled(true);
			information_shouhuoren_edit.setEnabled(true);
			information_youbian_edit.setEnabled(true);
			info_radioGroup1.setVisibility(View.VISIBLE);
			information_nickname_edit.setCursorVisible(true);
			// Only now does tapping the region text open the picker.
			information_address_tv.setOnClickListener(this);
			break;
		case R.id.information_replace_btn:
			showDialog();
			break;
		case R.id.information_upload_btn://上传头像
			// Sends the file at photoName, which holds the latest camera or crop output.
			getUpload();
			break;
		case R.id.infor_chongzhi_btn://充积分
			Intent ijfenIntent = new Intent(this, ChongjifenActivity.class);
			startActivity(ijfenIntent);
			// This screen closes after opening the recharge screen, so the caller gets no result
			// from here.
			this.finish();
			break;
		case R.id.information_realname_btn:
			Intent realnameIntent = new Intent(this, RealnameActivity.class);
			startActivityForResult(realnameIntent,0);
			break;
		case R.id.information_entity_btn:
			Intent entIntent = new Intent(this, EntityActivity.class);
			startActivityForResult(entIntent,0);
			break;
		case R.id.information_yanzheng_btn:
			UploadPhone();
			break;
		case R.id.information_address_tv://选择地区
			Intent aIntent = new Intent(InformationActivity.this, Location.class);
			// The picked region returns under request code 9.
			startActivityForResult(aIntent,9);
			break;
		case R.id.info_tijiao_img://普通資料信息
			UploadInfo();
			break;
		}
	}
	/**手机验证**/
	private void UploadPhone() {
		showProgressDialog("Loading...");
	   	 MyThreadFactory.getInstance().execute(new Runnable() {
	 			public void run() {
			// Uses the phone number currently in the field; the reply arrives as message 7.
			params.put("mobile", information_phone_edit.getText().toString());
			CustomHttpClient.getInstance().doPost("https://api.shopapp.example/Sms/Send?sid="
							+ mySid, params, handler, 7);
	 			}
	 		});
	}
	/**验证码**/
	private void Yanzhengma() {
		showProgressDialog("Loading...");
	   	 MyThreadFactory.getInstance().execute(new Runnable() {
				public void run() {
					// Phone, typed code and user id go to the check endpoint; the reply arrives as
					// message 8.
					params.put("phone", information_phone_edit.getText().toString());
					params.put("code", yanzhengma);
					params.put("uid", myId);
					CustomHttpClient.getInstance().doPost(
							"https://api.shopapp.example/Sms/phone_check?sid="
									+ mySid, params, handler, 8);
				}
			});
	}
	
	/**普通資料**/
	private void UploadInfo() {
		System.out.println("-----"+myShi+"____"+myQu);
		System.out.println("-----"+information_phone_edit.getText().toString());
		System.out.println("-----"+information_qnumber_edit.getText().toString());
		System.out.println("-----"+information_wnumber_edit.getText().toString());
		System.out.println("-----"+information_address_edit.getText().toString());
		System.out.println("-----"+information_youbian_edit.getText().toString());
		System.out.println("-----"+information_shouhuoren_edit.getText().toString());
		// The dialog closes when the what-5 reply arrives.
		showProgressDialog("Loading...");
   	 MyThreadFactory.getInstance().execute(new Runnable() {
 			public void run() {
		// Field texts are read on the worker thread at send time, so these are the values shown
		// when submit was tapped.
		params.put("nickname", information_nickname_edit.getText().toString());
		params.put("sex", mRadioStr);
		params.put("phone", information_phone_edit.getText().toString());
		params.put("qq", information_qnumber_edit.getText().toString());
		params.put("weixin", information_wnumber_edit.getText().toString());
		params.put("address", information_address_edit.getText().toString());
		params.put("consignee", information_shouhuoren_edit.getText().toString());
		params.put("zipcode", information_youbian_edit.getText().toString());
		// myShi and myQu are only set by the region picker, so they stay null unless a region was
		// picked on this screen.
		params.put("province", myShi);
		params.put("city", myQu);
		CustomHttpClient.getInstance().doPost("https://api.shopapp.example/User/UserEdit?sid="
						+ mySid, params, handler, 5);
 			}
 		});
	}
	/**上传图片*/
	  private Map<String, String> getUploadParams() {

	        // A local map that shadows the shared params field; the upload sends only the sid.
	        Map<String, String> params = new HashMap<String, String>();

	        params.put("sid", mySid);

	        return params;
	    }
	    
	    private Map<String, File> getUploadFile() {

	    	Map<String, File> fileMap = new HashMap<String, File>();

	        File file = new File(photoName);

	        // The full file path doubles as the map key.
	        fileMap.put(photoName, file);

	        return fileMap;
	    }
	    
	    /**相册还是相机*/
	    private void showDialog(){
	    	Dialog dialog = new Dialog(this, R.style.MyDialog);
			dialog.setContentView(R.layout.mydialog);
			LinearLayout ll=(LinearLayout)dialog.findViewById(R.id.lldialog);
			ll.getLayoutParams().width=360;
			TextView text=(TextView)dialog.findViewById(R.id.text);
			
			Button btn = (Button)dialog.findViewById(R.id.dialog_button_ok);
			Button btn2 = (Button)dialog.findViewById(R.id.dialog_button_cancel);
			btn2.setBackgroundResource(R.drawable.dialog_yes);
			text.setText("设置头像");
			btn.setText("图库");btn2.setText("拍照");
			btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					fromAlbums();
					dialog.dismiss();
				}
			});
			btn2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					startCamera();
					dialog.dismiss();
				}
			});
			dialog.show();	
	    }
	    
	    //拍照
		private void startCamera() {
			// The camera writes the full-size picture straight to photoName, and the crop step
			// then reads it from there.
			Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoName)));
			startActivityForResult(intent, CAMERA_REQUEST_CODE);
		}
		//图库选择
		private void fromAlbums() {
			Intent intent2 = new Intent(Intent.ACTION_PICK, null);
			// Picks any image from external media; the result carries its content URI.
			intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
			startActivityForResult(intent2, IMAGE_REQUEST_CODE);
		}
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Cancelled or failed results are ignored for every request code.
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
				case IMAGE_REQUEST_CODE:
					// The gallery URI is cropped into photoName, and the crop returns under
					// ZOOM_CODE.
					startPhotoZoom(data.getData());
					break;
				case CAMERA_REQUEST_CODE:
					// The camera file is cropped in place, and the crop returns under
					// ZOOM_INTENT_CODE.
					startPhotoZoom();
					break;
				case ZOOM_INTENT_CODE: 
					displayPhoto();
					break;
				case ZOOM_CODE:
					Bitmap photo = null;
					// First tries to decode the file behind the returned URI, then falls back to
					// the inline "data" bitmap; if both fail, photo stays null and the image view
					// is cleared.
					Uri photoUri = data.getData();
					if (photoUri != null) {
						photo = BitmapFactory.decodeFile(photoUri.getPath());
					}
					if (photo == null) {
						Bundle extra = data.getExtras();
						if (extra != null && extra.get("data") != null) {
							photo = (Bitmap) extra.get("data");
							ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
							photo.compress(Bitmap.CompressFormat.JPEG, 70,
									outputStream);
						}
					}
					information_photo_img.setImageBitmap(photo);
					break;
				case 9:
					// The region picker returns its choice as "Province" and "City" extras, which
					// UploadInfo later sends.
					Bundle MarsBuddle=data.getExtras();
					myShi=MarsBuddle.getString("Province");
					myQu=MarsBuddle.getString("City");
					information_address_tv.setText(myShi+"  "+myQu);
					break;

				}
			}
		}
	    
		// 对指定路径图片进行自适应显示,对图片进行一定的处理，比如说压缩
		private void displayPhoto() {
			// Scales the saved photo down to the screen before showing it, to avoid decoding a
			// full camera image.
			Display currentDisplay = getWindowManager().getDefaultDisplay();
			int dw = currentDisplay.getWidth();
			int dh = currentDisplay.getHeight();
			// Load up the image's dimensions not the image itself
			BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
			bmpFactoryOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(photoName, bmpFactoryOptions);
			// Subsampling applies only when both ratios exceed 1; a 1500x1000 image on a 720x1280
			// screen gives widthRatio ceil(2.08)=3 and heightRatio ceil(0.78)=1, so it is decoded
			// at full size.
			int heightRatio = (int) Math.ceil(bmpFactoryOptions.outHeight / (float) dh);
			int widthRatio = (int) Math.ceil(bmpFactoryOptions.outWidth / (float) dw);
			// If both of the ratios are greater than 1,one of the sides of the
			// image is greater than the screen
			if (heightRatio > 1 && widthRatio > 1) {
				if (heightRatio > widthRatio) {
					// Height ratio is larger, scale according to it
					bmpFactoryOptions.inSampleSize = heightRatio;
				} else {
					// Width ratio is larger, scale according to it
					bmpFactoryOptions.inSampleSize = widthRatio;
				}
			}
			// Decode it for real
			bmpFactoryOptions.inJustDecodeBounds = false;
			// Second pass with inJustDecodeBounds off decodes the pixels, using inSampleSize when
			// it was set.
			Bitmap bmp = BitmapFactory.decodeFile(photoName, bmpFactoryOptions);
			// Display it
			information_photo_img.setImageBitmap(bmp);
		}
		
		/**
		 * 裁剪图片方法实现
		 * 
		 * @param uri
		 */
		public void startPhotoZoom(Uri uri) {
			// The gallery crop writes to photoName and also asks for inline data, and its result
			// arrives under ZOOM_CODE.
			Uri outputUri=Uri.fromFile(new File(photoName));

			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY",0.5);
			intent.putExtra("output", outputUri);
			intent.putExtra("outputFormat","JPEG");
			intent.putExtra("outputX", 200);
			intent.putExtra("outputY", 200);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, ZOOM_CODE);
		}

		private void startPhotoZoom() {
			// The camera file is both the crop input and the crop output; with return-data false,
			// displayPhoto reads the result back from that file.
			Uri uri=Uri.fromFile(new File(photoName));

			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 0.5);
			intent.putExtra("output", uri);
			intent.putExtra("outputX", 200);
			intent.putExtra("outputY", 200);
			intent.putExtra("outputFormat", "JPEG");
			intent.putExtra("return-data", false);
			startActivityForResult(intent, ZOOM_INTENT_CODE);
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// The back key hands back the same result as the back button before the screen
			// finishes.
			if(keyCode==KeyEvent.KEYCODE_BACK){
	    	Intent intent = new Intent(this, ReleaseActivity.class);
			intent.putExtra("shoujiyanzheng", yanzheng);
			setResult(RESULT_OK, intent);
	    	this.finish();
			}
			return super.onKeyDown(keyCode, event);
		}
		
		/**
		 * Single handler for every request; the message number picks the reply parser, and each
		 * parser stores result and code before its getTAG method.
		 */
		private Handler handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				// The default dispatch runs first, and then the progress dialog closes for every
				// message number.
				super.dispatchMessage(msg);
				dismissProgressDialog();
				switch (msg.what) {
				case 1:
					System.out.println("返回结果 :" + msg.obj);
					try {
						// An upload reply that is not a JSON object, including the text "null"
						// from a failed upload, lands in the catch and shows the failure toast.
						JSONObject jsonObject = new JSONObject(
								String.valueOf(msg.obj));
						result=jsonObject.getString("result");
						code=jsonObject.getString("code");
						getTAG();
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(InformationActivity.this, "上传失败", Toast.LENGTH_LONG).show();
					}
					break;
				case 5:
					try {
						System.out.println("用户资料 :" + msg.obj);
						JSONObject jsonObject = new JSONObject(
								String.valueOf(msg.obj));
						result=jsonObject.getString("result");
						code=jsonObject.getString("code");
						getTAG4();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 6:
					try {
						System.out.println("用户资料 :" + msg.obj);
						JSONObject jsonObject = new JSONObject(
								String.valueOf(msg.obj));
						result=jsonObject.getString("result");
						code=jsonObject.getString("code");
						getTAG6();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 7:
					try {
						System.out.println("发送手机号码 :" + msg.obj);
						JSONObject jsonObject = new JSONObject(
								String.valueOf(msg.obj));
						result=jsonObject.getString("result");
						code=jsonObject.getString("code");
						getTAG7();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 8:
					try {
						System.out.println("发送验证号码 :" + msg.obj);
						JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
						result=jsonObject.getString("result");
						code=jsonObject.getString("code");
						getTAG8();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 2:
					// Message 2 comes after myJson2, so every profile field read below is already
					// parsed.
					ImageLoaders imageLoaders = new ImageLoaders(InformationActivity.this);
					imageLoaders.DisplayImage(image,information_photo_img);
					information_nickname_edit.setText(nickname);
					// Status mapping: "0" not verified, "1" under review, "2" verified, "3"
					// rejected; under review and verified also hide the apply button, and other
					// values leave the text unchanged.
					if("0".equals(shiming)){
						information_realname_tv.setText("未认证");
					}else if("2".equals(shiming)){
						information_realname_tv.setText("已认证");
						information_realname_btn.setVisibility(View.GONE);
					}else if("1".equals(shiming)){
						information_realname_tv.setText("审核中");
						information_realname_btn.setVisibility(View.GONE);
					}else if("3".equals(shiming)){
						information_realname_tv.setText("未通过");
					}
					
					if("0".equals(shiti)){
						information_entity_tv.setText("未认证");
					}else if("2".equals(shiti)){
						information_entity_tv.setText("已认证");
						information_entity_btn.setVisibility(View.GONE);
					}else if("1".equals(shiti)){
						information_entity_tv.setText("审核中");
						information_entity_btn.setVisibility(View.GONE);
					}else if("3".equals(shiti)){
						information_entity_tv.setText("未通过");
					}
					// A JSON null score arrives as the text "null" and is shown as 0.
					if("null".equals(score)){
						score="0";
					}
					information_jifen_tv.setText(score);
					information_phone_edit.setText(phone);
					information_wnumber_edit.setText(weixin);
					information_qnumber_edit.setText(qq);
					information_address_edit.setText(address);
					information_address_tv.setText(province+"  "+city);
					information_shouhuoren_edit.setText(consignee);
					information_youbian_edit.setText(zipcode);
					// Saving without touching the radios sends the stored sex back; "0" shows male
					// and any other value shows female.
					mRadioStr = sex;
					if("0".equals(sex)){
						information_gender_edit.setText("男");
						gender="男";
					}else{
						information_gender_edit.setText("女");
						gender="女";
					}
					System.out.println("值----------- :" +yzZHI);
					// String.valueOf turns a missing value into "null", so only an exact "1" hides
					// the verify button.
					if("1".equals(String.valueOf(yzZHI))){
						information_yanzheng_btn.setVisibility(View.GONE);
					}else{
						information_yanzheng_btn.setVisibility(View.VISIBLE);
					}
					break;	
				}
			}
		};
	    
		
		  /**
		   * Runs on the main thread, where it was created, and sets the gender text from the radio
		   * value in the bundle.
		   */
		  private class UIHandler extends Handler{

		    	@Override
		    	public void handleMessage(Message msg) {
		    		super.handleMessage(msg);
		    		Bundle buddle = msg.getData();
		    		// "1" shows female and any other value, including null, shows male.
		    		String mRadioStr =  buddle.getString("mRadioStr");
		    		buddle.getString("myShi");
		    		buddle.getString("myQu");
		    		if("1".equals(mRadioStr)){
		    			information_gender_edit.setText("女");}else{
		    				information_gender_edit.setText("男");
		    			}
		    	}
		    };
		    
		    /**
		     * Each radio change starts one of these threads, which waits and then posts the
		     * current radio value.
		     */
		    private class UIThread extends Thread{
		    	@Override
		    	public void run() {
		    		try {
		    			// The one-second pause delays the gender text update after a radio change.
		    			Thread.sleep(1000);
		    		} catch (InterruptedException e) {
		    			e.printStackTrace();
		    		}
		    		Message msg = new Message();
		    		Bundle mBundle = new Bundle();
		    		// mRadioStr is read after the sleep, so a change made during the pause is the
		    		// one sent.
		    		mBundle.putString("mRadioStr", mRadioStr);
		    		mBundle.putString("shi", myShi);
					mBundle.putString("qu", myQu);
		    		msg.setData(mBundle);
		    		UIhandler.sendMessage(msg);
		    	}
		    }
		    
}
