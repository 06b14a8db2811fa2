/*
 * A serializable holder for one message's content (title, description, media source, codes) and
 * for what should happen when its notification is opened (open type, target app, package,
 * activity, action, URL). Almost every member is a plain get/set pair; the exception is the
 * app-broadcast flag, which is set from a "0"/"1" string but read as a boolean. Many string fields
 * start as "" rather than null, so reading them before any set returns an empty string. The id,
 * pid, coderate, ftype, resolution, title, desc, src, vcode, acode, open_type, open_apptype,
 * open_appid and open_url fields have no initializer and read as 0 or null until set.
 */
package com.ralsadex.messagebox.bean;

import java.io.Serializable;

/**
 * Serializable, and every field type here (int, boolean, String) is itself serializable, so whole
 * instances can be written out and restored.
 */
public class MessageSourceBean implements Serializable {
    private int id;
    private String coderate;
    private String ftype;
    private String resolution;
    private String title;
    private String desc;
    private String src;
    private String vcode;
    private String acode;
    private int pid;
    //通知跳转
    private String open_type;
    /**
     * Defaults to true; only setOpen_appBroadcast changes it, and only for the exact strings "0"
     * or "1".
     */
    private boolean open_appbroadcast = true;
    private String open_apptype;
    private String open_appid;
    /**
     * From here on the string fields start as "", so callers can test them with isEmpty without a
     * null check until a setter stores null.
     */
    private String open_package = "";
    private String open_url;
    private String open_activity = "";
    private String open_iconactivity = "";
    private String open_action = "";
    private String appdata = "";
    private String monitoring_received = "";
    private String monitoring_read = "";
    private String original_url = "";
    private String srcMd5 = "";
    private String open_urlMd5 = "";
    private String original_urlMd5 = "";
    /**
     * Defaults to 1; the setter stores any int without a range check.
     */
    private int useBrowser = 1;
    private String insrc = "";

    public String getAcode() {
        return acode;
    }

    public String getAppdata() {
        return appdata;
    }

    public String getCoderate() {
        return coderate;
    }

    public String getDesc() {
        return desc;
    }

    public String getFtype() {
        return ftype;
    }

    public int getId() {
        return id;
    }

    public String getInsrc() {
        return insrc;
    }

    public String getMonitoring_read() {
        return monitoring_read;
    }

    public String getMonitoring_received() {
        return monitoring_received;
    }

    public String getOpen_action() {
        return open_action;
    }

    public String getOpen_activity() {
        return open_activity;
    }

    /**
     * Returns true unless the most recent recognised value given to setOpen_appBroadcast was "0".
     */
    public boolean getOpen_appBroadcast() {
        return open_appbroadcast;
    }

    public String getOpen_appid() {
        return open_appid;
    }

    public String getOpen_apptype() {
        return open_apptype;
    }

    public String getOpen_iconactivity() {
        return open_iconactivity;
    }

    public String getOpen_package() {
        return open_package;
    }

    public String getOpen_type() {
        return open_type;
    }

    public String getOpen_url() {
        return open_url;
    }

    public String getOpen_urlMd5() {
        return open_urlMd5;
    }

    public String getOriginal_url() {
        return original_url;
    }

    public String getOriginal_urlMd5() {
        return original_urlMd5;
    }

    public int getPid() {
        return pid;
    }

    public String getResolution() {
        return resolution;
    }

    public String getSrc() {
        return src;
    }

    public String getSrcMd5() {
        return srcMd5;
    }

    public String getTitle() {
        return title;
    }

    public int getUseBrowser() {
        return useBrowser;
    }

    public String getVcode() {
        return vcode;
    }

    public void setAcode(String acode) {
        this.acode = acode;
    }

    public void setAppdata(String appdata) {
        this.appdata = appdata;
    }

    public void setCoderate(String coderate) {
        this.coderate = coderate;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsrc(String insrc) {
        this.insrc = insrc;
    }

    public void setMonitoring_read(String monitoring_read) {
        this.monitoring_read = monitoring_read;
    }

    public void setMonitoring_received(String monitoring_received) {
        this.monitoring_received = monitoring_received;
    }

    public void setOpen_action(String open_action) {
        this.open_action = open_action;
    }

    public void setOpen_activity(String open_activity) {
        this.open_activity = open_activity;
    }

    /**
     * Maps "0" to false and "1" to true, and ignores any other input, including null. For example,
     * "0" followed by "yes" leaves the flag false.
     */
    public void setOpen_appBroadcast(String open_appBroadcast) {
        if ("0".equals(open_appBroadcast)) {
            this.open_appbroadcast = false;
        } else if ("1".equals(open_appBroadcast)) {
            this.open_appbroadcast = true;
        }
    }

    public void setOpen_appid(String open_appid) {
        this.open_appid = open_appid;
    }

    public void setOpen_apptype(String open_apptype) {
        this.open_apptype = open_apptype;
    }

    public void setOpen_iconactivity(String open_iconactivity) {
        this.open_iconactivity = open_iconactivity;
    }

    public void setOpen_package(String open_package) {
        this.open_package = open_package;
    }

    public void setOpen_type(String open_type) {
        this.open_type = open_type;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }

    public void setOpen_urlMd5(String open_urlMd5) {
        this.open_urlMd5 = open_urlMd5;
    }

    public void setOriginal_url(String original_url) {
        this.original_url = original_url;
    }

    public void setOriginal_urlMd5(String original_urlMd5) {
        this.original_urlMd5 = original_urlMd5;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * Stores the value exactly as given; nothing in this class derives it from src.
     */
    public void setSrcMd5(String srcMd5) {
        this.srcMd5 = srcMd5;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * No validation: 0, negative numbers or any other int are kept as they are.
     */
    public void setUseBrowser(int useBrowser) {
        this.useBrowser = useBrowser;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
