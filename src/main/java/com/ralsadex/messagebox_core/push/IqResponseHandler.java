/*
 * Implements IqResponseCallback by routing each server IQ response: category responses are only
 * logged, user info goes to the XmppManager singleton as its auth result, per-app send results are
 * broadcast back to the app that sent them, and auth info saves its username as the device's auth
 * IP.
 */
package com.ralsadex.messagebox_core.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.ralsadex.messagebox_core.dispatch.DeviceInfo;
import com.ralsadex.messagebox_core.dispatch.Logger;
import com.ralsadex.messagebox_core.xmpp.IQ.AuthInfoIQ;
import com.ralsadex.messagebox_core.xmpp.IQ.GetCategorysIQ;
import com.ralsadex.messagebox_core.xmpp.IQ.UserInfoIQ;

/**
 * Xmpp服务器消息响应处理类
 *
 */
public class IqResponseHandler implements IqResponseCallback {

	private Context context;

	public IqResponseHandler(Context context) {
		this.context = context;
	}

	@SuppressLint({"WorldReadableFiles", "InlinedApi"})
	@Override
	public void onCategorys(GetCategorysIQ categorysIq) {
		Logger.debug("==>" + categorysIq.getNamespace());
	}

	@Override
	public void onUserInfo(UserInfoIQ userInfoIq) {
		XmppManager.getInstance().onAuthResult(userInfoIq);
	}

	@Override
	public void onAppResult(String packageName,String errorCode) {
		Logger.debug("packageName==>"+packageName+",errorCode->"+errorCode);
		// The result reaches only the app named by packageName; FLAG_INCLUDE_STOPPED_PACKAGES lets
		// it reach that app even while it is in the stopped state.
		Intent appIntent = new Intent("com.android.tcl.messagebox.AppSendMessageResult");
		appIntent.setPackage(packageName); 
		appIntent.putExtra("packageName",packageName);
		appIntent.putExtra("errorCode", errorCode);
		appIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);				
		context.sendBroadcast(appIntent);
	}

	@Override
	public void onAuth(AuthInfoIQ authInfoIq) {
		Logger.debug("=doAuth ip is ==>"+authInfoIq.getUsername()) ;
		DeviceInfo.setAuthIp(authInfoIq.getUsername());
	}
}
