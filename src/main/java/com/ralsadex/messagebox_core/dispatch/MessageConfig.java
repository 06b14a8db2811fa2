/*
 * A process-wide singleton that keeps client settings in Preferences, one key per setting, with
 * fixed defaults. Each getter rereads its key on every call and refreshes the matching field. Each
 * setter updates the field and writes the key. The fields therefore mirror only the last value
 * read or written, and the stored preference decides what callers get. The read timeout and
 * heartbeat-reply flag keep no field and read through AppStatus.getContext() instead of a passed
 * Context.
 */
package com.ralsadex.messagebox_core.dispatch;

import android.content.Context;
import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.AppStatus;

public class MessageConfig {
    private static MessageConfig instance;

    /**
     * Synchronized lazy creation yields a single instance even if several threads ask for it first
     * at the same time.
     */
    public static synchronized MessageConfig getInstance() {
        if (instance == null) instance = new MessageConfig();
        return instance;
    }

    private String version;

    /**
     * 获取version
     */
    public String getVersion(Context context) {
        // Stored under "ver". Returns "0" until a version has been set.
        version = (String) Preferences.getValue(context, "ver", "0");
        return version;
    }

    /**
     * 设置version
     */

    public void setVersion(Context context, String version) {
        this.version = version;
        Preferences.putValue(context, "ver", version);
    }

    private String securityCode = "";

    /**
     * 获取消息通知发布安全码
     */
    public String getSecurityCode(Context context) {
        securityCode = (String) Preferences.getValue(context, "securitycode", "");
        return securityCode;
    }

    /**
     * 设置消息通知发布安全码。
     *
     * @param securityCode 安全码
     */

    public void setSecurityCode(Context context, String securityCode) {
        this.securityCode = securityCode;
        Preferences.putValue(context, "securitycode", securityCode);
    }

    private char encodeChar = 't';

    /**
     * 获取编码字符
     */
    public char getEncodeChar(Context context) {
        // The value is read back as a String and only its first character is used. An empty string
        // falls back to 't', the same as the default.
        String value = (String) Preferences.getValue(context, "encodechar", "t");
        if (TextUtils.isEmpty(value))
            encodeChar = 't';
        else
            encodeChar = value.charAt(0);
        return encodeChar;
    }

    /**
     * 设置编码字符
     */

    public void setEncodeChar(Context context, char encodeChar) {
        this.encodeChar = encodeChar;
        Preferences.putValue(context, "encodechar", encodeChar);
    }

    private int beatTime = 30;

    /**
     * 获取小心跳时间
     */
    public int getBeatTime(Context context) {
        // Stored under "beattim" with 30 as the default.
        beatTime = (int) Preferences.getValue(context, "beattim", 30);
        return beatTime;
    }

    /**
     * 设置小心跳时间
     */
    public void setBeatTime(Context context, int beatTime) {
        this.beatTime = beatTime;
        Preferences.putValue(context, "beattim", beatTime);
    }

    /**
     * Set time out read
     */
    public void setReadTimeout(Context context, int timeout) {
        Preferences.putValue(context, "readTimeout", timeout);
    }

    /**
     * Read timeout
     */
    public int getReadTimeout() {
        // Defaults to 180. It needs no Context argument because it reads through
        // AppStatus.getContext().
        return (int) Preferences.getValue(AppStatus.getContext(), "readTimeout", 180);
    }

    /**
     * Set whether reply heart information
     */
    public void setReplyHeart(Context context,boolean flag) {
        Preferences.putValue(context, "isReplyHeart", flag);
    }

    /**
     * Return the setting of whether to reply to the heartbeat
     */
    public  boolean  isReplyHeart() {
        // Defaults to false, and like getReadTimeout it uses AppStatus.getContext().
        return (boolean) Preferences.getValue(AppStatus.getContext(), "isReplyHeart", false);
    }

    private String reconnectInterval = "70/120/300";

    /**
     * 获取重连时间间隔，用/分割
     */
    public String getReconnectInterval(Context context) {
        // All intervals live in one string separated by "/". The default "70/120/300" lists three
        // values, and callers split and parse them.
        reconnectInterval = (String) Preferences.getValue(context, "reconnectInterval", "70/120/300");
        return reconnectInterval;
    }

    /**
     * 设置重连时间间隔，用/分割
     */
    public void setReconnectInterval(Context context, String interval) {
        this.reconnectInterval = interval;
        Preferences.putValue(context, "reconnectInterval", interval);
    }

    /**
     * Visibility flag stored as an int. The field starts at 0, but getDtvLive returns 1 when
     * nothing is stored, so only the getter's value is meaningful.
     */
    private int dtvLive;

    /**
     * 设置dtv直播时底部通知的可见性
     *
     * @param visible 可见性
     */
    public void setDtvLive(Context context, int visible) {
        dtvLive = visible;
        Preferences.putValue(context, "dtvlive", dtvLive);
    }

    /**
     * 获取dtv直播时底部通知的可见性
     */
    public int getDtvLive(Context context) {
        dtvLive = (int) Preferences.getValue(context, "dtvlive", 1);
        return dtvLive;
    }

    private int atvLive;

    /**
     * 获取atv直播时底部通知的可见性
     */
    public int getAtvLive(Context context) {
        // Defaults to 1 like the DTV flag, under its own "atvlive" key.
        atvLive = (int) Preferences.getValue(context, "atvlive", 1);
        return atvLive;
    }

    /**
     * 设置atv直播时底部通知的可见性
     *
     * @param visible 可见性
     */
    public void setAtvLive(Context context, int visible) {
        atvLive = visible;
        Preferences.putValue(context, "atvlive", atvLive);
    }

    private String noFocus = "";

    /**
     * 获取不抢占焦点的界面ActivityName
     */
    public String getNoFocus(Context context) {
        // Activity names are kept as one string, empty by default.
        noFocus = (String) Preferences.getValue(context, "nofocus", "");
        return noFocus;
    }

    /**
     * 设置不抢占焦点的界面ActivityName
     */

    public void setNoFocus(Context context, String noFocus) {
        this.noFocus = noFocus;
        Preferences.putValue(context, "nofocus", noFocus);
    }

    private String browser = "com.ralsadex.browser";

    /**
     * 获取客户端浏览器的包名
     */
    public String getBrowser(Context context) {
        // Defaults to the built-in browser package when no value is stored.
        browser = (String) Preferences.getValue(context, "browser", "com.ralsadex.browser");
        return browser;
    }

    /**
     * 设置客户端浏览器的包名
     */

    public void setBrowser(Context context, String browser) {
        this.browser = browser;
        Preferences.putValue(context, "browser", browser);
    }


    private int msgShowDelay;

    /**
     * 获取消息显示延时时间（客户端收到消息以后延时显示的时间）
     */
    public int getMsgShowDelay(Context context) {
        // Stored under "msgshowdelay" with 0 as the default.
        msgShowDelay = (int) Preferences.getValue(context, "msgshowdelay", 0);
        return msgShowDelay;
    }

    /**
     * 设置消息显示延时时间（客户端收到消息以后延时显示的时间）
     */

    public void setMsgShowDelay(Context context, int msgShowDelay) {
        this.msgShowDelay = msgShowDelay;
        Preferences.putValue(context, "msgshowdelay", msgShowDelay);
    }
}
