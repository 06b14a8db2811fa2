/*
 * Parses an update IQ into an UpdateIQ. The ver attribute sets the version, each param element's
 * first attribute selects which setter receives its text, and a nested items block is parsed into
 * Categories and attached through onCategories. At </update> the IQ goes to the listener and is
 * returned.
 */
package com.ralsadex.messagebox_core.xmpp.IQProvider;

import android.text.TextUtils;

import com.ralsadex.messagebox_core.dispatch.Logger;
import com.ralsadex.messagebox_core.push.XmppIqListener;
import com.ralsadex.messagebox_core.callback.entity.Category;
import com.ralsadex.messagebox_core.xmpp.IQ.GetCategorysIQ;
import com.ralsadex.messagebox_core.xmpp.IQ.UpdateIQ;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UpdateIQProvider implements IQProvider{

	private XmppIqListener listener;
	
	public UpdateIQProvider(XmppIqListener listener) {
		this.listener = listener;
	}

	@Override
	public IQ parseIQ(XmlPullParser parser) throws XmlPullParserException, IOException {

		UpdateIQ iq = new UpdateIQ();
		
		// Reads attributes of the tag the parser is on when called, before any advance; only the
		// first ver attribute is used.
		for(int i=0; i<parser.getAttributeCount(); i++){
			Logger.debug("i=" + i + ",AttributeName:" + parser.getAttributeName(i));
			if( "ver".equals(parser.getAttributeName(i)) ){
				iq.setVersion(parser.getAttributeValue(i));
				break;
			}
		}
		
		boolean done = false;

		// Starts from the current event instead of calling next, so the starting tag is checked
		// too; the loop advances only at its bottom.
		int eventType = parser.getEventType();
		String currNodeName = "";
		String currNodeValue = "";

		while (!done) {
			if (eventType == XmlPullParser.START_TAG) {
				
				if( "param".equals(parser.getName()) ){
					
					// The key comes from attribute 0 whatever its name. A param with no attributes
					// keeps the previous name and value, so that setter is called again with the
					// same value.
					int count = parser.getAttributeCount();
					if (count >= 1){
					
						currNodeName = parser.getAttributeValue(0);
						currNodeValue = parser.nextText();
						Logger.debug("currNodeName=" + currNodeName + ",currNodeValue:" + currNodeValue);

					}
					
					// Values stay strings and unlisted keys are ignored; for example <param
					// key="beattim">30</param> calls setSendTimeout("30").
					if(!TextUtils.isEmpty(currNodeName)){
						if (currNodeName.equals("msgshowdelay")) {
							iq.setPriority(currNodeValue);
						} else if (currNodeName.equals("dtvlive")) {
							iq.setMaxRetries(currNodeValue);
						} else if (currNodeName.equals("atvlive")) {
							iq.setInterval(currNodeValue);
						} else if (currNodeName.equals("securitycode")) {
							iq.setContent(currNodeValue);
						} else if (currNodeName.equals("encodechar")) {
							iq.setMode(currNodeValue);
						} else if (currNodeName.equals("beattim")) {
							iq.setSendTimeout(currNodeValue);
						} else if (currNodeName.equals("reconnectinterval")) {
							iq.setIntervals(currNodeValue);
						} else if(currNodeName.equals("nofocus")) {
							iq.setDownloadUrl(currNodeValue);
						} else if (currNodeName.equals("browser")) {
							iq.setUpdateMessage(currNodeValue);
						} else if (currNodeName.equals("heartbeat.idletime")) {////心跳空闲时间
							iq.setReadTimeout(currNodeValue);
						}else if (currNodeName.equals("heartbeat.isReply")) {
							iq.setEnabled(currNodeValue);
						}
					}
				} 
				// After nextText above, the parser sits on a param end tag, so this only matches a
				// real items start tag.
				if( "items".equals(parser.getName()) ){
					
					GetCategorysIQ categoryIq = new GetCategorysIQ();
					Category category = new Category();
					boolean done2Items = false;
					// Runs to </items> on its own, so the outer loop never sees the item tags.
					while( !done2Items ){
						eventType = parser.next();
						
						if (eventType == XmlPullParser.START_TAG) {
							String node = parser.getName();
							
							// Each item starts a fresh Category; continue goes straight to the
							// next parser event.
							if( node.equals("item") ){
								category = new Category();
								continue;
							}
							
							if( node.equals("code") ){
								category.setCode(parser.nextText());
								continue;
							}
							
							if( node.equals("name") ){
								category.setName(parser.nextText());
								continue;
							}
							
							if( node.equals("normalurl") ){
								category.setNormalUrl(parser.nextText());
								continue;
							}
							
							if( node.equals("focusurl") ){
								category.setFocusUrl(parser.nextText());
								continue;
							}
						}
						
						else if (eventType == XmlPullParser.END_TAG) {
							// A Category is added only at its </item>, after all its children are
							// set.
							if (parser.getName().equals("item")) {
								
								categoryIq.addCategory(category);
								
								continue;
							}
				
							if (parser.getName().equals("items")) {
								// Leaves the parser on </items>; the outer loop's next call then
								// moves past it.
								done2Items = true;
								
								iq.onCategories(categoryIq);
							}
						}
					}
				}
				
			} else if (eventType == XmlPullParser.END_TAG) {
				// Only </update> ends parsing; other end tags, such as </param> after nextText,
				// are skipped.
				Logger.debug("update,END_TAG.getName()->" + parser.getName());
				if( "update".equals(parser.getName()) ){
					done = true;
					listener.onUpdate(iq);
				}
			}
			
			// Stop on </update>: Smack's parseIQ reads on to </iq> itself.
			if (!done) {
				eventType = parser.next();
			}
		}
		return iq;
	}
}
