/*
 * Handles IQs pushed by the XMPP server. A push message is parsed through MessageDispatcher and
 * passed to the MessageListener given at construction, unless its type is C2DM, which is only
 * logged. An update IQ rewrites the stored MessageConfig settings and then asks XmppManager to
 * query categories again, so the category query is issued only after every setting has been
 * written.
 */
package com.ralsadex.messagebox_core.push;

import android.content.Context;

import com.ralsadex.messagebox_core.bean.MessageBean;
import com.ralsadex.messagebox_core.listener.MessageListener;
import com.ralsadex.messagebox_core.dispatch.Logger;
import com.ralsadex.messagebox_core.dispatch.MessageConfig;
import com.ralsadex.messagebox_core.dispatch.MessageDispatcher;
import com.ralsadex.messagebox_core.xmpp.IQ.PushMessageIQ;
import com.ralsadex.messagebox_core.xmpp.IQ.UpdateIQ;

public class PushIqHandler implements XmppIqListener {
    private Context context;
    /**
     * May be null; messages are then parsed but dropped with a log line.
     */
    private MessageListener messageCallback;

    public PushIqHandler(Context context, MessageListener messageCallback) {
        this.context = context;
        this.messageCallback = messageCallback;
    }

    @Override
    public void onPushMessage(PushMessageIQ pushMessageIq) {
        Logger.debug("***doMessage");
        String type = (String) pushMessageIq.getParams().get("type");
        //ajust cloud device msg
        if(type.equals("C2DM")){
            Logger.debug("***C2DM");

        }else {
            //handle nornal msg
            MessageBean msg = MessageDispatcher.parsePushMessage(pushMessageIq);

            if (null != msg) {
                if (null != messageCallback) {
                    messageCallback.onMessage(msg);

                } else {
                    Logger.debug("null = mMessageCallback");

                }
            } else {
                Logger.debug("null = messageBean");
            }
        }
    }

    @Override
    public void onUpdate(UpdateIQ pushMessageIq) {
        Logger.debug("***doUpdate:" + pushMessageIq.getSendTimeout());

        // The IQ's fields carry config values under other names: content holds the security code,
        // mode the encode char, sendTimeout the beat time, downloadUrl the no-focus setting,
        // maxRetries and interval the DTV and ATV live settings, intervals the reconnect interval,
        // updateMessage the browser, and priority the message show delay.
        MessageConfig.getInstance().setSecurityCode(context, pushMessageIq.getContent());
        MessageConfig.getInstance().setEncodeChar(context, pushMessageIq.getMode());
        MessageConfig.getInstance().setBeatTime(context, pushMessageIq.getSendTimeout());
        MessageConfig.getInstance().setNoFocus(context, pushMessageIq.getDownloadUrl());
        MessageConfig.getInstance().setDtvLive(context, pushMessageIq.getMaxRetries());
        MessageConfig.getInstance().setAtvLive(context, pushMessageIq.getInterval());
        MessageConfig.getInstance().setReconnectInterval(context, pushMessageIq.getIntervals());
        MessageConfig.getInstance().setBrowser(context, pushMessageIq.getUpdateMessage());
        MessageConfig.getInstance().setReadTimeout(context, pushMessageIq.getReadTimeout());
        MessageConfig.getInstance().setReplyHeart(context, pushMessageIq.isEnabled());
        MessageConfig.getInstance().setVersion(context, pushMessageIq.getVersion());
        MessageConfig.getInstance().setMsgShowDelay(context,pushMessageIq.getPriority());

        // 更新栏目
        XmppManager.getInstance().queryCategories();
    }
}
