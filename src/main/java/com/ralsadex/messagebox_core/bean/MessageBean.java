/*
 * Describes one message box message as a LitePal row: its identity, validity window, display
 * style, window geometry and timing, display strategy, fonts, background, channel and scrolling
 * settings, and the MessageSourceBean items attached to it. Nearly every member is a plain getter
 * or setter over a private field, and several accessor names differ from their field names. save()
 * writes the attached sources before the row itself. Because the class is Serializable, the whole
 * object, including its source list, can be written out with Java serialization.
 */
package com.ralsadex.messagebox_core.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class MessageBean extends LitePalSupport implements Serializable {
    /**
     * Kept separate from id and msgid; nothing in this class derives one from another, so each has
     * to be set on its own.
     */
    private int rowid;

    private int id; // 消息id
    private String msgid; // 消息id
    private String appid; // 应用ID
    private String appuserid; // 应用指定的用户ID
    private String validfrom; // 消息有效时间
    private String validto; // 消息截止时间
    private int style; // 消息的类型
    private String style_type; // 展示样式模板
    private String style_src; // 样式模板的资源地址
    private int width; // 窗口宽度
    private int height; // 窗口高度
    private int p_x; // 窗口位置x
    private int p_y; // 窗口位置y
    private int transparency; // 窗口透明度
    private int hovertime; // 停留时间
    private int popup; // 是否自动弹出对话框
    private int popup_style; // 对话框动画
    private int show_shimmer; // 是否显示闪动
    private int prompttone; // 系统提示音
    /**
     * These start as empty strings rather than null, so a message built without a display strategy
     * returns "" from getShowType and getShowStart.
     */
    private String showType = ""; // 展示策略，显示类型
    private String showStart = ""; // 展示策略，有效时间
    private int showInterval; // 间隔
    private int showTimes; // 累计展示的次数
    private String icon_num; // 通知栏显示未读消息
    private int push_messagebox; // 消息是否管理
    private int button_visible; // 底部按钮是否显示
    private int title_visible; // 标题是否显示
    private String fontsize_title; // 标题的字体大小
    private String fontcolor_title; // 标题的字体颜色
    private String fontsize_desc; // 消息概要的字体大小
    private String fontcolor_desc; // 消息概要的字体颜色
    private int priority; // 消息优先级
    private String messagetype; // 消息类别
    private String background; // 背景连接地址
    /**
     * backgroundMd5 starts as "" rather than null, and ninePatch starts as false, until their
     * setters run.
     */
    private boolean ninePatch = false; // 背景 .9.png 图处理标识
    private String backgroundMd5 = ""; // 背景md5值
    private int channel; // tv频道切换
    private int speed; // 滚动速度
    private int loop; // 是否循环
    private String pushtype;
    private String accuratePackage = "";
    private String tvchannel = "";
    private int disappearTime; //消息自动隐藏时间
    /**
     * Stored as a raw int; isWhiteMsg() turns it into a boolean.
     */
    private int isWhiteMsg; //是否使用保活
    private int mark;

    /**
     * type starts as null, while typeCustom defaults to 0 and typeCustom_iconurl to "".
     */
    private String type;
    private int typeCustom = 0;
    private String typeCustom_iconurl = "";
    /**
     * A second geometry set beside width, height, p_x and p_y; each set has its own accessors, and
     * nothing here copies one into the other, so updating one leaves the other stale.
     */
    private int windowWidth; // 窗口宽度
    private int windowHeight; // 窗口高度
    private int windowP_x; // 窗口位置x
    private int windowP_y; // 窗口位置y

    /**
     * Sources attached to this message; null until setSourceList is called, and save() skips it
     * while it is null.
     */
    private ArrayList<MessageSourceBean> sourceList;

    private String errorMessage;

    public int getWindowWidth() {
        return this.windowWidth;
    }

    public int getWindowHeight() {
        return this.windowHeight;
    }

    public int getWindowP_x() {
        return windowP_x;
    }

    public int getWindowP_y() {
        return windowP_y;
    }


    public void setWindowWidth(int windowWidth) {
        this.windowWidth = windowWidth;
    }

    public void setWindowHeight(int windowHeight) {
        this.windowHeight = windowHeight;
    }

    public void setWindowP_x(int windowP_x) {
        this.windowP_x = windowP_x;
    }

    public void setWindowP_y(int windowP_y) {
        this.windowP_y = windowP_y;
    }

    public void setPushtype(String pushtype) {
        this.pushtype = pushtype;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppuserid(String appuserid) {
        this.appuserid = appuserid;
    }

    public void setValidfrom(String validfrom) {
        this.validfrom = validfrom;
    }

    public void setValidto(String validto) {
        this.validto = validto;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setStyle_type(String style_type) {
        this.style_type = style_type;
    }

    public void setStyle_src(String style_src) {
        this.style_src = style_src;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setP_x(int p_x) {
        this.p_x = p_x;
    }

    public void setP_y(int p_y) {
        this.p_y = p_y;
    }

    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }

    public void setHovertime(int hovertime) {
        this.hovertime = hovertime;
    }

    public void setPopup(int popup) {
        this.popup = popup;
    }

    public void setPopup_style(int popup_style) {
        this.popup_style = popup_style;
    }

    public void setShow_shimmer(int show_shimmer) {
        this.show_shimmer = show_shimmer;
    }

    public void setPrompttone(int prompttone) {
        this.prompttone = prompttone;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setShowStart(String showStart) {
        this.showStart = showStart;
    }

    public void setShowInterval(int showInterval) {
        this.showInterval = showInterval;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }

    public void setIcon_num(String icon_num) {
        this.icon_num = icon_num;
    }

    public void setPush_messagebox(int push_messagebox) {
        this.push_messagebox = push_messagebox;
    }

    public void setButton_visible(int button_visible) {
        this.button_visible = button_visible;
    }

    public void setTitle_visible(int title_visible) {
        this.title_visible = title_visible;
    }

    /**
     * The accessors use camel case (FontSizeTitle) while the field is fontsize_title; the other
     * three font accessors follow the same pattern, so search by field name will not find them.
     */
    public void setFontSizeTitle(String fontsize_title) {
        this.fontsize_title = fontsize_title;
    }

    public void setFontColorTitle(String fontcolor_title) {
        this.fontcolor_title = fontcolor_title;
    }

    public void setFontSizeDesc(String fontsize_desc) {
        this.fontsize_desc = fontsize_desc;
    }

    public void setFontColorDesc(String fontcolor_desc) {
        this.fontcolor_desc = fontcolor_desc;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setMessagetype(String messagetype) {
        this.messagetype = messagetype;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setNinePatch(boolean ninePatch) {
        this.ninePatch = ninePatch;
    }

    public void setBackgroundMd5(String backgroundMd5) {
        this.backgroundMd5 = backgroundMd5;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public int getId() {
        return id;
    }

    public String getMsgid() {
        return msgid;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppuserid() {
        return appuserid;
    }

    public String getValidfrom() {
        return validfrom;
    }

    public String getValidto() {
        return validto;
    }

    public int getStyle() {
        return style;
    }

    public String getStyle_type() {
        return style_type;
    }

    public String getStyle_src() {
        return style_src;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getP_x() {
        return p_x;
    }

    public int getP_y() {
        return p_y;
    }

    public int getTransparency() {
        return transparency;
    }

    public int getHovertime() {
        return hovertime;
    }

    public int getPopup() {
        return popup;
    }

    public int getPopup_style() {
        return popup_style;
    }

    public int getShow_shimmer() {
        return show_shimmer;
    }

    public int getPrompttone() {
        return prompttone;
    }

    public String getShowType() {
        return showType;
    }

    public String getShowStart() {
        return showStart;
    }

    public int getShowInterval() {
        return showInterval;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public String getIcon_num() {
        return icon_num;
    }

    public int getPush_messagebox() {
        return push_messagebox;
    }

    public int getButton_visible() {
        return button_visible;
    }

    public int getTitle_visible() {
        return title_visible;
    }

    public String getFontSizeTitle() {
        return fontsize_title;
    }

    public String getFontColorTitle() {
        return fontcolor_title;
    }

    public String getFontSizeDesc() {
        return fontsize_desc;
    }

    public String getFontColorDesc() {
        return fontcolor_desc;
    }

    public String getPushtype() {
        return pushtype;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getMessagetype() {
        return messagetype;
    }

    public String getBackground() {
        return background;
    }

    public boolean getNinePatch() {
        return ninePatch;
    }

    public String getBackgroundMd5() {
        return backgroundMd5;
    }

    public int getChannel() {
        return channel;
    }

    public int getSpeed() {
        return speed;
    }

    public int getLoop() {
        return loop;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show up in
     * getSourceList and in what save() writes.
     */
    public void setSourceList(ArrayList<MessageSourceBean> arrayList) {
        sourceList = arrayList;
    }

    /**
     * Returns null when no list has been set, so check for null before iterating.
     */
    public ArrayList<MessageSourceBean> getSourceList() {
        return sourceList;
    }

    public int getDisappearTime() {
        return this.disappearTime;
    }

    public void setDisappearTime(int disappearTime) {
        this.disappearTime = disappearTime;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTypeCustom() {
        return this.typeCustom;
    }

    public void setTypeCustom(int typeCustom) {
        this.typeCustom = typeCustom;
    }

    public String getTypeCustom_iconurl() {
        return this.typeCustom_iconurl;
    }

    public void setTypeCustom_iconurl(String typeCustom_iconurl) {
        this.typeCustom_iconurl = typeCustom_iconurl;
    }

    public int getRowid() {
        return rowid;
    }

    public void setRowid(int rowid) {
        this.rowid = rowid;
    }

    public String getAccuratePackage() {
        return this.accuratePackage;
    }

    public void setAccuratePackage(String accuratePackage) {
        this.accuratePackage = accuratePackage;
    }

    /**
     * Backed by the tvchannel field, which starts as ""; this pair is the only way to reach it.
     */
    public String getAccurateTvchannel() {
        return this.tvchannel;
    }

    public void setAccurateTvchannel(String tvchannel) {
        this.tvchannel = tvchannel;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    /**
     * Example: a stored value of 1 gives true, while 0, 2 or -1 all give false.
     */
    public boolean isWhiteMsg() {
        return isWhiteMsg == 1;
    }

    /**
     * Takes the raw int, so setter and getter differ in type: setWhiteMsg(1) reads back as true.
     */
    public void setWhiteMsg(int isWhiteMsg){
        this.isWhiteMsg = isWhiteMsg;
    }

    // Persist the attached sources before the message itself
    @Override
    public boolean save(){
        // A null list is skipped, so a message without sources saves alone; an empty list is still
        // passed to saveAll.
        if (sourceList != null){
            LitePal.saveAll(sourceList);
        }
        // The returned flag comes from super.save() alone; the result of saveAll for the sources
        // is not part of it.
        return super.save();
    }
}
