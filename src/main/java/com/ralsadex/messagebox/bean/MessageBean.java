/*
 * Mutable, serializable record of one message and how it is shown: validity window, priority and
 * repeat settings, popup and window geometry, fonts, scrolling and a list of source entries. Every
 * field is reached through a plain getter and setter, and isWhiteMsg is the only accessor that
 * converts its value. Some accessors use names unlike their fields, and several String fields
 * start as "" rather than null.
 */
package com.ralsadex.messagebox.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable lets the whole bean go through Java serialization; that works only if the element
 * type of sourceList is serializable too.
 */
public class MessageBean implements Serializable {

    /**
     * messagetype, type and pushtype are separate string fields with their own accessors; none is
     * derived from another, and each is null until set.
     */
    private String messagetype;

    private String type;

    /**
     * msgid is a String while id and rowid are ints; the three are set independently.
     */
    private String msgid;

    private int popup;

    private String appuserid;

    /**
     * validfrom and validto are kept as raw strings; nothing here parses or compares them, so
     * their format is whatever the caller stores.
     */
    private String validfrom;

    private String validto;

    /**
     * priority, showTimes and showInterval are plain ints with no bounds here; a fresh bean holds
     * 0 in each.
     */
    private int priority;

    private int showTimes;

    private int showInterval;

    /**
     * Null until setSourceList is called.
     */
    private ArrayList<MessageSourceBean> sourceList;

    private String appid;

    private int rowid;

    /**
     * These defaults mean getShowType, getShowStart, getTypeCustom_iconurl, getAccuratePackage,
     * getAccurateTvchannel and getBackgroundMd5 return "" rather than null on a fresh bean.
     * Callers can use String methods on them without a null check until a setter stores null.
     */
    private String showType = "";

    private String showStart = "";

    /**
     * Set to 0 explicitly, the same value an int field gets anyway.
     */
    private int typeCustom = 0;

    private String typeCustom_iconurl = "";

    private String accuratePackage = "";

    /**
     * Exposed as getAccurateTvchannel and setAccurateTvchannel, not under its own name.
     */
    private String tvchannel = "";

    /**
     * Read through getNinePatch rather than an is-prefixed getter.
     */
    private boolean ninePatch = false;

    private String backgroundMd5 = "";
    /**
     * Every field from here down has no initializer: ints start at 0 and Strings at null until a
     * setter runs.
     */
    private int id;
    private int channel;
    private int button_visible;
    private int title_visible;
    private int prompttone;
    private int mark;
    private int push_messagebox;
    private int popup_style;
    private String style_type;
    private String style_src;
    private String background;
    /**
     * width, height, p_x and p_y form one size-and-position set; windowWidth, windowHeight,
     * windowP_x and windowP_y below form a second, each with its own accessors.
     */
    private int width;
    private int height;
    private int transparency;
    private int p_x;
    private int p_y;

    /**
     * Sizes and colours are Strings, not numbers, so any conversion is left to the code that
     * applies them.
     */
    private String fontsize_desc;
    private String fontsize_title;
    private String fontcolor_desc;
    private String fontcolor_title;
    /**
     * loop, speed and hovertime are stored as given; nothing here enforces units or limits.
     */
    private int loop;
    private int speed;
    private int hovertime;
    private String icon_num;
    private String pushtype;
    /**
     * Stored as an int; isWhiteMsg() turns it into a boolean.
     */
    private int isWhiteMsg;
    private int disappearTime;
    private int style;
    private int windowWidth;
    private int windowHeight;
    private int windowP_x;
    private int windowP_y;

    private String errorMessage;

    public int getDisappearTime() {
        return disappearTime;
    }

    public void setDisappearTime(int disappearTime) {
        this.disappearTime = disappearTime;
    }

    /**
     * Only exactly 1 counts as true: 0, 2 or -1 all give false, and a fresh bean gives false
     * because the int starts at 0.
     */
    public boolean isWhiteMsg() {
        return isWhiteMsg == 1;
    }

    /**
     * Takes the raw int, so store 1 to make isWhiteMsg() return true.
     */
    public void setWhiteMsg(int whiteMsg) {
        isWhiteMsg = whiteMsg;
    }

    /**
     * The field is fontsize_title; the camel-case accessor name does not match it.
     */
    public String getFontSizeTitle() {
        return fontsize_title;
    }

    public void setFontSizeTitle(String fontsize_title) {
        this.fontsize_title = fontsize_title;
    }

    public int getWindowHeight() {
        return windowHeight;
    }

    public void setWindowHeight(int windowHeight) {
        this.windowHeight = windowHeight;
    }

    public int getWindowWidth() {
        return windowWidth;
    }

    public void setWindowWidth(int windowWidth) {
        this.windowWidth = windowWidth;
    }

    public int getWindowP_x() {
        return windowP_x;
    }

    public void setWindowP_x(int windowP_x) {
        this.windowP_x = windowP_x;
    }

    public int getWindowP_y() {
        return windowP_y;
    }

