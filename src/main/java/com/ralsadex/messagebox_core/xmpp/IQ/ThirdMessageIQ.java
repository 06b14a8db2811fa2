/*
 * Builds the thirdmsg child element for a Smack IQ in this order: an opening tag, param children
 * from the map, the attached extension XML, and the closing tag.
 */
package com.ralsadex.messagebox_core.xmpp.IQ;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jivesoftware.smack.packet.IQ;

/**
 * thirdmsg element in namespace tcl:messagepush:message; there is no addParam, so params stays
 * empty and only getExtensionsXML() output is sent.
 */
public class ThirdMessageIQ extends IQ {

    private Map<String, String> params = new HashMap<String, String>();

    @Override
    public String getChildElementXML() {
        StringBuilder bf = new StringBuilder();
        bf.append("<thirdmsg xmlns=\"tcl:messagepush:message\">");
        if(params != null && params.size() > 0){
            Iterator< String > iterator = params.keySet().iterator();
            while(iterator.hasNext()){
                String name = iterator.next();
                String value = params.get(name);
                bf.append("<");
                bf.append(name);
                bf.append(">");
                // Values are appended as raw text here, with no escaping step.
                bf.append(value);
                bf.append("</");
                bf.append(name);
                bf.append(">");
            }
        }
        // getExtensionsXML comes from the IQ base class and covers the extensions added to this
        // packet.
        bf.append(getExtensionsXML());
        bf.append("</thirdmsg>");
        return bf.toString();

    }

    public void  addPayload(String payload){

    }

    public void setPayload(String payload){

    }
}
