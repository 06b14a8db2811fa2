/*
 * Builds an AuthInfoIQ from the IQ's child elements, taking the text of an ipv4 element as its
 * username, and stops at the closing query tag, where the finished IQ goes to the callback before
 * being returned to Smack.
 */
package com.ralsadex.messagebox_core.xmpp.IQProvider;

import com.ralsadex.messagebox_core.dispatch.Logger;
import com.ralsadex.messagebox_core.push.IqResponseCallback;
import com.ralsadex.messagebox_core.xmpp.IQ.AuthInfoIQ;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AuthInfoIQProvider implements IQProvider{
	private IqResponseCallback listener;
	
	public AuthInfoIQProvider(IqResponseCallback listener) {
		this.listener = listener;
	}
	@Override
	public IQ parseIQ(XmlPullParser parser) throws XmlPullParserException, IOException {
		Logger.debug("into AuthInfoIQProvider");
		AuthInfoIQ iq = new AuthInfoIQ();
		boolean done = false;

		while (!done) {
			int eventType = parser.next();
			if (eventType == XmlPullParser.START_TAG) {
				if (parser.getName().equals("ipv4")) {
					// nextText leaves the parser on </ipv4>, so the next loop step moves past it.
					iq.setUsername(parser.nextText());
				}
			}

			else if (eventType == XmlPullParser.END_TAG) {
				if (parser.getName().equals("query")) {
					done = true;
					// The callback may be null; then the IQ is only returned.
					if (listener!=null) {
						listener.onAuth(iq);
					}
				}
			}
		}
		return iq;
	}
}
