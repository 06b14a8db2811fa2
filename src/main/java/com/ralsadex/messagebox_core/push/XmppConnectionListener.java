/*
 * Reacts to Smack connection events by keeping XmppState in step and deciding on reconnection. An
 * error close marks the client logged out, records a disconnected status with the exception, and
 * calls XmppManager.reconnect(true) unless the server reported a system shutdown or the network is
 * down. A normal close only clears the login flag, and Smack's own reconnection callbacks are only
 * logged.
 */
package com.ralsadex.messagebox_core.push;

import android.content.Context;

import com.ralsadex.messagebox_core.R;
import com.ralsadex.messagebox_core.bean.XmppState;
import com.ralsadex.messagebox_core.dispatch.DeviceInfo;
import com.ralsadex.messagebox_core.dispatch.Logger;

import org.jivesoftware.smack.ConnectionListener;

/** 
 * Smack客户端连接监听
 * 
 */
public class XmppConnectionListener implements ConnectionListener {
	final private XmppManager xmppManager;
	private Context context;

	public XmppConnectionListener(XmppManager xmppManager,Context context) {
		this.xmppManager = xmppManager;
		this.context = context;
	}

	@Override
	public void connectionClosedOnError(Exception arg0) {
		Logger.debug(",connectionClosedOnError()->" + arg0.getMessage());
		XmppState.getInstance().setLogined(context,false);
		XmppState.getInstance().setCurrentState(context.getString(R.string.disconnected) + ",Exception:" + arg0);
		// Exact match on the message text: a shutdown stream error is not retried, while a null
		// message is treated like any other error.
		if (!"stream:error (system-shutdown)".equals(arg0.getMessage())) {
			if(DeviceInfo.isNetworkAvailable(context)){
				xmppManager.reconnect(true);
			}					
		}
	}
	@Override
	public void connectionClosed() {
		Logger.debug(",connectionClosed()...");		
		XmppState.getInstance().setLogined(context,false);
	}
	@Override
	public void reconnectionSuccessful() {
		Logger.debug(",reconnectionSuccessful()...");
	}
	@Override
	public void reconnectionFailed(Exception arg0) {
		Logger.debug(",reconnectionFailed()...");
	}
	@Override
	public void reconnectingIn(int arg0) {
		Logger.debug(",reconnectingIn()...");
	}
}
