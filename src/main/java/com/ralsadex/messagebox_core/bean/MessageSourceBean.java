/*
 * Describes one content item attached to a message, stored as a LitePal row: its title and
 * summary, the media source with its checksum and encoding details, how to open it (URL, app,
 * activity or broadcast), monitoring values and button settings. The members are plain getters and
 * setters, except setOpen_appBroadcast, which turns a "0" or "1" string into the boolean flag.
 * Many string fields start as "" rather than null, and some counts and flags have non-zero
 * defaults.
 */
package com.ralsadex.messagebox_core.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class MessageSourceBean extends LitePalSupport implements Serializable {
    private int id; // 消息id
    private int pid; // 父消息id
    /**
     * Fields without an initializer (title, msg_desc, src, vcode, acode, ftype, coderate,
     * resolution, open_type, open_url, open_appid, open_apptype) stay null until set; the others
     * start at "" or the value shown.
     */
    private String title; // 窗口的标题
    /**
     * Exposed as getDesc and setDesc, not under the field name msg_desc.
     */
    private String msg_desc; // 消息概要
    private String src; // 资源地址
    private String srcMd5 = ""; // 资源md5值
    private String vcode; // 视频编码
    private String acode; // 音频编码
    private String ftype; // 图片视频等格式
    private String coderate; // 码率
    private String resolution; // 分辨率
    private String open_type; // 打开方式
    private String open_url; // 网页地址
    private String open_urlMd5 = "";
    private String original_url = "";
    private String original_urlMd5 = "";

    private String open_appid; // 打开的应用ID
    private String open_apptype; // 打开的应用类型
    /**
     * Starts true, so unless setOpen_appBroadcast receives "0" the flag stays true; for example,
     * passing "false" changes nothing.
     */
    private boolean open_appbroadcast = true;
    private String open_package = ""; // 应用包名
    private String open_activity = ""; // 应用启动类名
    private String open_iconactivity = ""; // 磁贴应用启动类名
    private String open_action = ""; // 应用启动广播
    private String appdata = ""; // 应用自定义json数据
    private String monitoring_received = ""; //监测消息下载结果
    private String monitoring_read = ""; //监测消息是否阅读
    /**
     * Defaults to 1; setUseBrowser stores any int as given, with no range check.
     */
    private int useBrowser = 1;
    private String insrc = "";

    /**
     * Defaults to 2, with both button texts as ""; setButton_cnt accepts any int without checking
     * it against those texts.
     */
    private int button_cnt = 2;
    private String button_first = "";
    private String button_second = "";

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return msg_desc;
    }

    public String getSrc() {
        return src;
    }

    public String getSrcMd5() {
        return srcMd5;
    }

    public String getVcode() {
        return vcode;
    }

    public String getAcode() {
        return acode;
    }

    public String getFtype() {
        return ftype;
    }

    public String getCoderate() {
        return coderate;
    }

    public String getResolution() {
        return resolution;
    }

    public String getOpen_type() {
        return open_type;
    }

    public String getOpen_url() {
        return open_url;
    }

    public String getOpen_urlMd5(){
        return this.open_urlMd5;
    }

    public String getOriginal_url() {
        return original_url;
    }

    public String getOriginal_urlMd5() {
        return original_urlMd5;
    }

    public String getOpen_appid() {
        return open_appid;
    }

    public String getOpen_apptype() {
        return open_apptype;
    }

    public String getOpen_package() {
        return open_package;
    }

    public String getOpen_activity() {
        return open_activity;
    }

    public String getOpen_iconactivity() {
        return open_iconactivity;
    }

    public String getOpen_action() {
        return open_action;
    }

    public String getAppdata() {
        return appdata;
    }

    /**
     * Returns a boolean even though setOpen_appBroadcast takes a String.
     */
    public boolean getOpen_appBroadcast() {
        return open_appbroadcast;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String msg_desc) {
        this.msg_desc = msg_desc;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSrcMd5(String srcMd5) {
        this.srcMd5 = srcMd5;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setAcode(String acode) {
        this.acode = acode;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
    }

    public void setCoderate(String coderate) {
        this.coderate = coderate;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setOpen_type(String open_type) {
        this.open_type = open_type;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }

    /**
     * The argument is stored as open_urlMd5 and read back by getOpen_urlMd5.
     */
    public void setOpen_urlMd5(String url){
        this.open_urlMd5 = url;
    }

    public void setOriginal_url(String original_url) {
        this.original_url = original_url;
    }

    public void setOriginal_urlMd5(String original_urlMd5) {
        this.original_urlMd5 = original_urlMd5;
    }

    public void setOpen_appid(String open_appid) {
        this.open_appid = open_appid;
    }

    public void setOpen_apptype(String open_apptype) {
        this.open_apptype = open_apptype;
    }

    public void setOpen_package(String open_package) {
        this.open_package = open_package;
    }

    public void setOpen_activity(String open_activity) {
        this.open_activity = open_activity;
    }

    public void setOpen_iconactivity(String open_iconactivity) {
        this.open_iconactivity = open_iconactivity;
    }

    public void setOpen_action(String open_action) {
        this.open_action = open_action;
    }

    public void setAppdata(String appdata) {
        this.appdata = appdata;
    }

    // "0" disables, "1" enables; any other value leaves the flag unchanged
    public void setOpen_appBroadcast(String open_appbroadcast) {
        // Because the literal is on the left of equals, a null argument is ignored instead of
        // throwing.
        if ("0".equals(open_appbroadcast)) {
            this.open_appbroadcast = false;
        } else if ("1".equals(open_appbroadcast)) {
            this.open_appbroadcast = true;
        }
    }

    public int getUseBrowser() {
        return this.useBrowser;
    }

    public void setUseBrowser(int useBrowser) {
        this.useBrowser = useBrowser;
    }

    public String getInsrc() {
        return insrc;
    }

    public void setInsrc(String insrc) {
        this.insrc = insrc;
    }

    public String getMonitoring_received() {
        return monitoring_received;
    }

    public void setMonitoring_received(String monitoring_received) {
        this.monitoring_received = monitoring_received;
    }

    public String getMonitoring_read() {
        return monitoring_read;
    }

    public void setMonitoring_read(String monitoring_read) {
        this.monitoring_read = monitoring_read;
    }

    public int getButton_cnt() {
        return button_cnt;
    }

    public void setButton_cnt(int button_cnt) {
        this.button_cnt = button_cnt;
    }

    public String getButton_first() {
        return button_first;
    }

    public void setButton_first(String button_first) {
        this.button_first = button_first;
    }

    public String getButton_second() {
        return button_second;
    }

    public void setButton_second(String button_second) {
        this.button_second = button_second;
    }
}
