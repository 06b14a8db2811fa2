/*
 * Sends an empty category request. getElementName and getNamespace match the wrapper tag it
 * writes, so it can also be attached as a packet extension.
 */
package com.ralsadex.messagebox_core.xmpp.IQ;

import com.ralsadex.messagebox_core.callback.entity.Category;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.PacketExtension;

/**
 * Request for categories; the body holds only getExtensionsXML() output.
 */
public class GetCategorysIQ extends IQ implements PacketExtension {

    /**
     * Filled by addCategory but never read by getChildElementXML, so added categories are not part
     * of the sent XML.
     */
    private ArrayList<Category> categories = new ArrayList<Category>();
    
    @Override
    public String getChildElementXML() {
        StringBuffer bf = new StringBuffer();
        bf.append("<getcategorys xmlns=\"tcl:messagepush:category\">");
        bf.append(getExtensionsXML());
        bf.append("</getcategorys>");
        return bf.toString();
    }

    public void addCategory(Category category){
        this.categories.add(category);
    }
    
    @Override
    public String getElementName() {
        return "getcategorys";
    }

    @Override
    public String getNamespace() {
        return "tcl:messagepush:category";
    }
}
