// Stand-in for the WeChat open SDK (libammsdk): the base of every request this app hands to IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

	public abstract int getType();
}
