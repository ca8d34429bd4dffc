// Stand-in for the WeChat open SDK (libammsdk): the payment request the payment screen hands to IWXAPI.sendReq,
// filled from the server's prepay order.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

	public static final int TYPE = 5;

	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;

	@Override
	public int getType() {
		return TYPE;
	}
}
