/*
 * Runs as a sticky foreground service that receives pushed MessageBean objects through a listener
 * handed to XmppManager and reports each one. It then either opens the message's app source
 * directly, or saves the message, raises a notification, forwards it to DashboardExtManager and
 * queues it for a popup dialog. Queued messages sit on a stack that is written to JSON storage
 * after every change and reloaded in onCreate, so pending popups survive a restart. A Handler
 * drains the stack one message at a time: it holds off while media playback is active, waits out a
 * configured delay after startup, filters each message through shouldShow, and moves on when the
 * current dialog is dismissed. Separate broadcast listeners follow connectivity to reconnect or
 * disconnect the push connection, toggle a status hint dialog, and store the no-disturb setting
 * that shouldShow reads.
 */
package com.ralsadex.messagebox_core.service;

import dashboard.ext.ActionType;
import dashboard.ext.DashboardExtManager;
import dashboard.ext.MessageOptionCallback;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import bi.com.tcl.bi.DataReport;

import com.google.gson.reflect.TypeToken;
import com.ralsadex.ff.component.utils.common.JsonUtils;
import com.ralsadex.ff.component.utils.common.LogFactory;
import com.ralsadex.messagebox_core.R;
import com.ralsadex.messagebox_core.api.UrlConst;
import com.ralsadex.messagebox_core.bean.MessageBean;
import com.ralsadex.messagebox_core.bean.MessageSourceBean;
import com.ralsadex.messagebox_core.bean.XmppState;
import com.ralsadex.messagebox_core.dispatch.AppUtils;
import com.ralsadex.messagebox_core.dispatch.DataReporter;
import com.ralsadex.messagebox_core.dispatch.DeviceInfo;
import com.ralsadex.messagebox_core.dispatch.HttpConfig;
import com.ralsadex.messagebox_core.dispatch.Logger;
import com.ralsadex.messagebox_core.dispatch.MessageConfig;
import com.ralsadex.messagebox_core.dispatch.MessageDispatcher;
import com.ralsadex.messagebox_core.dispatch.Preferences;
import com.ralsadex.messagebox_core.dispatch.MessageUtils;
import com.ralsadex.messagebox_core.listener.MessageListener;
import com.ralsadex.messagebox_core.notification.NotificationHelper;
import com.ralsadex.messagebox_core.notification.NotificationReceiver;
import com.ralsadex.messagebox_core.receiver.PopWindowReceiver;
import com.ralsadex.messagebox_core.provider.MessageProvider;
import com.ralsadex.messagebox_core.view.ImageDialog;
import com.ralsadex.messagebox_core.view.MessageBoxDialog;
import com.ralsadex.messagebox_core.view.StateHintDialog;
import com.ralsadex.messagebox_core.push.XmppManager;
import com.ralsadex.messagebox_core.status.model.ForegroundApp;
import com.ralsadex.uicompat.util.UiCompatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.litepal.LitePal;
import org.ralsadex.ttvs.BaseService;
import org.ralsadex.ttvs.BroadcastListener;
import org.ralsadex.ttvs.BroadcastManager;

import system.util.SystemPropertyUtil;

public class MessageService extends BaseService {

    /**
     * Handler message codes. SHOW_DIALOG pops and tries to show the top queued message.
     * CHECK_VIDEO_ACTIVE rechecks playback while messages are waiting.
     */
    private static final int SHOW_DIALOG = 1;
    private static final int CHECK_VIDEO_ACTIVE = 4;

    /**
     * Only one popup is kept at a time; showDialog dismisses a dialog that is still showing before
     * replacing it.
     */
    private MessageBoxDialog messageDialog;

    /**
     * 等待显示的消息
     */
    private Stack<MessageBean> messageStack = new Stack<>();

    /**
     * True only while sessionsListener is registered. The register and remove methods use it to
     * avoid adding or removing twice, and onMessage uses it to tell whether a wait-for-playback
     * cycle is already running.
     */
    private boolean mediaListenerRegistered = false;


    /**
     * Fetched lazily in sendToDashboard; it stays null, and forwarding is skipped, while
     * getInstance keeps throwing.
     */
    private DashboardExtManager dashboardManager;

