/*
 * Shared names for the message store. It holds column-name constants, content URIs for two
 * providers that each expose a messagebean and a messagesourceBean table, and a ready-made sort
 * order. Everything here is a constant, so nothing needs initialising.
 */
package com.ralsadex.messagebox.bean;

import android.net.Uri;

public class MessageData {

    public static final String COLUME_APPDATA = "appdata";
    public static final String COLUME_BACKGROUND = "background";
    public static final String COLUME_DESC = "msg_desc";
    public static final String COLUME_ID = "id";
    public static final String COLUME_INSRC = "insrc";
    public static final String COLUME_MARK = "mark";
    public static final String COLUME_MESSAGEBEAN_ID = "messagebean_id";
    public static final String COLUME_MSGID = "msgid";
    public static final String COLUME_OPEN_ACTION = "open_action";
    public static final String COLUME_OPEN_ACTIVITY = "open_activity";
    public static final String COLUME_OPEN_APPID = "open_appid";
    public static final String COLUME_OPEN_APPTYPE = "open_apptype";
    public static final String COLUME_OPEN_PACKAGE = "open_package";
    public static final String COLUME_OPEN_TYPE = "open_type";
    public static final String COLUME_OPEN_URL = "open_url";
    public static final String COLUME_SRC = "src";
    public static final String COLUME_TITLE = "title";
    public static final String COLUME_TYPE = "type";
    public static final String COLUME_VALIDFROM = "validfrom";

    /**
     * Uri.parse does not check that a provider answers at this authority; a wrong path only fails
     * when it is queried.
     */
    public static final Uri MESSAGE_URI = Uri.parse("content://com.ralsadex.messagebox/messagebean");

    public static final Uri MESSAGE_SOURCE_URI = Uri.parse("content://com.ralsadex.messagebox/messagesourceBean");

    /**
     * Same two table paths, but under a second provider authority.
     */
    public static final Uri MESSAGE_TTVS_URI = Uri.parse("content://com.ralsadex.ttvs.messagebox.provider/messagebean");

    //TTVS ContentProvider messagesourcebean表路径
    public static final Uri MESSAGE_TTVS_SOURCE_URI = Uri.parse("content://com.ralsadex.ttvs.messagebox.provider/messagesourceBean");


    /**
     * Expands to "mark asc, validfrom desc": rows sort by mark ascending, and rows with equal mark
     * put the larger validfrom first. For example, a mark 0 row comes before a mark 1 row whatever
     * their dates.
     */
    public static final String C2DM_MESSAGES_ORDERBY = COLUME_MARK + " asc, " + COLUME_VALIDFROM + " desc";

}
