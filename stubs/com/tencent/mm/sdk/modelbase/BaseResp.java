// Stand-in for the WeChat open SDK (libammsdk): the base of every answer IWXAPI.handleIntent gives the app's
// WXEntryActivity / WXPayEntryActivity; errCode holds one of the ErrCode values.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;

	public abstract int getType();
}
