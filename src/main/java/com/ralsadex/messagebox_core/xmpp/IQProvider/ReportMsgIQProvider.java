/*
 * parseIQ logs its entry and returns null without advancing the parser, so nothing in the element
 * is read or passed to any callback.
 */
package com.ralsadex.messagebox_core.xmpp.IQProvider;

import com.ralsadex.messagebox_core.dispatch.Logger;
import com.ralsadex.messagebox_core.push.IqResponseCallback;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class ReportMsgIQProvider implements IQProvider {

	public ReportMsgIQProvider(IqResponseCallback responseCallback) {
	}

	@Override
	public IQ parseIQ(XmlPullParser parser) {
		Logger.debug("into ReportMsgIQProvider...............  begin");

		return null;
	}

}
