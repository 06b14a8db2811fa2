/*
 * Builds a reportmsg IQ. addParam stores name/value pairs, and getChildElementXML writes each pair
 * as a child element with its value escaped, then appends any packet-extension XML before closing
 * the wrapper.
 */
package com.ralsadex.messagebox_core.xmpp.IQ;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jivesoftware.smack.packet.IQ;

public class ReportMsgIQ extends IQ{

    /**
     * A HashMap, so the order of child elements is not the order of addParam calls.
     */
    private Map<String,String> params = new HashMap<String,String>();
    private ArrayList<String> ids = new ArrayList<String>();
    
    @Override
    public String getChildElementXML() {
        StringBuilder bf = new StringBuilder();
        bf.append("<reportmsg xmlns=\"tcl:messagepush:message\">");
        if(params != null && params.size() > 0){
            Iterator< String > iterator = params.keySet().iterator();
            while(iterator.hasNext()){
                String name = iterator.next();
                String value = params.get(name);
                // The name is written unescaped as the tag, so it must be a valid element name. A
                // null value prints as the text null.
                bf.append("<");
                bf.append(name);
                bf.append(">");
                bf.append(escapeXml(value));
                bf.append("</");
                bf.append(name);
                bf.append(">");
            }
        }
        // getExtensionsXML() output is placed after the params, inside reportmsg.
        bf.append(getExtensionsXML());
        bf.append("</reportmsg>");        
        return bf.toString();
    }
    
    public void addParam(String name,String value){
        this.params.put(name, value);
    }

    /**
     * Replaces the five XML special characters in a single pass, e.g. a<b becomes a&lt;b. Returns
     * null for null.
     */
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
