/*
 * Shows a private-message conversation with one user, fetched from a server, and lets the user
 * send a reply or delete a message by long press. onCreate reads the stored sid and the intent
 * extras, then getBank posts a fetch on a worker thread. The shared handler receives each reply by
 * its what code (1 fetch, 3 delete, 4 send, 2 list parsed), hides the progress dialog and stores
 * the reply's result and code in fields. A fetch with code 10000 goes to goJson, which parses on a
 * worker and then posts what 2 to bind the adapter. A successful send or delete calls getBank
 * again to refresh. All three requests share one AjaxParams instance that is never reset between
 * requests.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.activity.wxapi.WXEntryActivity;
import com.dalvino.adapter.CommentAdapter;
import com.dalvino.entity.Massage_Item;
import com.dalvino.entity.Massage_List;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类似于聊天的Activity,往别人私信
 *
 */
public class SixinActivity extends Activity {

	ListView sixin_list;
	ImageView sixin_back;
	TextView sixin_tv, sixin_huifu;
	LinearLayout sixin_lay;
	EditText sixin_edit;
	Button sixin_btn;
	Massage_List massage_list;
	CommentAdapter adapter;
	/**
	 * mid is the conversation's message id from the intent; id holds the id of the item last
	 * long-pressed and is what delno sends.
	 */
	String mySid, muid, uname, mid,id;

	/**
	 * Overwritten by every fetch, send or delete reply; result is the raw payload that myJson
	 * later parses.
	 */
	String result,code;
	/**
	 * Reused by every request; keys put by an earlier request stay unless a later put overwrites
	 * them.
	 */
	AjaxParams params = new AjaxParams();
	
