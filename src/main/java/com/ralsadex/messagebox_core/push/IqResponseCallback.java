/*
 * Callbacks for XMPP server IQ responses: category lists, user info, per-app send results by
 * package and error code, and auth info.
 */
package com.ralsadex.messagebox_core.push;

import com.ralsadex.messagebox_core.xmpp.IQ.AuthInfoIQ;
import com.ralsadex.messagebox_core.xmpp.IQ.GetCategorysIQ;
import com.ralsadex.messagebox_core.xmpp.IQ.UserInfoIQ;

/**
 * Xmpp服务器消息响应回调
 *
 */
public interface IqResponseCallback {
	void onCategorys(GetCategorysIQ categoryIq);

	void onUserInfo(UserInfoIQ userInfoIq);

	void onAppResult(String packageName,String errorCode);

	void onAuth(AuthInfoIQ authInfoIq);
}
