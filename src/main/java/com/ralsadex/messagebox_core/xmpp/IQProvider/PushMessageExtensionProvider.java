/*
 * Parses a pushmessage extension into a PushMessageIQ. A message whose type attribute is C2DM goes
 * to parsePushMessage, which collects params and appdata and notifies the listener directly. Any
 * other message is walked tag by tag using element depth: message params, per-source attribute
 * maps keyed by source id, and the md5 text are collected while an XML string of the message is
 * rebuilt. At </pushmessage>, if a did param is present it must equal the device id, and the MD5
 * of from, id, security code, to and the rebuilt XML must equal the decoded md5 text. Messages
 * that pass go to the listener; the others are reported as errors.
 */
package com.ralsadex.messagebox_core.xmpp.IQProvider;

import android.content.Context;
import android.text.TextUtils;

import com.ralsadex.messagebox_core.R;
import com.ralsadex.messagebox_core.bean.XmppState;
import com.ralsadex.messagebox_core.dispatch.DataReporter;
import com.ralsadex.messagebox_core.dispatch.DeviceInfo;
import com.ralsadex.messagebox_core.dispatch.Logger;
import com.ralsadex.messagebox_core.dispatch.MessageConfig;
import com.ralsadex.messagebox_core.push.XmppIqListener;
import com.ralsadex.messagebox_core.xmpp.IQ.PushMessageIQ;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PushMessageExtensionProvider implements PacketExtensionProvider {

	/**
	 * Used to look up the security code, the encode char and the status string resource.
	 */
	Context context;
	/**
	 * Receives each accepted message, from both the C2DM and the general path.
	 */
	private XmppIqListener pushListener;
	
	public PushMessageExtensionProvider(Context context, XmppIqListener listener) {
		this.context = context;
		pushListener = listener;
	}
	
	@Override
	public PacketExtension parseExtension(XmlPullParser parser) {
		Logger.debug("*******parseExtension");

		// Rebuilds the XML the sender hashed; its exact characters feed the MD5 check, so
		// attribute order, quoting and spacing appended below must match the sender's form for
		// messages to pass.
		StringBuilder pushMessage = new StringBuilder();
		String did = null;
		HashMap<String, String> params = null;
		HashMap<String, String> appData = null;
		HashMap<String, HashMap<String, String>> sources = null;

		PushMessageIQ pmIq = new PushMessageIQ();

		try {
			boolean done = false;
			params = new HashMap<String, String>();
			appData = new HashMap<String, String>();
			sources = new HashMap<String,HashMap<String,String>>();
			
			// Only when the current tag is pushmessage are its attributes copied into params and
			// into the rebuilt opening tag, which always carries the fixed namespace.
			if("pushmessage".equalsIgnoreCase(parser.getName())){
				pushMessage.append("<pushmessage xmlns=\"tcl:messagepush:message\"");
				for( int i=0; i<parser.getAttributeCount(); i++ ){
					Logger.debug("name:" + parser.getAttributeName(i) + ",value:" + parser.getAttributeValue(i));
					params.put(parser.getAttributeName(i), parser.getAttributeValue(i));
					pushMessage.append(" ");
					pushMessage.append(parser.getAttributeName(i));
					pushMessage.append("=\"");
					pushMessage.append(parser.getAttributeValue(i));
					pushMessage.append("\"");
				}
				pushMessage.append(">");
			}
			
			// With no type attribute, params.get returns null, equalsIgnoreCase(null) is false,
			// and the message takes the general path below.
			if ("C2DM".equalsIgnoreCase(params.get("type"))) {
				Logger.debug("*******C2DM");
				parsePushMessage(parser, pmIq, params, appData);
				return pmIq;
			} else {
				Logger.debug("*******no C2DM");
			}
			
			// currSource and sourceAttr describe the source element being read; both are consumed
			// at </source>.
			String currSource = null;
			HashMap<String, String> sourceAttr = new HashMap<String, String>();
			while (!done) {
				int eventType = parser.next();
				
				// depth 4: message params, depth 5: source params, depth 6: appdata params
				if (eventType == XmlPullParser.START_TAG) {
					// Attribute 0 is taken as the key and attribute 1 as the value whatever their
					// names; for example <param key="id" value="7"/> stores id=7 and is rebuilt as
					// the same text.
					if( parser.getDepth() == 4 ){
						if ("param".equals(parser.getName())) {
							if (parser.getAttributeCount() >= 2 && parser.getAttributeValue(0) != null && parser.getAttributeValue(1) != null) {
								Logger.debug("*******param:" + parser.getAttributeValue(0) + "," + parser.getAttributeValue(1) );
								params.put(parser.getAttributeValue(0), parser.getAttributeValue(1));
								pushMessage.append("<param key=");
								pushMessage.append("\"");
								pushMessage.append(parser.getAttributeValue(0));
								pushMessage.append("\"");
								pushMessage.append(" value=");
								pushMessage.append("\"");
								pushMessage.append(parser.getAttributeValue(1));
								pushMessage.append("\"");
								pushMessage.append("/>");
							}
						}
					}
					
					// Every source attribute goes into sourceAttr, and the id attribute names the
					// map when it is stored in sources.
					if ("source".equals(parser.getName())) {
						pushMessage.append("<source");
						for( int i=0; i<parser.getAttributeCount(); i++ ){
							if("id".equals(parser.getAttributeName(i))){
								currSource = parser.getAttributeValue(i);
							}
							sourceAttr.put(parser.getAttributeName(i), parser.getAttributeValue(i));
							pushMessage.append(" ");
							pushMessage.append(parser.getAttributeName(i));
							pushMessage.append("=\"");
							pushMessage.append(parser.getAttributeValue(i));
							pushMessage.append("\"");
						}
						pushMessage.append(">");
					}
					
					if ("param".equals(parser.getName())) {
						if( parser.getDepth() == 5 ){
							
							// A desc param carries its value as element text; it is stored under
							// desc and rebuilt inside CDATA, or as a self-closing param when the
							// text is empty.
							if( "desc".equals(parser.getAttributeValue(0)) ){
								String descContent = parser.nextText();
								sourceAttr.put("desc", descContent);
								if (!"".equals(descContent)) {
									pushMessage.append("<param key=");
									pushMessage.append("\"");
									pushMessage.append("desc");
									pushMessage.append("\">");
									pushMessage.append("<![CDATA[");
									pushMessage.append(descContent);
									pushMessage.append("]]>");
									pushMessage.append("</param>");
								} else {
									pushMessage.append("<param key=");
									pushMessage.append("\"");
									pushMessage.append("desc");
									pushMessage.append("\"");
									pushMessage.append("/>");
								}
							}
							
							// After nextText for desc the parser sits on the param end tag, where
							// getAttributeCount returns -1, so this block handles only key/value
							// params.
							if (parser.getAttributeCount() >= 2 && parser.getAttributeValue(0) != null && parser.getAttributeValue(1) != null) {
								Logger.debug("*******source:" + parser.getAttributeValue(0) + "," + parser.getAttributeValue(1));
								sourceAttr.put(parser.getAttributeValue(0), parser.getAttributeValue(1));
								pushMessage.append("<param key=");
								pushMessage.append("\"");
								pushMessage.append(parser.getAttributeValue(0));
								pushMessage.append("\"");
								pushMessage.append(" value=");
								pushMessage.append("\"");
								pushMessage.append(parser.getAttributeValue(1));
								pushMessage.append("\"");
								pushMessage.append("/>");
							}
						}
						
					}
					
					if ("appdata".equals(parser.getName())) {
						pushMessage.append("<appdata>");
					}
					// Appdata params become "key:value:V" or, with a third attribute,
					// "key:value:V:type:T". If attribute 2 is named value, attribute 1 is the
					// type; otherwise attribute 1 is the value. For example key="k" type="int"
					// value="3" gives "k:value:3:type:int", and the rebuilt tag always lists key,
					// type, value in that order.
					if ("param".equals(parser.getName()) && parser.getDepth() == 6) {
						if (parser.getAttributeCount() >= 2 && parser.getAttributeValue(0) != null && parser.getAttributeValue(1) != null) {
							String value = parser.getAttributeValue(0) +":value:"+ parser.getAttributeValue(1);
							Logger.debug("*******appdata value:" + parser.getAttributeValue(0) + "," + parser.getAttributeValue(1));
							if(parser.getAttributeCount() > 2 && parser.getAttributeValue(2) != null){
								value = parser.getAttributeValue(0) +":value:"+ parser.getAttributeValue(1) + ":type:" + parser.getAttributeValue(2);
								Logger.debug("*******appdata value:" + parser.getAttributeValue(0) + "," + parser.getAttributeValue(1) + "," + parser.getAttributeValue(2));
								if("value".equalsIgnoreCase(parser.getAttributeName(2))){
									value = parser.getAttributeValue(0) +":value:"+ parser.getAttributeValue(2) + ":type:" + parser.getAttributeValue(1);
									
									pushMessage.append("<param key=");
									pushMessage.append("\"");
									pushMessage.append(parser.getAttributeValue(0));
									pushMessage.append("\"");
									pushMessage.append(" type=");
									pushMessage.append("\"");
									pushMessage.append(parser.getAttributeValue(1));
									pushMessage.append("\"");
									pushMessage.append(" value=");
									pushMessage.append("\"");
									pushMessage.append(parser.getAttributeValue(2));
									pushMessage.append("\"");
									pushMessage.append("/>");
									
								} else {
									
									pushMessage.append("<param key=");
									pushMessage.append("\"");
									pushMessage.append(parser.getAttributeValue(0));
									pushMessage.append("\"");
									pushMessage.append(" type=");
									pushMessage.append("\"");
									pushMessage.append(parser.getAttributeValue(2));
									pushMessage.append("\"");
									pushMessage.append(" value=");
									pushMessage.append("\"");
									pushMessage.append(parser.getAttributeValue(1));
									pushMessage.append("\"");
									pushMessage.append("/>");
									
								}
							} else {
								pushMessage.append("<param key=");
								pushMessage.append("\"");
								pushMessage.append(parser.getAttributeValue(0));
								pushMessage.append("\"");
								pushMessage.append(" value=");
								pushMessage.append("\"");
								pushMessage.append(parser.getAttributeValue(1));
								pushMessage.append("\"");
								pushMessage.append("/>");
							}
							// Several appdata params in one source are joined into one entry, e.g.
							// "a:value:1#param#b:value:2".
							if( sourceAttr.get("appdata") == null ){
								sourceAttr.put("appdata", value);
							} else {
								String appdataValue = (String)sourceAttr.remove("appdata");
								sourceAttr.put("appdata", appdataValue + "#param#" + value);
							}
						}
					}
					// The md5 text is kept as the IQ text for verification and is not added to the
					// rebuilt string.
					if ("md5".equals(parser.getName())) {
						pmIq.setText(parser.nextText());
					}
				} else if (eventType == XmlPullParser.END_TAG) {
					
					// A source without an id attribute is dropped.
					if ("source".equals(parser.getName())) {
						if( sourceAttr != null && currSource != null ){
							sources.put(currSource,sourceAttr);
						}
						sourceAttr = new HashMap<String, String>();//初始化为空
					}
					// Closing tags are appended in nesting order, so the rebuilt XML stays well
					// formed.
					if ("appdata".equals(parser.getName())) {
						pushMessage.append("</appdata>");
					}
					if ("source".equals(parser.getName())) {
						pushMessage.append("</source>");
					}

					if (parser.getName().equals("pushmessage")) {
						pmIq.setParams(params);
						pmIq.setExtras(sources);
						
						pushMessage.append("</pushmessage>");
						Logger.debug("pushMessage:" + pushMessage);
						boolean pass = true;//校验通过
						// A missing or empty did skips both checks, so the message passes; a
						// non-matching did fails without hashing.
						did = pmIq.getParams().get("did");
						if(!TextUtils.isEmpty(did)){
							String did2 = DeviceInfo.getDeviceId();
							if( !did2.equals(did)){
								pass = false;
							}else{
								String text = pmIq.getText();
								// An empty md5 text skips the hash check.
								if(!"".equals(text)){
									String decodeText = decrypt(text);
									// The parts are concatenated without separators, and a missing
									// param contributes the text "null".
									String pushMd5 = pmIq.getParams().get("from")+pmIq.getParams().get("id")+MessageConfig.getInstance().getSecurityCode(context)+pmIq.getParams().get("to")+pushMessage.toString();
									boolean checkMD5 = verifyMd5(pushMd5, decodeText);
									if (!checkMD5) {//md5校验通不过
										pass = false;
									}
								}
							}
						}
						
						if (pass) {
							// Records the received message id as the current state before handing
							// the message on.
							XmppState.getInstance().setCurrentState(context.getString(R.string.recieve) +"pushmessage,id:"+pmIq.getParams().get("id"));
							pushListener.onPushMessage(pmIq);
						} else {
							// A rejected message still returns its IQ below, but the listener is
							// never called for it.
							DataReporter.reportError("UT_3113E27E2A", "did or md5 mismatch ");
						}
						done = true;
					}
					
				}
			}
			
		} catch (IOException e) {
			// On a read or parse error the partly filled IQ is returned without notifying the
			// listener.
			Logger.debug("*******Exception:" + e);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return pmIq;

	}

	/**
	 * XORs every char with the configured encode char; applying the same XOR twice gives back the
	 * input, so one function both encodes and decodes. With 'A' (65) as the key, 'B' (66) becomes
	 * char 3.
	 */
	private String decrypt(String text) {
		char encodeC = MessageConfig.getInstance().getEncodeChar(context);
		char[] cChar = text.toCharArray();
		for (int i = 0; i < cChar.length; i++)
			cChar[i] = (char) (cChar[i] ^ encodeC);
		return String.valueOf(cChar);
	}

	/**
	 * BigInteger.toString(16) yields lowercase hex without leading zeros, so a digest starting
	 * with byte 0x0a prints as 31 digits; the decoded text must use this same form. Any exception
	 * leaves the result false.
	 */
	private boolean verifyMd5(String srcString, String md5decode) {
		boolean result = false;
		String md5Str;
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(srcString.getBytes(StandardCharsets.UTF_8));

			md5Str = new BigInteger(1, md5.digest()).toString(16);
			result = md5Str.equals(md5decode);
			Logger.debug("result:" + result + ",md5Str:" + md5Str + ",md5decode:" + md5decode);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.debug("Exception:" + e);
		}
		return result;
	}

	/**
	 * Handles the C2DM form: depth-4 params go to params and depth-5 params to appData, each using
	 * attribute 0 as key and attribute 1 as value. At </pushmessage> both maps are set and the
	 * listener is notified with no did or MD5 check. A read or parse error ends the loop without
	 * notifying.
	 */
	private void parsePushMessage(XmlPullParser parser, PushMessageIQ iq, HashMap<String, String> params,
			HashMap<String, String> appData) {
		boolean done = false;
		while (!done) {
			try {
				int eventType = parser.next();
				if (eventType == XmlPullParser.START_TAG) {
					if ("param".equals(parser.getName())) {
						if (parser.getDepth() == 4) {
							if (parser.getAttributeCount() >= 2 && parser.getAttributeValue(0) != null && parser.getAttributeValue(1) != null) {
								params.put(parser.getAttributeValue(0), parser.getAttributeValue(1));
							}
						} else if (parser.getDepth() == 5 && parser.getAttributeCount() >= 2 && parser.getAttributeValue(0) != null
								&& parser.getAttributeValue(1) != null) {
							appData.put(parser.getAttributeValue(0), parser.getAttributeValue(1));
						}
					}
				} else if (eventType == XmlPullParser.END_TAG) {
					if (parser.getName().equals("pushmessage")) {
						iq.setParams(params);
						iq.setAppData(appData);
						pushListener.onPushMessage(iq);
						done = true;
					}

				}
			} catch (IOException e) {
				Logger.debug("*******Exception:" + e);
				done = true;
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				done = true;
			}

		}

	}

}
