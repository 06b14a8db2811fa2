/*
 * Builds an auth query in its own namespace from params added by addParam, each written as a child
 * element with an escaped value. The username field is only held for the accessors and is not
 * serialized.
 */
package com.ralsadex.messagebox_core.xmpp.IQ;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jivesoftware.smack.packet.IQ;

public class UserInfoIQ extends IQ{

    /**
     * A HashMap keyed by element name. A repeated addParam name replaces its value, and output
     * order follows hashing.
     */
    private Map<String,String> params = new HashMap<String,String>();
    private String username;
    public void setAvatar(String str){

    }
    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
    public void setEmail(String email){

    }


    @Override
    public String getChildElementXML() {
        StringBuilder bf = new StringBuilder();
        bf.append("<query xmlns=\"tcl:messagepush:auth\">");
        if(params != null && params.size() > 0){
            Iterator< String > iterator = params.keySet().iterator();
            while(iterator.hasNext()){
                String name = iterator.next();
                String value = params.get(name);
                // The name becomes the tag without escaping, so callers must pass valid element
                // names.
                bf.append("<");
                bf.append(name);
                bf.append(">");
                bf.append(escapeXml(value));
                bf.append("</");
                bf.append(name);
                bf.append(">");
            }
        }
        // No getExtensionsXML() output is included.
        bf.append("</query>");
        return bf.toString();
    }

    public void addParam(String name,String value){
        this.params.put(name, value);
    }

    /**
     * Replaces each of the five special characters with its entity, e.g. "x" becomes
     * &quot;x&quot;. Null stays null and is later appended as the text null.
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
