/*
 * Lists the lowercase keys a message description can carry, covering message-level settings such
 * as style and geometry and source-level ones such as title, src, open_* and the button keys.
 * getMessageEnum maps a name in any letter case onto one of them.
 */
package com.ralsadex.messagebox_core.bean;

/**
 * Constants must stay all lowercase: getMessageEnum lowercases its input, so a constant with a
 * capital letter could never be matched.
 */
public enum MessageEnum {
    id,
    appid,
    appuserid,
    validfrom,
    validto,
    style,
    style_type,
    style_src,
    width,
    height,
    /**弹框的位置x*/
    p_x,
    /**弹框的位置y*/
    p_y,
    transparency,
    /**弹框浮动时间*/
    hovertime,
    /**是否自动弹出对话框*/
    popup,
    /**弹入动画*/
    popup_style,
    /**显示闪动*/
    show_shimmer,
    /**提示音*/
    prompttone,
    /**
     * These keys use underscores (show_type, show_start) while the matching MessageBean fields are
     * showType and showStart, so a key name is not always a field name.
     */
    show_type,
    show_start,
    show_interval,
    show_times,

    icon_num,
    push_messagebox,
    button_visible,
    title_visible,
    title,
    font_size_title,
    font_color_title,
    desc,
    font_size_desc,
    font_color_desc,
    src,
    src_md5,
    vcode,
    acode,
    ftype,
    coderate,
    resolution,
    open_type,
    open_url,
    open_url_md5,
    original_url,
    original_url_md5,
    open_appid,
    open_apptype,
    open_appforbd,
    open_package,
    open_activity,
    open_action,
    priority,
    messagetype,
    appdata,
    background,
    background_md5,
    /** 监测是否收到并下载成功*/
    monitoring_received,
    /** 监测是否阅读了*/
    monitoring_read,
    channel, //tv频道切换
    speed, //滚动速度
    loop, //是否循环
    pushtype,
    packages,
    tvchannel,
    v_width,
    v_height,
    offset_x,
    offset_y,
    disappear_time,
    use_browser,
    insrc,
    showinstatusbar,
    statusbar_icon,
    white_msg,
    button_cnt,
    button_first,
    button_second;


    /**
     * 按名称解析枚举值，名称先转为小写
     */
    public static MessageEnum getMessageEnum(String name) {
        // Example: "Style_Type" becomes "style_type" and resolves; a name that matches no constant
        // makes valueOf throw IllegalArgumentException, and a null name throws
        // NullPointerException before the lookup.
        return valueOf(name.toLowerCase());
    }
}
