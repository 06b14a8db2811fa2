package com.ralsadex.messagebox_core.bean;

/**
 * The DS (dispatch) reply to XmppApi: the address of the XMPP access server to log in to.
 */
public class DsWebBean {
    private String ip;
    private int port;

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }
}
