/*
 * Shows the user's goods as rows with an image, title, id, price, a sale-type label and a
 * trade-status label, and gives each row three actions. Apply posts the gid and a chosen type to
 * the EditGoods endpoint. Mark-sold posts status "2" to EditStatus after a confirm dialog. Edit
 * opens EditgoodsActivity. Both network actions show the progress dialog, read the sid from the
 * "login" preferences on a MyThreadFactory worker and post through CustomHttpClient with message
 * what 1. The handler then parses the reply and getTAG reports it, sharing the fields result,
 * code, shenqingItem and params across all rows.
 */
package com.dalvino.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.activity.EditgoodsActivity;
import com.dalvino.activity.R;
import com.dalvino.entity.GetAllboby_Item;
import com.dalvino.tools.ImageLoaders;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TraansferAdapter extends BaseAdapter {

	private Activity context;

	private List<GetAllboby_Item> mainitem;
	/**
	 * Session id read from the "login" preferences key "Login_sid", falling back to "sid"; it is
	 * appended to each request URL.
	 */
	String mySid;
	/**
	 * Filled from the JSON reply in the handler; code is the value getTAG tests.
	 */
	String result;
	String code;
	/**
	 * Row that getTAG removes from the list on a success reply; the apply action sets it and the
	 * mark-sold action clears it to null.
	 */
	GetAllboby_Item shenqingItem;
	/**
	 * A single params object shared by both request paths and every row; each request puts gid
	 * plus either type or status into it.
	 */
	AjaxParams params = new AjaxParams();
	/**
	 * Created lazily by showProgressDialog and reused afterwards.
	 */
	private CustomProgressDialog progressDialog = null;

	public TraansferAdapter(Activity context, List<GetAllboby_Item> mainitem) {
		this.context = context;

		this.mainitem = mainitem;

	}

	@Override
	public int getCount() {
		return mainitem.size();
	}

	@Override
	public Object getItem(int position) {
		return mainitem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewCache {
		ImageView img;
		TextView transfer_name_tv, transfer_id_tv, transfer_jiage_tv,
				transfer_sell_tv, transfer_pay_tv;
		RadioGroup transfer_rg;
		RadioButton transfer_jimai, transfer_danbao;
		Button transfer_shenqing_btn;
		Button transfer_bianji_btn, transfer_yishou_btn;
		/**
		 * Sale type sent as "type". It starts at "3" and the radio listener sets "3" for
		 * transfer_jimai or "4" for transfer_danbao. Because it lives in the holder, the value
		 * follows the recycled view rather than the item.
		 */
		String mRadioStr = "3";

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewCache viewCache;
		if (convertView == null) {
			viewCache = new ViewCache();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.boby_transfer_item, null);

			viewCache.img = (ImageView) convertView
					.findViewById(R.id.transfer_img);
			viewCache.img.setScaleType(ImageView.ScaleType.FIT_XY);

			viewCache.transfer_name_tv = (TextView) convertView
					.findViewById(R.id.transfer_name_tv);
			viewCache.transfer_id_tv = (TextView) convertView
					.findViewById(R.id.transfer_id_tv);
			viewCache.transfer_jiage_tv = (TextView) convertView
					.findViewById(R.id.transfer_jiage_tv);
			viewCache.transfer_sell_tv = (TextView) convertView
					.findViewById(R.id.transfer_sell_tv);
			viewCache.transfer_pay_tv = (TextView) convertView
					.findViewById(R.id.transfer_pay_tv);
			viewCache.transfer_rg = (RadioGroup) convertView
					.findViewById(R.id.transfers_rg);
			viewCache.transfer_jimai = (RadioButton) convertView
					.findViewById(R.id.transfer_jimai);
			viewCache.transfer_danbao = (RadioButton) convertView
					.findViewById(R.id.transfer_danbao);

			viewCache.transfer_shenqing_btn = (Button) convertView
					.findViewById(R.id.transfer_shenqing_btn);

			viewCache.transfer_bianji_btn = (Button) convertView
					.findViewById(R.id.transfer_bianji_btn);
			viewCache.transfer_yishou_btn = (Button) convertView
					.findViewById(R.id.transfer_yishou_btn);

			convertView.setTag(viewCache);
		} else {
			viewCache = (ViewCache) convertView.getTag();
		}
		String tupian = mainitem.get(position).getImg();
		// 显示图片
		ImageLoaders imageLoader = new ImageLoaders(context);
		imageLoader.DisplayImage(tupian, viewCache.img);

		// The pay-type codes choose the sale label: "1" and "2" share one label, while "3", "4"
		// and "5" each have their own. Any other code leaves the text as it was, which on a
		// recycled row is the previous item's label.
		String csfangshi = mainitem.get(position).getPay_type();
		System.out.println("出售方式 :" + csfangshi);

		String jiaoyizt;
		jiaoyizt = mainitem.get(position).getStatuc();

		// 出售方式:代购、转让、寄卖、担保
		if ("5".equals(csfangshi)) {
			viewCache.transfer_sell_tv.setText("代购");
		} else if ("1".equals(csfangshi)) {
			viewCache.transfer_sell_tv.setText("转让");
		} else if ("2".equals(csfangshi)) {
			viewCache.transfer_sell_tv.setText("转让");
		} else if ("3".equals(csfangshi)) {
			viewCache.transfer_sell_tv.setText("寄卖");
		} else if ("4".equals(csfangshi)) {
			viewCache.transfer_sell_tv.setText("担保");
		}
		// 交易状态：已下架、正在出售、已售
		if ("0".equals(jiaoyizt)) {
			viewCache.transfer_pay_tv.setText("已下架");
			viewCache.transfer_yishou_btn.setVisibility(Button.GONE);
		} else if ("1".equals(jiaoyizt)) {
			viewCache.transfer_pay_tv.setText("正在出售");
			viewCache.transfer_yishou_btn.setVisibility(Button.VISIBLE);
		} else if ("2".equals(jiaoyizt)) {
			viewCache.transfer_pay_tv.setText("已售");
			viewCache.transfer_yishou_btn.setVisibility(Button.GONE);
		}

		viewCache.transfer_name_tv.setText(mainitem.get(position).getTitle());
		viewCache.transfer_id_tv.setText(mainitem.get(position).getId());
		viewCache.transfer_jiage_tv.setText(mainitem.get(position)
				.getNew_price());

		viewCache.transfer_rg
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == viewCache.transfer_jimai.getId()) {
							viewCache.mRadioStr = "3";
						}
						if (checkedId == viewCache.transfer_danbao.getId()) {
							viewCache.mRadioStr = "4";
						}

					}
				});

		viewCache.transfer_shenqing_btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// mRadioStr is only ever assigned "3" or "4", so this check passes on each
						// click.
						if ("3".equals(viewCache.mRadioStr) || ("4".equals(viewCache.mRadioStr))) {
							// Remembered so that getTAG can remove this row once the reply carries
							// the success code.
							shenqingItem = mainitem.get(position);

							showProgressDialog("Loading...");
							MyThreadFactory.getInstance().execute(new Runnable() {
										@Override
										public void run() {
											// Runs on the worker thread, and the preferences are
											// read on each request, so a newer stored sid is used.
											SharedPreferences preferences = context
													.getSharedPreferences("login", Context.MODE_PRIVATE);
											mySid = preferences.getString("Login_sid",
													"sid");
											String url = "https://api.shop.example/User/EditGoods?sid=" + mySid;

											params.put("gid",
													mainitem.get(position).getId());
											params.put("type", viewCache.mRadioStr);
											// The reply arrives at handler as what 1, and that is
											// where the progress dialog shown above is dismissed.
											CustomHttpClient.getInstance().doPost(
													url, params, handler, 1);
										}
									});
						}
					}
				});

		//状态为正在出售的情况下可以改成已售
		 viewCache.transfer_yishou_btn.setOnClickListener(new View.OnClickListener()
	        {
	            @Override
	            public void onClick(View v)
	            {
	                // A confirm dialog is built on every click from the mydialog layout, with its
	                // width forced to 360 pixels.
	                final Dialog dialog = new Dialog(context, R.style.MyDialog);
	                dialog.setContentView(R.layout.mydialog);

	                LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
	                ll.getLayoutParams().width = 360;
	                TextView text = (TextView)dialog.findViewById(R.id.text);
	                Button btn =(Button)dialog.findViewById(R.id.dialog_button_ok);
	                Button btn2 = (Button)dialog.findViewById(R.id.dialog_button_cancel);
	                text.setText("将此商品改为已售!");
	                btn.setText("确定");
	                btn2.setText("取消");

	                btn.setOnClickListener(new View.OnClickListener()
	                {
	                    @Override
	                    public void onClick(View v)
	                    {
	                    	// Cleared so that a success reply for mark-sold does not remove a row
	                    	// left over from an earlier apply.
	                    	shenqingItem = null;
	                    	showProgressDialog("Loading...");
	                        MyThreadFactory.getInstance().execute(
	                                new Runnable()
	                                {
	                                    @Override
	                                    public void run()
	                                    {
	                                    	SharedPreferences preferences = context
													.getSharedPreferences("login", Context.MODE_PRIVATE);
											mySid = preferences.getString(
													"Login_sid", "sid");
											String url = "https://api.shop.example/User/EditStatus"
													+ "?sid=" + mySid;

											params.put("gid",
													mainitem.get(position)
															.getId());
											// "2" is the same code that the status label shows as
											// sold.
											params.put("status", "2");
											CustomHttpClient.getInstance()
													.doPost(url, params,
															handler, 1);
	                                    }
	                                }
	                        );
	                        // The dialog closes as soon as the request is queued, without waiting
	                        // for the reply.
	                        dialog.dismiss();
	                    }
	                });

	                btn2.setOnClickListener(new View.OnClickListener()
	                {
	                    @Override
	                    public void onClick(View v)
	                    {
	                        dialog.dismiss();
	                    }
	                });                
	                dialog.show();
	            }
	        });

		 viewCache.transfer_bianji_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
		    		// The editor receives the row's gid, brand and category as extras.
		    		Intent intent = new Intent(context, EditgoodsActivity.class);
		    		intent.putExtra("gid", mainitem.get(position).getId());
		    		intent.putExtra("brand", mainitem.get(position).getBrand());
		    		intent.putExtra("category", mainitem.get(position).getCategory());
		    		context.startActivity(intent);
				}
			});
		return convertView;
	}

	// 处理请求结果
	private Handler handler = new Handler() {

		// The no-arg Handler is bound to the looper of the thread that builds the adapter, so
		// getTAG's toasts and list changes run there. Every message dismisses the progress dialog,
		// but only what 1 is parsed. If "result" or "code" is missing, getString throws, the
		// JSONException is printed and getTAG is not called.
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			dismissProgressDialog();
			switch (msg.what) {
			case 1:
				System.out.println("返回结果 :" + msg.obj);
				try {
					JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
					result = jsonObject.getString("result");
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

	protected SharedPreferences getSharedPreference(String string, int modeAppend) {
		return null;
	}

	private Context getResources() {
		return null;
	}

	/**
	 * Code "10000" counts as success: a toast is shown, shenqingItem is removed and the list is
	 * refreshed. Any other code opens an alert whose OK button only closes it.
	 */
	private void getTAG() {
		if ("10000".equals(code)) {
			Toast.makeText(context, "申请成功!", Toast.LENGTH_SHORT).show();
			// 申请成功后移除这一条
			mainitem.remove(shenqingItem);
			this.notifyDataSetChanged();
		} else {
			AlertDialog.Builder normalDia = new AlertDialog.Builder(context);
			normalDia.setTitle("提示:");
			normalDia.setMessage("获取失败");
			normalDia.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			normalDia.create().show();
		}
	}

	/**
	 * Creates the loading dialog with empty text on first use, then shows the same instance on
	 * every later call.
	 */
	public void showProgressDialog(String message) {
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createLoadingDialog(context,
					"");
		}
		progressDialog.show();
	}

	/**
	 * Requires a prior showProgressDialog call, because progressDialog is only assigned there.
	 */
	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}

}