    /**
     * Every branch returns false, so Handler.Callback reports the message as unhandled and the
     * Handler's own handleMessage also runs. Each reschedule first removes the pending message of
     * the same code, so at most one of each is queued.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_DIALOG:
                    // While something is playing, nothing is popped. With an empty stack there is
                    // nothing to wait for, so the session listener is dropped. Otherwise the
                    // listener is registered and a recheck is booked in 60 seconds.
                    if (MessageUtils.isPlaybackActive(MessageService.this)) {
                        if (messageStack.empty()) {
                            removeMediaSessionListener();
                            return false;
                        }
                        registerMediaSessionListener();
                        handler.removeMessages(CHECK_VIDEO_ACTIVE);
                        handler.sendEmptyMessageDelayed(CHECK_VIDEO_ACTIVE, 60 * 1000);
                        return false;
                    }
                    if (messageStack.empty()) {
                        Logger.debug("MessageBean stack is null");
                        return false;
                    }
                    // The message is popped and the stack persisted right away. A message rejected
                    // by shouldShow below is not pushed back, so it is dropped from the popup
                    // queue.
                    final MessageBean messageBean = messageStack.pop();
                    saveMessageStack();
                    // Time since the value stored under startTime, read with a default of 0L; with
                    // no stored value this is the whole elapsedRealtime.
                    long startDuration = SystemClock.elapsedRealtime() - (long) Preferences.getValue(MessageService.this, "startTime", 0L);
                    Logger.debug("startDuration:" + startDuration);

                    if (shouldShow(messageBean)) {
                        int delay = MessageConfig.getInstance().getMsgShowDelay(MessageService.this);
                        Logger.debug("delay:" + delay);
                        long delayTime = delay * 1000;
                        // Example: a configured delay of 10 gives delayTime 10000 ms; with
                        // startDuration 4000 ms the message is pushed back and SHOW_DIALOG retried
                        // after 6000 ms. With delay 0, or once startDuration reaches delayTime,
                        // the dialog is shown now.
                        if (delay > 0 && delayTime > startDuration) {
                            messageStack.push(messageBean);
                            saveMessageStack();
                            handler.removeMessages(SHOW_DIALOG);
                            handler.sendEmptyMessageDelayed(SHOW_DIALOG, delayTime - startDuration);
                            break;
                        }
                        showDialog(messageBean);
                    } else {
                        Logger.debug("do not show dialog");
                    }
                    break;
                case CHECK_VIDEO_ACTIVE:
                    // No waiting messages ends the cycle by dropping the session listener, so
                    // playback changes stop triggering checks.
                    if (messageStack.empty()) {
                        Logger.debug("no message need to show, stop check");
                        if (mediaListenerRegistered) {
                            removeMediaSessionListener();
                        }
                    } else if (MessageUtils.isPlaybackActive(MessageService.this)) {
                        // Still playing: poll again in 60 seconds, in addition to checks triggered
                        // by session changes.
                        Logger.debug("video is playing, delay 60s");
                        handler.removeMessages(CHECK_VIDEO_ACTIVE);
                        handler.sendEmptyMessageDelayed(CHECK_VIDEO_ACTIVE, 60 * 1000);
                    } else {
                        // Playback has stopped; SHOW_DIALOG waits 5 seconds and then checks
                        // playback again itself before popping.
                        Logger.debug("no video is playing, delay 5s to check again");
                        handler.removeMessages(SHOW_DIALOG);
                        handler.sendEmptyMessageDelayed(SHOW_DIALOG, 5 * 1000);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Entry point for every pushed message: XmppManager calls onMessage with the parsed bean after
     * init in onCreate.
     */
    private MessageListener listener = new MessageListener() {
        @Override
        public void onMessage(MessageBean messageBean) {
            // Receipt is reported to XmppManager and DataReporter before any filtering, so even
            // messages that are never shown are reported.
            XmppManager.getInstance().queueReport(messageBean.getMsgid());
            DataReporter.reportMessageStatus("1", messageBean.getMsgid());
            // Channel 1 messages whose first source opens an app are opened directly. They are not
            // saved, notified, queued or sent to the dashboard.
            if (messageBean.getChannel() == 1 && "app".equals(messageBean.getSourceList().get(0).getOpen_type())) {
                AppUtils.openMessageSource(MessageService.this, messageBean.getSourceList().get(0));
            } else {
                pushMessage(messageBean);
                // Messages with showType "repeat" are never queued for a popup, and pushMessage
                // also returns early for them. They still reach sendToDashboard below.
                if ("repeat".equals(messageBean.getShowType())) {
                    Logger.debug("repeat.equals(messageBean.getShowType())");
                } else {
                    Logger.debug("messageBean.getId():" + messageBean.getId());
                    messageStack.push(messageBean);
                    saveMessageStack();
                    // If the media listener is registered and a SHOW_DIALOG or CHECK_VIDEO_ACTIVE
                    // is pending, a wait cycle is running and will pop the new message later.
                    // Otherwise SHOW_DIALOG is posted to run as soon as the handler's queue gets
                    // to it.
                    if (mediaListenerRegistered
                            && (handler.hasMessages(SHOW_DIALOG)
                            || handler.hasMessages(CHECK_VIDEO_ACTIVE))) {
                        Logger.debug("has SHOW_DIALOG message, no need to send again");
                    } else {
                        handler.removeMessages(SHOW_DIALOG);
                        handler.sendEmptyMessage(SHOW_DIALOG);
                    }

                }
                // Every message not opened directly is forwarded here, whether or not it is queued
                // for a popup.
                sendToDashboard(messageBean);
            }
        }

        // 发送到Dashboard
        private void sendToDashboard(final MessageBean messageBean) {

            // The manager is fetched on first use and retried on later calls if an earlier attempt
            // threw.
            if (dashboardManager == null) {
                try {
                    dashboardManager = DashboardExtManager.getInstance(getApplicationContext());
                } catch (Exception e) {
                    Logger.error("sendToDashboard DashboardExtManager init error:" + e);
                }
            }

            if (dashboardManager == null) {
                Logger.error("sendToDashboard DashboardExtManager ==null");
                return;
            }

            // Only the first source entry is used below, so a message without sources cannot be
            // forwarded.
            if (messageBean == null || messageBean.getSourceList() == null || messageBean.getSourceList().size() == 0) {
                Logger.error("messageBean or MessageSourceBean is empty when try to send to dashboard");
                return;
            }

            // newCall receives the source title as its first argument and the source description
            // as its second. The message id is used as the package name, and validfrom and validto
            // are parsed as longs.
            MessageSourceBean messageSourceBean = messageBean.getSourceList().get(0);
            String open_type = messageSourceBean.getOpen_type();
            String open_url = messageSourceBean.getOpen_url();
            String title = messageSourceBean.getDesc();
            String action = messageSourceBean.getTitle();
            String image = messageSourceBean.getSrc();
            String type = messageBean.getType();

            // The same launch intent, built with the flag true, is attached to every dashboard
            // call type below.
            Intent intent = MessageDispatcher.buildIntent(getApplicationContext(), messageBean, true);


            //1. open to an app
            if ("app".equals(open_type) || "game".equals(open_type)) {
                Logger.debug("a message to open an app");
                try {
                    // A validfrom or validto that is not a number makes parseLong throw, which the
                    // catch logs, and the entry is not inserted. The same holds in every branch
                    // below.
                    DashboardExtManager.DashboardCall call = dashboardManager.newCall(action, title, Long.parseLong(messageBean.getValidfrom()));
                    call.setPackageName(messageBean.getMsgid());
                    call.setTimeout(Long.parseLong(messageBean.getValidto()));
                    call.asActivity(ActionType.ACTION_TYPE_ACTIVITY, intent).insert(new MessageOptionCallback() {
                        @Override
                        public void handleOption(boolean b) {
                            Logger.debug("insert message: " + messageBean.getId() + " result : " + b);
                        }
                    });
                } catch (Exception e) {
                    Logger.error("insert message: " + messageBean.getId() + " error : \n");
                    Logger.error(e.toString());
                }
            }
            //2. open to a url
            else if ("normal".equals(open_type)) {
                // Image-like types whose URL has an image extension, compared in lower case,
                // become an activity entry. For example, type "image" with a URL ending ".PNG"
                // matches ".png". Other "normal" messages fall through to the media or browser
                // branches.
                if (("image".equals(type) || "cartoon".equals(type) || "gifcaption".equals(type)) && !TextUtils.isEmpty(open_url) && (open_url.toLowerCase().endsWith(".jpg") || open_url.toLowerCase().endsWith(".jpeg") || open_url.toLowerCase().endsWith(".png") || open_url.toLowerCase().endsWith(".gif"))) {
                    try {
                        DashboardExtManager.DashboardCall call = dashboardManager.newCall(action, title, Long.parseLong(messageBean.getValidfrom()));
                        call.setPackageName(messageBean.getMsgid());
                        call.setTimeout(Long.parseLong(messageBean.getValidto()));
                        call.asActivity(ActionType.ACTION_TYPE_ACTIVITY, intent).insert(new MessageOptionCallback() {
                            @Override
                            public void handleOption(boolean b) {
                                Logger.debug("insert message: " + messageBean.getId() + " result : " + b);
                            }
                        });
                    } catch (Exception e) {
                        Logger.error("insert message: " + messageBean.getId() + " error : \n");
                        Logger.error(e.toString());
                    }
                } else if ("audio".equals(type) || "video".equals(type) || "svideo".equals(type)) {
                    try {
                        DashboardExtManager.DashboardCall call = dashboardManager.newCall(action, title, Long.parseLong(messageBean.getValidfrom()));
                        call.setPackageName(messageBean.getMsgid());
                        call.setTimeout(Long.parseLong(messageBean.getValidto()));
                        call.asActivity(ActionType.ACTION_TYPE_ACTIVITY, intent).insert(new MessageOptionCallback() {
                            @Override
                            public void handleOption(boolean b) {
                                Logger.debug("insert message: " + messageBean.getId() + " result : " + b);
                            }
                        });
                    } catch (Exception e) {
                        Logger.error("insert message: " + messageBean.getId() + " error : \n");
                        Logger.error(e.toString());
                    }
                } else {
                    // Any other "normal" message is inserted with asService and a null action
                    // type, rather than as an activity.
                    Logger.debug("open the url use browser");
                    try {
                        DashboardExtManager.DashboardCall call = dashboardManager.newCall(action, title, Long.parseLong(messageBean.getValidfrom()));
                        call.setPackageName(messageBean.getMsgid());
                        call.setTimeout(Long.parseLong(messageBean.getValidto()));
                        call.asService(null, intent).insert(new MessageOptionCallback() {
                            @Override
                            public void handleOption(boolean b) {
                                Logger.debug("insert message: " + messageBean.getId() + " result : " + b);
                            }
                        });

                    } catch (Exception e) {
                        Logger.error("insert message: " + messageBean.getId() + " error : \n");
                        Logger.error(e.toString());
                    }
                }

            }
            //3. text or image without a specific way to open
            else if ("none".equals(open_type) || TextUtils.isEmpty(open_type)) {
                // An open type of "none", null or empty is handled here. Only "text" and
                // image-like types are inserted; any other type, or an unlisted open type, is not
                // forwarded.
                Logger.debug("a message has no specific method to open");
                if ("text".equals(type)) {
                    Logger.debug("a message has no specific method to open -> text");
                    try {
                        DashboardExtManager.DashboardCall call = dashboardManager.newCall(action, title, Long.parseLong(messageBean.getValidfrom()));
                        call.setPackageName(messageBean.getMsgid());
                        call.setTimeout(Long.parseLong(messageBean.getValidto()));
                        // Text-only messages are inserted with asQuery and carry no intent.
                        call.asQuery().insert(new MessageOptionCallback() {
                            @Override
                            public void handleOption(boolean b) {
                                Logger.debug("insert message: " + messageBean.getId() + " result : " + b);
                            }
                        });
                    } catch (Exception e) {
                        Logger.error("insert message: " + messageBean.getId() + " error : \n");
                        Logger.error(e.toString());
                    }
                } else if ("image".equals(type) || "cartoon".equals(type) || "gifcaption".equals(type)) {
                    Logger.debug("a message has should opened by a dialog -> img");
                    try {
                        DashboardExtManager.DashboardCall call = dashboardManager.newCall(action, title, Long.parseLong(messageBean.getValidfrom()));
                        call.setPackageName(messageBean.getMsgid());
                        call.setTimeout(Long.parseLong(messageBean.getValidto()));
                        // Image-like messages without an open type use ACTION_TYPE_BROADCAST with
                        // the same intent.
                        call.asActivity(ActionType.ACTION_TYPE_BROADCAST, intent).insert(new MessageOptionCallback() {
                            @Override
                            public void handleOption(boolean b) {
                                Logger.debug("insert message: " + messageBean.getId() + " result : " + b);
                            }
                        });
                    } catch (Exception e) {
                        Logger.error("insert message: " + messageBean.getId() + " error : \n");
                        Logger.error(e.toString());
                    }
                }
            }
        }

    };

