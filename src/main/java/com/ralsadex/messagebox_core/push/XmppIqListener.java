/*
 * Receives pushed message IQs and update IQs from the XMPP layer; PushIqHandler implements it.
 */
package com.ralsadex.messagebox_core.push;

import com.ralsadex.messagebox_core.xmpp.IQ.PushMessageIQ;
import com.ralsadex.messagebox_core.xmpp.IQ.UpdateIQ;

public interface XmppIqListener{
	void onPushMessage(PushMessageIQ iq);
	void onUpdate(UpdateIQ iq);
}
