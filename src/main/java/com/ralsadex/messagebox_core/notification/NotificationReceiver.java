/*
 * Handles the click and delete broadcasts that NotificationHelper attaches to its notifications.
 * Both paths read the action and notification id inside try blocks and untrack the id through
 * NotificationHelper.dismissNotification. A click on a message notification opens the message or
 * launches the messagebox package, sets mark 1 on the stored row, notifies two content URIs and
 * reports status "6". A click on the "more" notification turns the noDisturbMode preference off,
 * reports that and sends a configuration broadcast. A delete passes the message id on so that
 * status "7" can be reported.
 */
package com.ralsadex.messagebox_core.notification;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralsadex.messagebox_core.bean.MessageBean;
import com.ralsadex.messagebox_core.dispatch.AppUtils;
import com.ralsadex.messagebox_core.dispatch.DataReporter;
import com.ralsadex.messagebox_core.dispatch.Logger;
import com.ralsadex.messagebox_core.dispatch.MessageDispatcher;
import com.ralsadex.messagebox_core.dispatch.MessageUtils;
import com.ralsadex.messagebox_core.dispatch.Preferences;
import com.ralsadex.messagebox_core.provider.MessageProvider;

import org.litepal.LitePal;
import org.ralsadex.ttvs.BroadcastListener;

public class NotificationReceiver implements BroadcastListener {

    @Override
    public void onBroadcast(Context context, Intent broadcast) {
        if (broadcast == null) {
            return;
        }
        String action = "";
        try {
            action = broadcast.getAction();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // -1 stands for a missing id; since tracked ids start at 2, dismissNotification then only
        // logs.
        int notificationId = -1;
        try {
            notificationId = broadcast.getIntExtra("notificationId", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug("action:" + action + "id:" + notificationId);
        if ("com.ralsadex.messagebox.clicknotification".equals(action)) {
            // The click path passes a null msgId, so it never reports status "7".
            NotificationHelper.getInstance().dismissNotification(notificationId, null);
            String cancelType = "";
            try {
                cancelType = broadcast.getStringExtra("notificationType");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if ("messageType".equals(cancelType)) {
                MessageBean bean = null;
                try {
                    bean = (MessageBean) broadcast.getSerializableExtra("messageBean");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.debug("messageBean:" + bean);
                if (bean != null) {
                    if (bean.getSourceList() != null && bean.getSourceList().size() > 0) {
                        String openType = bean.getSourceList().get(0).getOpen_type();
                        // An open type of "none" or empty just launches the messagebox package.
                        // Any other type hands the bean to MessageDispatcher.showMessage.
                        if ("none".equals(openType) || TextUtils.isEmpty(openType)) {
                            AppUtils.launchApp(context, "com.ralsadex.messagebox");
                        } else {
                            MessageDispatcher.showMessage(context, bean);
                        }
                    } else {
                        AppUtils.launchApp(context, "com.ralsadex.messagebox");
                    }

                    // Looks up the stored row by the bean's database id with eager loading, then
                    // sets mark 1 on that row and saves it.
                    MessageBean localMsgBean = LitePal.find(MessageBean.class, bean.getId(), true);
                    if (localMsgBean != null) {
                        localMsgBean.setMark(1);
                        localMsgBean.save();
                        Logger.debug("notifyChange view");
                        try {
                            // Each URI is notified in its own try block, so a failure on the first
                            // still lets the second go out.
                            context.getContentResolver()
                                    .notifyChange(MessageProvider.messageUri, null);
                        } catch (Exception e) {
                            Logger.debug("notifyChange MESSAGE_URI unreadMsg Exception:" + e);
                        }
                        try {
                            context.getContentResolver()
                                    .notifyChange(MessageProvider.messageTtvsUri, null);
                        } catch (Exception e) {
                            Logger.debug("notifyChange MESSAGE_TTVS_URI unreadMsg Exception:" + e);
                        }
                    } else {
                        Logger.debug("null=====MessageBean:" + bean.getId());
                    }

                    // Reported even when no stored row was found.
                    DataReporter.reportMessageStatus("6", bean.getMsgid());
                } else {
                    // A missing or unreadable bean still launches the package.
                    AppUtils.launchApp(context, "com.ralsadex.messagebox");
                }
            } else if ("moreType".equals(cancelType)) {
                // Turns do-not-disturb off in three steps: the stored flag, a "0" report and a
                // configuration broadcast.
                Preferences.putValue(context, "noDisturbMode", Boolean.valueOf(false));
                DataReporter.reportMessageDisturb("0");
                MessageUtils.sendConfigurationBroadcast(context);
            }

        } else if ("com.ralsadex.messagebox.cancelnotification".equals(action)) {
            String msgId = null;
            try {
                msgId = broadcast.getStringExtra("msgId");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.debug("msgId:" + msgId);
            // Untracks the id, and reports status "7" when msgId is non-null.
            NotificationHelper.getInstance().dismissNotification(notificationId, msgId);
        }
    }
}