    /**
     * Registered only while messages wait on playback. Any change in active media sessions
     * triggers an immediate playback recheck.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private MediaSessionManager.OnActiveSessionsChangedListener sessionsListener = new MediaSessionManager.OnActiveSessionsChangedListener() {
        @Override
        public void onActiveSessionsChanged(@Nullable List<MediaController> controllers) {
            Logger.debug("onActiveSessionsChanged");
            // The showing-dialog test only logs; the recheck is posted in every case.
            if (messageDialog != null && messageDialog.isShowing()) {
                Logger.debug("messageDialog is showing");
            }
            // Replaces any pending 60-second recheck with an immediate one.
            handler.removeMessages(CHECK_VIDEO_ACTIVE);
            handler.sendEmptyMessage(CHECK_VIDEO_ACTIVE);
        }
    };

    /**
     * Zero means not yet measured; showDialog fills both fields on first use and reuses them
     * afterwards.
     */
    private int screenWidth;
    private int screenHeight;

    private NotificationReceiver notificationReceiver;
    private PopWindowReceiver dialogReceiver;
    /**
     * Created on the first request to show it, then reused for later show and dismiss requests.
     */
    private StateHintDialog hintView;

    public MessageService() {
        super(MessageService.class.getSimpleName(), MessageService.class.getName());
    }

