/*
 * Carries a push message in maps and strings set through plain accessors. getChildElementXML reads
 * only params, for its type entry, and appData. So extras, accept_status and text stay on the
 * object and never reach the XML.
 */
package com.ralsadex.messagebox_core.xmpp.IQ;

import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.PacketExtension;

/**
 * Serializes a push message; params must be set and contain "type" before getChildElementXML() is called.
 */
public class PushMessageIQ extends IQ implements PacketExtension{

    private HashMap<String, String> params;
    /**
     * Null until setAppData. When the type matches, the loop iterates over it, so it must be set
     * by then, even if only to an empty map.
     */
    private HashMap<String, String> appData;
    private HashMap<String, HashMap<String,String>> extras;

    private String accept_status = "";
    private String text;

    /**
     * Returns the stored map itself, so a caller's later changes show up in the next
     * serialization.
     */
    public HashMap<String, String> getParams() {
        return params;
    }

    public String getAccept_status() {
        return accept_status;
    }

    public void setAccept_status(String accept_status) {
        this.accept_status = accept_status;
    }

    public HashMap<String, HashMap<String, String>> getExtras() {
        return extras;
    }

    public void setExtras(HashMap<String, HashMap<String, String>> extras) {
        this.extras = extras;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public void setAppData(HashMap<String, String> appData) {
        this.appData = appData;
    }

    /**
     * The &lt;md5&gt; text of the push, checked when the push names a did.
     */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Delegates to IQ.toXML, which wraps the getChildElementXML output in the iq element with its
     * attributes.
     */
    @Override
    public String toXML() {
        return super.toXML();
    }

    @Override
    public String getChildElementXML() {
        StringBuffer bf = new StringBuffer();
        // Compares ignoring case, so any casing of the tested type selects this branch. Any other
        // type produces an empty string. A missing type entry throws NullPointerException, because
        // get returns null.
        if (params.get("type").equalsIgnoreCase("C2DM")) {
            bf.append("<pushmessage xmlns='tcl:messagepush:message' type='");
            bf.append(escapeXml(params.get("type")));
            bf.append("'>");
            bf.append("<param key='appid' value='");
            bf.append("'/>");
            bf.append("<param key='appuserid' value='");
            bf.append("'/>");
            bf.append("<param key='collapse_message' value='");
            bf.append("'/>");
            bf.append("<param key='collapse_num' value='");
            bf.append("'/>");
            bf.append("<appdata ");

            bf.append(">");
            // Each entry becomes one param element with an escaped key and value. Because
            // escapeXml turns ' into &apos;, a value such as it's cannot close the single-quoted
            // attribute early. Entries appear in HashMap order.
            for (Map.Entry<String, String> entry : appData.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                bf.append("<param key='");
                bf.append(escapeXml(key));
                bf.append("' value ='");
                bf.append(escapeXml(value));
                bf.append("' />");
            }
            // The appdata element is closed after the entries.
            bf.append("</appdata");
            bf.append(">");
            bf.append("</pushmessage>");
        }
        
        return bf.toString();
    }

    @Override
    public String getElementName() {
        return "pushmessage";
    }

    @Override
    public String getNamespace() {
        return "tcl:messagepush:message";
    }

    private static String escapeXml(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '&': out.append("&amp;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

}
