// Stand-in for the WeChat open SDK (libammsdk): makes the IWXAPI handle. There is no WeChat app here, so the
// handle answers by itself: sendReq starts the app's own <package>.wxapi.WXEntryActivity (sign-in) or
// <package>.wxapi.WXPayEntryActivity (payment) with the answer in the Intent's extras, and handleIntent reads
// it back to the handler. Sign-in answers cancelled unless a test called setAuthCode; payment answers cancelled
// (unpaid) unless a test called setPaid(true).
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

	private static final String EXTRA_TYPE = "wechat_answer_type";
	private static final String EXTRA_ERR_CODE = "wechat_answer_err_code";
	private static final String EXTRA_CODE = "wechat_answer_code";

	private static String authCode;
	private static boolean paid;

	/** Sign-in answers ERR_OK with this code; null makes it answer ERR_USER_CANCEL again. */
	public static void setAuthCode(String code) {
		authCode = code;
	}

	/** true: payment answers ERR_OK; false: ERR_USER_CANCEL. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new WXApi(context);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXApi(context);
	}

	private static class WXApi implements IWXAPI {

		private final Context context;

		WXApi(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			String packageName = context.getPackageName();
			Intent intent = new Intent();
			intent.putExtra(EXTRA_TYPE, req.getType());
			if (req instanceof SendAuth.Req) {
				intent.setClassName(packageName, packageName + ".wxapi.WXEntryActivity");
				if (authCode != null) {
					intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
					intent.putExtra(EXTRA_CODE, authCode);
				} else {
					intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
				}
			} else if (req instanceof PayReq) {
				intent.setClassName(packageName, packageName + ".wxapi.WXPayEntryActivity");
				intent.putExtra(EXTRA_ERR_CODE, paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
			} else {
				return false;
			}
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
				return false;
			}
			BaseResp resp;
			int type = intent.getIntExtra(EXTRA_TYPE, 0);
			if (type == SendAuth.TYPE) {
				SendAuth.Resp authResp = new SendAuth.Resp();
				authResp.code = intent.getStringExtra(EXTRA_CODE);
				resp = authResp;
			} else if (type == PayReq.TYPE) {
				resp = new PayResp();
			} else {
				return false;
			}
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
			handler.onResp(resp);
			return true;
		}
	}
}