    /**
     * Decides whether a message may pop up. Checks run in order and the first failing one returns
     * false. The only other results are the cartoon and svideo source test and the final true.
     */
    private boolean shouldShow(MessageBean messageBean) {
        ForegroundApp topAppInfo = AppUtils.getTopAppInfo(this);
        if (topAppInfo != null) {
            String topPackage = topAppInfo.getPackageName();
            // No popup while this app's own package is in the foreground.
            if ((topPackage != null) && (MessageUtils.getAppPackageName(this).equals(topPackage))) {
                Logger.debug("curPackage->Messagebox cannot show");
                return false;
            }
        }

        // No-disturb mode, stored by the get_configuration broadcast, blocks every message except
        // white-listed ones.
        boolean isNoDisturb = (boolean) Preferences.getValue(this, "noDisturbMode", false);
        Logger.debug("isNoDisturb/isWhiteMsg->" + isNoDisturb + "/" + messageBean.isWhiteMsg());

        if (isNoDisturb && !messageBean.isWhiteMsg()) {
            Logger.debug("isNoDisturb&is not WhiteMsg->Messagebox cannot show");
            return false;
        }
        // A popup value of 0 marks a message that must never pop up.
        if (messageBean.getPopup() == 0) {
            Logger.debug("messageBean.getPopup() == 0->Messagebox cannot show");
            return false;
        }
        // This reads an Android system property. The default is "off".
        if ("on".equals(SystemPropertyUtil.get("sys.scan.state", "off"))) {
            Logger.debug("search channel->Messagebox cannot show");
            return false;
        }
        // The no-focus test runs only when a source exists, using its open type.
        if(messageBean.getSourceList().size() > 0 && MessageDispatcher.isSingleNoFocusMatch(this, messageBean.getSourceList().get(0).getOpen_type())){
            Logger.debug("isNofocus true");
            return false;
        }
        // When MessageDispatcher.isTvSourceEligible returns true, the message is not shown.
        if(MessageDispatcher.isTvSourceEligible(this)){
            Logger.debug("isNoSource true");
            return false;
        }

        // Messages with push type "accurate" are shown only if isTargetedAtDevice accepts them for
        // this device.
        if ( ("accurate".equals(messageBean.getPushtype())) && (!MessageDispatcher.isTargetedAtDevice(this, messageBean))) {
            Logger.debug("accurate true");
            return false;
        }
        // Cartoon and svideo messages are shown only when their first source has an original URL.
        // This returns before the html5 test below.
        if ("cartoon".equals(messageBean.getType()) || "svideo".equals(messageBean.getType())) {
            String src = messageBean.getSourceList().get(0).getOriginal_url();
            Logger.debug("cartoon src:" + src);
            return !TextUtils.isEmpty(src);
        }
	// html5 messages never pop up.
	if ("html5".equals(messageBean.getType())) {
            Logger.debug("messageBean.getType() html5" );
            return false;
        }
        return true;
    }

