/*
 * Turns a getcategorys IQ into a GetCategorysIQ. Each item element becomes a Category filled from
 * its code, name, normalurl and focusurl children, an errorcode element is only logged, and at
 * </getcategorys> the collected IQ is given to the callback and returned.
 */
package com.ralsadex.messagebox_core.xmpp.IQProvider;

import com.ralsadex.messagebox_core.dispatch.Logger;
import com.ralsadex.messagebox_core.push.IqResponseCallback;
import com.ralsadex.messagebox_core.callback.entity.Category;
import com.ralsadex.messagebox_core.xmpp.IQ.GetCategorysIQ;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetCategorysIQProvider implements IQProvider{
	private IqResponseCallback listener;
	
	public GetCategorysIQProvider(IqResponseCallback listener) {
		this.listener = listener;
	}
	
	@Override
	public IQ parseIQ(XmlPullParser parser) throws XmlPullParserException, IOException {
		Logger.debug("into GetCategorysIQProvider");
		GetCategorysIQ iq = new GetCategorysIQ();
		boolean done = false;

		while (!done) {
			int eventType = parser.next();
			
			if (eventType == XmlPullParser.START_TAG) {
				String node = parser.getName();
				if( node.equals("errorcode") ){
					Logger.debug("errorcode->"+parser.nextText());
				}
				if (node.equals("item")) {
					Category category = new Category();
					// each item carries four child elements
					for( int i=0; i<4; i++ ){
						eventType = parser.nextTag();
						node = parser.getName();
						if( node.equals("code") ){
							category.setCode(parser.nextText());
						}
						if( node.equals("name") ){
							String temp = parser.nextText();
							Logger.debug("categoryName->"+temp);
							category.setName(temp);
						}
						if( node.equals("normalurl") ){
							category.setNormalUrl(parser.nextText());
						}
						if( node.equals("focusurl") ){
							category.setFocusUrl(parser.nextText());
						}
					}
					
					iq.addCategory(category);
				}
			}

			else if (eventType == XmlPullParser.END_TAG) {
				if (parser.getName().equals("getcategorys")) {
					done = true;
					// There is no null check here, so this provider needs a non-null callback.
					listener.onCategorys(iq);
				}
			}
		}
		return iq;
	}
}