	private CustomProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sixin);
		// When no sid is stored, the literal "sid" is sent as the query value.
		mySid = getSharedPreferences("login", Context.MODE_PRIVATE)
				.getString("Login_sid", "sid");// 获取我的SID
		Intent intent = this.getIntent();
		muid = intent.getStringExtra("uid");// 获取用户信息ID
		uname = intent.getStringExtra("uname");// 获取用户信息name
		mid = intent.getStringExtra("mid");// 获取私信mid

		// find() runs before onCreate returns, and handler messages are only processed on the main
		// thread after that, so the views are bound before any reply is handled.
		getBank();// sid解析解析
		find();
	}

	private void find() {
		sixin_list = (ListView) findViewById(R.id.sixin_list);
		//长按LisetView里面的内容
		sixin_list
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> arg0, View view,
							int position, long arg3) {
						// Returning false below leaves the long press unconsumed, so a normal item
						// click may also be delivered.
						Massage_Item popItem = (Massage_Item) arg0.getAdapter().getItem(position);
						id = popItem.getId();
						System.out.println("这是什么 :"+id);
						showDialog();
						return false;
					}

				});
		sixin_back = (ImageView) findViewById(R.id.sixin_back);
		sixin_lay = (LinearLayout) findViewById(R.id.sixin_lay);
		sixin_edit = (EditText) findViewById(R.id.sixin_edit);
		sixin_btn = (Button) findViewById(R.id.sixin_btn);
		sixin_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		sixin_tv = (TextView) findViewById(R.id.sixin_tv);
		sixin_tv.setText(uname);

		sixin_huifu = (TextView) findViewById(R.id.sixin_huifu);
		// A uid of "1" hides the reply link, so the input row (sixin_lay) cannot be opened for
		// that conversation.
		if ("1".equals(muid)) {
			sixin_huifu.setVisibility(View.GONE);
		} else {
			sixin_huifu.setVisibility(View.VISIBLE);
			sixin_huifu.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The input row stays hidden until the reply link is tapped.
					sixin_lay.setVisibility(View.VISIBLE);
				}
			});
		}

		sixin_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sendNotify();
			}
		});

	}

	/**
	 * 删除私信dialog
	 */
	private void showDialog() {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		LayoutParams p = ll.getLayoutParams();
		// Mutates the dialog's existing layout params, setting a fixed 360 px width before the
		// dialog is shown.
		p.width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("确定删除此消息?");
		btn.setText("确定");
		btn2.setText("取消");
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// delno only starts the request; the outcome arrives later in handler case 3.
				delno();
				dialog.dismiss();
			}
		});
		btn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	/**
	 * 删除我的私信
	 */
	private void delno() {
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {
			
			@Override
			public void run() {
				params.put("id", id);
				// what 3 routes the server reply to the delete branch of the handler.
				CustomHttpClient.getInstance().doPost(
						"https://api.app.example/Notify/DelNo?sid=" + mySid,
						params, handler, 3);
			}
		});
	}
	
	/**
	 * 点击发送
	 */
	private void sendNotify() {
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				params.put("uid", muid);
				params.put("mid", mid);
				params.put("gid", "");
				// The text is read on the worker thread at the moment the request runs.
				params.put("content", sixin_edit.getText().toString());
				// what 4 routes the reply to the send branch, which shares getTAG1 with delete.
				CustomHttpClient.getInstance().doPost("https://api.app.example/Notify/Send?sid=" + mySid,
						params, handler, 4);
			}
		});

	}

	/**
	 * 点击进来所有操作
	 */
	private void getBank() {
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				// Uses the same "id" key as delno; after a delete, this refresh overwrites the
				// message id with the user id again.
				params.put("id", muid);
				CustomHttpClient.getInstance().doPost("https://api.app.example/Notify/NoticeOne?sid=" + mySid,
						params, handler, 1);
			}
		});

	}

	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			// handleMessage is not overridden, so the switch below does all the work after super
			// returns.
			super.dispatchMessage(msg);
			// Every message, including what 2, hides the single progress dialog that each request
			// and goJson show first.
			dismissProgressDialog();
			switch (msg.what) {
			case 1:
				System.out.println("返回结果 :" + msg.obj);// 返回发布结果
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(String.valueOf(msg.obj));
					// A missing key throws JSONException, so getTAG is skipped and no dialog or
					// list update happens.
					result = jsonObject.getString("result");// 返回集合
					code = jsonObject.getString("code");
					getTAG();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				// Each refresh builds a new adapter, replacing the whole list shown before.
				adapter = new CommentAdapter(SixinActivity.this,
						massage_list.getAllItems());
				sixin_list.setAdapter(adapter);
				break;
			case 3:
				System.out.println("返回结果 :" + msg.obj);// 返回发布结果
				JSONObject jsonObject1;
				try {
					jsonObject1 = new JSONObject(String.valueOf(msg.obj));
					result = jsonObject1.getString("result");// 返回集合
					code = jsonObject1.getString("code");
					getTAG1();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 4:
				System.out.println("返回结果 :" + msg.obj);// 返回发布结果
				JSONObject jsonObject2;
				try {
					jsonObject2 = new JSONObject(String.valueOf(msg.obj));
					result = jsonObject2.getString("result");// 返回集合
					code = jsonObject2.getString("code");
					// Send and delete replies share getTAG1, so a successful delete also shows the
					// "send succeeded" toast.
					getTAG1();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;

			}
		}
	};
	
	/**
	 * 进度条
	 * @param message
	 */
	public void showProgressDialog(String message) {
		// One dialog is created lazily and reused; the message argument is not used, and the
		// dialog is always created with an empty string.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createLoadingDialog(this, "");
		}
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}

	/**
	 * 删除和发送返回的值
	 */
	private void getTAG1() {
		// On 10000 the list is refetched and the input box cleared; 10002 means the target is the
		// current user; any other code shows a generic failure.
		if ("10000".equals(code)) {
			getBank();
			Toast.makeText(SixinActivity.this, "发送成功", Toast.LENGTH_LONG).show();
			sixin_edit.setText("");
		} else if ("10002".equals(code)) {
			Toast.makeText(SixinActivity.this, "不能给自己发私信", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(SixinActivity.this, "发送失败", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * 进入判断是否登陆
	 */
	private void getTAG() {

		// 10000 means the list is in result; 10001 means the sid has expired; any other code is
		// treated as an empty inbox.
		if ("10000".equals(code)) {
			goJson();
		} else if ("10001".equals(code)) {
			sDialog();
		} else {
			myDialog();
		}

	}

	/**
	 * 重新登陆
	 */
	private void sDialog() {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		LayoutParams p = ll.getLayoutParams();
		p.width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("登录失效,请重新登录!");
		btn.setText("登录");
		btn2.setText("取消");
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SixinActivity.this,
						WXEntryActivity.class);
				// This activity finishes right after launching login, so it never receives that
				// request's result.
				startActivityForResult(intent, 0);
				finish();
				dialog.dismiss();
			}
		});
		btn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * 进来解析接口状态,execute()异步
	 */
	private void goJson() {
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {

				// 先解析完再通知界面刷新
				myJson(result);
				Message msg = handler.obtainMessage();
				msg.what = 2;
				handler.sendMessage(msg);

			}
		});

	}

	/**
	 * 解析我的私信
	 * 
	 * @param result2
	 */
	void myJson(String result2) {
		// Reads the field result rather than result2; goJson passes the same value, so they match
		// there.
		massage_list = new Massage_List();
		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(result);

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject temp = (JSONObject) jsonArray.opt(i);
				Massage_Item item = new Massage_Item();
				item.setMassage(temp.getString("content"));
				item.setTime(temp.getString("time"));
				item.setUname(temp.getString("uname"));
				item.setUid(temp.getString("uid"));
				item.setBid(temp.getString("bid"));
				item.setId(temp.getString("id"));
				item.setMuid(temp.getString("muid"));
				// If any item lacks a key, JSONException ends the loop and only the items before
				// it are kept.
				massage_list.addItem(item);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 没有私信
	 */
	private void myDialog() {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.mydialog);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
		LayoutParams p = ll.getLayoutParams();
		p.width = 360;
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		text.setText("还未收到任何消息");
		btn.setText("确定");
		btn2.setText("取消");
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();

	}

}