    public void setWindowP_y(int windowP_y) {
        this.windowP_y = windowP_y;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getButton_visible() {
        return button_visible;
    }

    public void setButton_visible(int button_visible) {
        this.button_visible = button_visible;
    }

    public int getTitle_visible() {
        return title_visible;
    }

    public void setTitle_visible(int title_visible) {
        this.title_visible = title_visible;
    }

    /**
     * Same naming split: fontsize_desc sits behind getFontSizeDesc, and the two font-colour fields
     * sit behind getFontColorTitle and getFontColorDesc.
     */
    public String getFontSizeDesc() {
        return fontsize_desc;
    }

    public void setFontSizeDesc(String fontsize_desc) {
        this.fontsize_desc = fontsize_desc;
    }

    public String getFontColorTitle() {
        return fontcolor_title;
    }

    public void setFontColorTitle(String fontcolor_title) {
        this.fontcolor_title = fontcolor_title;
    }

    public String getFontColorDesc() {
        return fontcolor_desc;
    }

    public void setFontColorDesc(String fontcolor_desc) {
        this.fontcolor_desc = fontcolor_desc;
    }

    public int getLoop() {
        return loop;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getHovertime() {
        return hovertime;
    }

    public void setHovertime(int hovertime) {
        this.hovertime = hovertime;
    }

    public String getIcon_num() {
        return icon_num;
    }

    public void setIcon_num(String icon_num) {
        this.icon_num = icon_num;
    }

    public String getPushtype() {
        return pushtype;
    }

    public void setPushtype(String pushtype) {
        this.pushtype = pushtype;
    }

    public String getMessagetype() {
        return messagetype;
    }

    public void setMessagetype(String messagetype) {
        this.messagetype = messagetype;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getPrompttone() {
        return prompttone;
    }

    public void setPrompttone(int prompttone) {
        this.prompttone = prompttone;
    }


    public int getPush_messagebox() {
        return push_messagebox;
    }

    public void setPush_messagebox(int push_messagebox) {
        this.push_messagebox = push_messagebox;
    }

    public int getPopup_style() {
        return popup_style;
    }

    public void setPopup_style(int popup_style) {
        this.popup_style = popup_style;
    }

    public String getStyle_type() {
        return style_type;
    }

    public void setStyle_type(String style_type) {
        this.style_type = style_type;
    }

    public String getStyle_src() {
        return style_src;
    }

    public void setStyle_src(String style_src) {
        this.style_src = style_src;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getTransparency() {
        return transparency;
    }

    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }

    public int getP_x() {
        return p_x;
    }

    public void setP_x(int p_x) {
        this.p_x = p_x;
    }

    public int getP_y() {
        return p_y;
    }

    public void setP_y(int p_y) {
        this.p_y = p_y;
    }


    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    /**
     * Returns the raw int; unlike isWhiteMsg it is not converted.
     */
    public int getPopup() {
        return popup;
    }

    public void setPopup(int popup) {
        this.popup = popup;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getAppuserid() {
        return appuserid;
    }

    public void setAppuserid(String appuserid) {
        this.appuserid = appuserid;
    }

    public String getValidfrom() {
        return validfrom;
    }

    public void setValidfrom(String validfrom) {
        this.validfrom = validfrom;
    }

    public String getValidto() {
        return validto;
    }

    public void setValidto(String validto) {
        this.validto = validto;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }

    public int getShowInterval() {
        return showInterval;
    }

    public void setShowInterval(int showInterval) {
        this.showInterval = showInterval;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * bean.
     */
    public ArrayList<MessageSourceBean> getSourceList() {
        return sourceList;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list change this bean.
     */
    public void setSourceList(ArrayList<MessageSourceBean> sourceList) {
        this.sourceList = sourceList;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getAccuratePackage() {
        return accuratePackage;
    }

    public void setAccuratePackage(String accuratePackage) {
        this.accuratePackage = accuratePackage;
    }

    /**
     * Reads the tvchannel field.
     */
    public String getAccurateTvchannel() {
        return tvchannel;
    }

    public void setAccurateTvchannel(String tvchannel) {
        this.tvchannel = tvchannel;
    }

    public int getRowid() {
        return rowid;
    }

    public void setRowid(int rowid) {
        this.rowid = rowid;
    }

    public boolean getNinePatch() {
        return ninePatch;
    }

    public void setNinePatch(boolean isNinePatch) {
        this.ninePatch = isNinePatch;
    }

    public String getBackgroundMd5() {
        return backgroundMd5;
    }

    public void setBackgroundMd5(String md5) {
        backgroundMd5 = md5;
    }

    public String getShowStart() {
        return showStart;
    }

    public void setShowStart(String showStart) {
        this.showStart = showStart;
    }

    public int getTypeCustom() {
        return typeCustom;
    }

    public void setTypeCustom(int typeCustom) {
        this.typeCustom = typeCustom;
    }

    public String getTypeCustom_iconurl() {
        return typeCustom_iconurl;
    }

    public void setTypeCustom_iconurl(String typeCustom_iconurl) {
        this.typeCustom_iconurl = typeCustom_iconurl;
    }

    /**
     * errorMessage has no default and starts null.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
