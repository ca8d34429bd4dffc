// Stand-in for the QQ connect SDK (com.tencent.tauth): the listener Tencent.login answers.
package com.tencent.tauth;

import org.json.JSONObject;

public interface IUiListener {

	void onComplete(JSONObject response);

	void onError(UiError e);

	void onCancel();
}