    /**
     * Sets up logging, reporting, the database and HTTP. It is called first in onCreate, before
     * the message listener is handed to XmppManager.
     */
    private void initServices() {
        // Debug and info logging are on only when this system property is exactly "true"; any
        // other value, including the default, turns both off.
        String lOGTAG = SystemPropertyUtil.get("persist.sys.messagebox.log", "");
        if("true".equals(lOGTAG)){
            Logger.debugEnabled=true;
            Logger.infoEnabled=true;
        }else{
            Logger.debugEnabled=false;
            Logger.infoEnabled=false;
        }
        UiCompatUtils.init(getApplication(), 50);
        try {
            // A failure to initialise DataReport is printed and ignored, so the rest of setup
            // still runs.
            DataReport.setContext(getApplicationContext()).setArea("OVERSEA").setDebug(UrlConst.isDebug).init();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // LitePal is initialised and given its AES key here, before the listener that saves
        // messages is installed.
        LitePal.initialize(getApplicationContext());

        String dbkey=MessageUtils.hmacSha256Hex("msgDataKey","msgDataBaseKey");
        // If the derived key comes back empty, the literal key string is used instead.
        dbkey = TextUtils.isEmpty(dbkey) ? "msgDataKey" : dbkey;
        LitePal.aesKey(dbkey);
        HttpConfig.initialize(this);

        // 系统授权
        MessageUtils.isSystemAuthorized(this);


    }

    /**
     * Adds sessionsListener at most once. The component passed is this service.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void registerMediaSessionListener() {
        if (mediaListenerRegistered) {
            return;
        }
        mediaListenerRegistered = true;
        Logger.debug("registerMediaSessionListener");
        MediaSessionManager mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        mediaSessionManager.addOnActiveSessionsChangedListener(sessionsListener, new ComponentName(getApplicationContext(), MessageService.class));
    }

    /**
     * Safe to call when nothing is registered; the flag makes it a no-op, which onDestroy relies
     * on.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void removeMediaSessionListener() {
        if (!mediaListenerRegistered) {
            return;
        }
        mediaListenerRegistered = false;
        Logger.debug("removeMediaSessionListener");
        MediaSessionManager mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        mediaSessionManager.removeOnActiveSessionsChangedListener(sessionsListener);
    }

    /**
     * Writes the whole stack as JSON under message_not_displayed. It is called after every push
     * and pop so that onCreate can restore exactly the messages still waiting.
     */
    private void saveMessageStack() {
        LogFactory.getInstance("message_stack", Context.MODE_PRIVATE).put("message_not_displayed", JsonUtils.toJson(messageStack));
    }

    /**
     * Stores a message in the message box and raises its notification, depending on
     * push_messagebox.
     */
    private void pushMessage(MessageBean messageBean) {
        // html5 and "repeat" messages are neither saved nor notified.
        if ("html5".equals(messageBean.getType())) {
            return;
        }

        if ("repeat".equals(messageBean.getShowType())) {
            Logger.debug("repeat.equals(messageBean.getShowType())");
            return;
        }
        // Value 0: always saved, both content URIs notified, and a notification shown. Value 1
        // with at least one source: the same, with one exception below. Any other value: nothing.
        int push = messageBean.getPush_messagebox();
        Logger.debug("pushMessage:" + push);
        if (0 == push) {
             messageBean.save();
            //update message badge when receiving message push
            Logger.debug("notifyChange11111:");
            try{
                // Observers of both provider URIs are told about the new message so they can
                // refresh their unread counts. Each notify is caught separately so that a failure
                // on one does not skip the other or the notification.
                getContentResolver().notifyChange(MessageProvider.messageUri,null);
            }catch(Exception e){
                Logger.debug("notifyChange MESSAGE_URI unreadMsg2 Exception:" + e);
            }

            try{
                getContentResolver().notifyChange(MessageProvider.messageTtvsUri,null);
            }catch(Exception e){
                Logger.debug("notifyChange MESSAGE_TTVS_URI unreadMsg2 Exception:" + e);
            }

            NotificationHelper.getInstance().showNotification(this, messageBean);
            return;
        }
        if ((1 != push) || (messageBean.getSourceList().size() <= 0)) {
            return;
        }
        // A value-1 message whose first source has open type "none" and that passes shouldShow is
        // not stored. It is expected to appear only as the popup queued in onMessage.
        if ("none".equals(messageBean.getSourceList().get(0).getOpen_type()) && shouldShow(messageBean)) {
            return;
        }
        messageBean.save();

        //update message badge when receiving message push
        Logger.debug("notifyChange2222222:");
        try{
            getContentResolver().notifyChange(MessageProvider.messageUri,null);
        }catch(Exception e){
            Logger.debug("notifyChange MESSAGE_URI unreadMsg3 Exception:" + e);
        }

        try{
            getContentResolver().notifyChange(MessageProvider.messageTtvsUri,null);
        }catch(Exception e){
            Logger.debug("notifyChange MESSAGE_TTVS_URI unreadMsg3 Exception:" + e);
        }

        NotificationHelper.getInstance().showNotification(this, messageBean);
    }

    /**
     * Builds and shows the popup for one message. Its dismiss listener is what moves the queue on
     * to the next message.
     */
    private void showDialog(MessageBean messageBean) {
        // Screen size is measured once. If no WindowManager is available, 1920 by 1080 is assumed.
        if (screenWidth == 0) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(outMetrics);
                screenWidth = outMetrics.widthPixels;
                screenHeight = outMetrics.heightPixels;
            } else {
                screenWidth = 1920;
                screenHeight = 1080;
            }
        }
        // Scales the bean to the measured screen before the dialog is built from it.
        MessageDispatcher.scaleBeanToScreen(screenWidth, screenHeight, messageBean);
        int style = messageBean.getStyle();


