/*
 * Parses a thirdmsg IQ into a ThirdMessageIQ by reading the texts of packagename and errorcode
 * elements into its payload. At </thirdmsg> the pair is reported to the callback and the IQ is
 * returned.
 */
package com.ralsadex.messagebox_core.xmpp.IQProvider;

import com.ralsadex.messagebox_core.dispatch.Logger;
import com.ralsadex.messagebox_core.push.IqResponseCallback;
import com.ralsadex.messagebox_core.xmpp.IQ.ThirdMessageIQ;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ThirdMessageIQProvider implements IQProvider {

	private IqResponseCallback listener;

	public ThirdMessageIQProvider(IqResponseCallback listener) {
		this.listener = listener;
	}

	@Override
	public IQ parseIQ(XmlPullParser parser) throws XmlPullParserException, IOException {

		ThirdMessageIQ iq = new ThirdMessageIQ();
		boolean done = false;
		// Both start empty, so the callback receives "" for an element that never appears.
		String applicationPackageName = "";
		String errorCode = "";
		while (!done) {
			int eventType = parser.next();

			if (eventType == XmlPullParser.START_TAG) {
				String node = parser.getName();
				Logger.debug("name->" + node);
				// If an element repeats, the callback receives its last text.
				if (node.equals("packagename")) {

					applicationPackageName = parser.nextText();
					Logger.debug("packagename->" + applicationPackageName);
					iq.setPayload(applicationPackageName);

				}
				if (node.equals("errorcode")) {
					errorCode = parser.nextText();
					Logger.debug("errorcode->" + errorCode);
					iq.addPayload(errorCode);
				}
			}

			else if (eventType == XmlPullParser.END_TAG) {
				if (parser.getName().equals("thirdmsg")) {
					done = true;
					// There is no null check here, so this provider needs a non-null callback.
					listener.onAppResult(applicationPackageName, errorCode);
				}
			}
		}
		return iq;
	}
}
