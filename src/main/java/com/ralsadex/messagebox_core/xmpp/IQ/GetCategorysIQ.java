package com.ralsadex.messagebox_core.xmpp.IQ;

import com.ralsadex.messagebox_core.data.model.Category;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.c_2;

/**
 * Request for categories; the body holds only j() output.
 */
public class GetCategorysIQ extends IQ implements c_2 {

    private ArrayList<Category> categories = new ArrayList<Category>();
    
    @Override
    public String w() {
        StringBuffer bf = new StringBuffer();
        // The categories list is never serialized, so addCategory has no effect on what is sent.
        bf.append("<getcategorys xmlns=\"tcl:messagepush:category\">");
        bf.append(j());
        bf.append("</getcategorys>");
        return bf.toString();
    }

    public void addCategory(Category category){
        this.categories.add(category);
    }
    
    @Override
    public String b() {
        return "getcategorys";
    }

    @Override
    public String getNamespace() {
        return "tcl:messagepush:category";
    }
}