        // Only styles 1, 2 and 4 get a dialog; any other style is logged and the message is
        // dropped.
        if (style == 1 || style == 2 || style == 4 ) {
            if (messageDialog != null && messageDialog.isShowing()) {
                messageDialog.dismiss();
            }
            messageDialog = new MessageBoxDialog(this, messageBean);

            // When the dialog closes, SHOW_DIALOG is posted again if messages remain, so popups
            // are shown one after another.
            messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (messageStack.empty()) {
                        Logger.debug("message dialog dismiss, no message need to show");
                    } else {
                        Logger.debug("message dialog dismiss, start show next");
                        handler.removeMessages(SHOW_DIALOG);
                        handler.sendEmptyMessage(SHOW_DIALOG);
                    }
                }
            });
            messageDialog.show();
        } else {
            Logger.debug("该消息的窗体样式无法处理，请检查窗体样式设置。");
        }
    }

    /**
     * Keeps the service in the foreground with an ongoing, non-clearable notification.
     */
    private void startForegroundNotification() {
        NotificationManager nm = (NotificationManager) getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        //更新前台通知
        Notification notification = null;
        // From Android O a notification channel is required, so channel "1000" is created with low
        // importance before building.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel
                    ("1000", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            // If NotificationManager is null on O or later, no notification is built and
            // startForeground is not called.
            if (nm != null) {
                nm.createNotificationChannel(channel);
                Notification.Builder builder = new Notification.Builder(this, "1000")
                        .setChannelId("1000");
                notification = builder.build();
            }
        } else {
            notification = new Notification();
        }
        if (notification != null) {
            // The flags end up as ONGOING_EVENT, NO_CLEAR and FOREGROUND_SERVICE. With andNotFlags
            // 0, ~0 has every bit set, so the final AND clears nothing.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            notification.flags |= Notification.FLAG_NO_CLEAR;
            //orFlags表示原始Notification状态被增加的flags
            int orFlags = Notification.FLAG_FOREGROUND_SERVICE;
            //andNotFlags表示原始Notification状态被删除的flags
            int andNotFlags = 0;
            //原始notification的flags重新设置
            notification.flags = (notification.flags | orFlags)&(~andNotFlags);
            this.startForeground(10000, notification); //设置为forground服务
        }
    }

    /**
     * Order matters here: services and logging first, then the foreground notification, then the
     * push listener, then the broadcast listeners, and last the restoring of saved popups.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("****onCreate");
        // Must run before XmppManager.init, since messages delivered to the listener are saved to
        // the LitePal database.
        initServices();
        startForegroundNotification();
        MessageConfig.getInstance();
        // 开启推送功能(初始化引擎)
        XmppManager.getInstance().init(getApplicationContext(), listener);

        // One listener handles connectivity changes, hint dialog visibility and configuration
        // requests.
        List<String> connectivityIntentFilterList = new ArrayList<>();
        connectivityIntentFilterList.add(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityIntentFilterList.add("com.android.tcl.messagebox.changeHintMessageVisible");
        connectivityIntentFilterList.add("com.ralsadex.messagebox.get_configuration");
        BroadcastManager.getInstance().register(connectivityIntentFilterList, connectivityReceiver);

        notificationReceiver = new NotificationReceiver();

        List<String> notificationIntentFilterList = new ArrayList<>();
        notificationIntentFilterList.add("com.ralsadex.messagebox.clicknotification");
        notificationIntentFilterList.add("com.ralsadex.messagebox.cancelnotification");
        BroadcastManager.getInstance().register(notificationIntentFilterList, notificationReceiver);

        dialogReceiver = new PopWindowReceiver();
        List<String> dialogIntentFilterList = new ArrayList<>();
        dialogIntentFilterList.add("com.ralsadex.messagebox.dialog");
        BroadcastManager.getInstance().register(dialogIntentFilterList, dialogReceiver);

        // Restores popups that were still queued when the service last stopped.
        String msgStr = LogFactory.getInstance("message_stack", Context.MODE_PRIVATE).getString("message_not_displayed", "");
        if(!TextUtils.isEmpty(msgStr)){
            try {
                Logger.debug("read MessageBean stack");
                // Gson needs the TypeToken to rebuild MessageBean elements rather than generic
                // maps. If parsing fails, the queue starts empty.
                messageStack = (Stack<MessageBean>) JsonUtils.fromJson(msgStr, new TypeToken<Stack<MessageBean>>() {}.getType());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("read MessageBean stack error");
                messageStack = new Stack<>();
            }
            Logger.debug("some message not show because video is playing, try to start show");
            // Posted for any non-empty saved string. A restored empty stack is handled by the
            // empty checks in the handler.
            handler.removeMessages(SHOW_DIALOG);
            handler.sendEmptyMessage(SHOW_DIALOG);
        }

    }

    /**
     * Unregisters the listeners and clears pending handler work. The persisted stack is left as it
     * is for the next onCreate.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (connectivityReceiver != null) {
            BroadcastManager.getInstance().unregister(connectivityReceiver);
        }
        if (notificationReceiver != null) {
            BroadcastManager.getInstance().unregister(notificationReceiver);
        }
        if (dialogReceiver != null) {
            BroadcastManager.getInstance().unregister(dialogReceiver);
        }
        // Safe even if the listener was never registered, because of the mediaListenerRegistered
        // guard.
        removeMediaSessionListener();

        // Pending CHECK_VIDEO_ACTIVE and SHOW_DIALOG messages are removed; onCreate restores the
        // saved stack and posts SHOW_DIALOG again.
        handler.removeMessages(CHECK_VIDEO_ACTIVE);
        if (handler.hasMessages(SHOW_DIALOG)) {
            handler.removeMessages(SHOW_DIALOG);
        }

    }

    /**
     * Each start tries to bring up the push connection and may show an image popup. The service
     * always asks to be restarted if killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("****onStartCommand intent:" + intent);
        // A null intent returns early, before the push connection is checked or started.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // Connects only when not already connected and the network is available; otherwise it only
        // logs.
        if (!(XmppManager.getInstance().isConnected())) {
            if (DeviceInfo.isNetworkAvailable(this)) {
                XmppManager.getInstance().connect();
            } else {
                Logger.debug("****onStartCommand net disconnect");
            }
        } else {
            Logger.debug("****onStartCommand xmpp is connected");
        }

        String action = "";
        try {
            action = intent.getAction();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An image popup is shown only for this action, with isPopWindowRequest set to true and an
        // imgSrc that is not the empty string.
        if ("com.ralsadex.messagebox.dialog".equals(action)) {
            boolean isPopWindowRequest = false;
            try {
                isPopWindowRequest = intent.getBooleanExtra("isPopWindowRequest",false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String imgSrc = "";
            try {
                imgSrc = intent.getStringExtra("imgSrc");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isPopWindowRequest && (!"".equals(imgSrc))) {
                ImageDialog picDialog = new ImageDialog(getApplicationContext());
                picDialog.loadImage(imgSrc);
                Window window = picDialog.getWindow();
                if (window != null) {
                    // Since the service has no activity window, the dialog needs an overlay window
                    // type: TYPE_APPLICATION_OVERLAY from Android O, TYPE_SYSTEM_ALERT before.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                    } else {
                        window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    }
                }
                picDialog.show();
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed; such a restart
        // can deliver a null intent.
        return Service.START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Reacts to the three actions registered in onCreate; any other action is ignored.
     */
    private BroadcastListener connectivityReceiver = new BroadcastListener() {
        @Override
        public void onBroadcast(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = "";
            try {
                action = intent.getAction();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                Logger.debug("BroadcastReceiver CONNECTIVITY_ACTION");
                // When the network returns, the state text is updated and reconnect is called with
                // false. When it is lost, the login flag is cleared and the connection dropped.
                if (DeviceInfo.isNetworkAvailable(MessageService.this)) {
                    Logger.debug("BroadcastReceiver NetworkConnected");
                    XmppState.getInstance().setCurrentState(context.getString(R.string.network_able) + "," + context.getString(R.string.reconnect));
                    XmppManager.getInstance().reconnect(false);
                } else {
                    Logger.debug("BroadcastReceiver NetworkDisconnected");
                    XmppState.getInstance().setLogined(context,false);
                    XmppState.getInstance().setCurrentState(context.getString(R.string.disconnected) + "," + context.getString(R.string.network_unable));
                    XmppManager.getInstance().disconnect();
                }
            } else if ("com.android.tcl.messagebox.changeHintMessageVisible".equals(action)) {
                // The hint dialog is created on first use, even if the first request is to hide
                // it.
                if (hintView == null) {
                    hintView = new StateHintDialog(MessageService.this);

                }
                boolean isVisible = false;
                try {
                    isVisible = intent.getBooleanExtra("isVisible",false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (isVisible) {
                    hintView.show();
                } else {
                    hintView.dismiss();
                }
            } else if ("com.ralsadex.messagebox.get_configuration".equals(action)){
                // The no-disturb preference is only overwritten when the extra is present. The
                // current configuration is broadcast back in every case.
                boolean hasNodisturbMode = intent.hasExtra("noDisturbMode");
                Logger.debug("BroadcastReceiver hasNodisturbMode:" + hasNodisturbMode);
                if (hasNodisturbMode) {
                    boolean isNoDisturb = false;
                    try {
                        isNoDisturb = intent.getBooleanExtra("noDisturbMode",false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Logger.debug("BroadcastReceiver isNoDisturb:" + isNoDisturb);
                    Preferences.putValue(MessageService.this, "noDisturbMode", isNoDisturb);
                }
                MessageUtils.sendConfigurationBroadcast(MessageService.this);
            }
        }
    };
}
