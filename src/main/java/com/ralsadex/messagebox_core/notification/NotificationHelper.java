/*
 * Posts Android notifications for incoming messages on API 26 and later, and skips them when this
 * app's own package is in the foreground. showNotification creates the low-importance "low"
 * channel once, then posts a message notification whose id comes from a tracked list capped at
 * ten. When the stored noDisturbMode preference is true, it also posts a fixed "more" notification
 * under moreNotificationId. Each notification carries broadcast PendingIntents for click and
 * delete that send its id back, and dismissNotification removes that id from the tracked list,
 * which is shared under one lock. An icon is chosen per message type, and a TV extender is
 * attached by reflection.
 */
package com.ralsadex.messagebox_core.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.ralsadex.messagebox_core.R;
import com.ralsadex.messagebox_core.bean.MessageBean;
import com.ralsadex.messagebox_core.dispatch.AppUtils;
import com.ralsadex.messagebox_core.dispatch.DataReporter;
import com.ralsadex.messagebox_core.dispatch.Logger;
import com.ralsadex.messagebox_core.dispatch.Preferences;
import com.ralsadex.messagebox_core.status.model.ForegroundApp;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public class NotificationHelper {

    private static NotificationHelper instance;

    /**
     * Set once the channel has been created, so createChannel runs only on the first
     * showNotification of the process on API 26+.
     */
    private boolean channelCreated = false;

    /**
     * Incremented before each use, so the first id handed out is 2.
     */
    private int nextNotificationId = 1;

    /**
     * Fixed id for the "more" notification, so posting it again replaces the previous one.
     */
    private int moreNotificationId = 0;

    /**
     * Small icon for the next message notification. chooseIcon writes it just before the builder
     * reads it, so it is shared between calls rather than passed along.
     */
    private int iconRes;

    /**
     * Ids of tracked message notifications, oldest first. The list is created lazily and guarded
     * by lock.
     */
    private ArrayList<Integer> notificationIds;

    /**
     * Guards notificationIds and nextNotificationId in trackNotification and dismissNotification.
     */
    private final Object lock = new Object();

    private void cancelNotification(Context context, int id) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(id);
        } else {
            Logger.debug("null=notificationManager");
        }
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static synchronized NotificationHelper getInstance() {
        // Synchronized so that concurrent first calls create only one instance.
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    private PendingIntent createPendingIntent(Context context, Intent clickIntent) {
        PendingIntent pendingIntent;
        // On API 31+ a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there. The current time truncated to int is the request code, so intents made in
        // different milliseconds get separate PendingIntents instead of overwriting each other's
        // extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//12
            pendingIntent = PendingIntent.getBroadcast(
                    context, (int) System.currentTimeMillis(),
                    clickIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(
                    context, (int) System.currentTimeMillis(),
                    clickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }

    // Keeps at most 10 message notifications, cancelling the oldest one. Returns the id it assigns.
    private int trackNotification(Context context) {
        synchronized (lock) {
            if (notificationIds == null) {
                notificationIds = new ArrayList<>();
            }
            int notificationSize = notificationIds.size();
            Logger.debug("notificationSize:" + notificationSize);
            // When ten ids are tracked, the oldest is cancelled and removed before the new id is
            // added. For example, with ids 2 to 11 tracked, the next call cancels 2 and adds 12.
            if (notificationSize >= 10) {
                Integer firstId = notificationIds.get(0);
                Logger.debug("firstId:" + firstId);
                cancelNotification(context, firstId);
                // remove(Integer) removes by value, not by index.
                notificationIds.remove(firstId);
            }
            nextNotificationId++;
            notificationIds.add(nextNotificationId);
            Logger.debug("add id:" + nextNotificationId);
            return nextNotificationId;
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void showMoreNotification(Context context) {
        // Fixed title, text and icon. The click intent's type "moreType" tells the receiver to
        // turn do-not-disturb off.
        Notification.Builder builder = new Notification.Builder(context);

        Intent clickIntent = new Intent("com.ralsadex.messagebox.clicknotification");
        clickIntent.putExtra("notificationId", moreNotificationId);
        clickIntent.putExtra("notificationType", "moreType");
        PendingIntent clickPendingIntent = createPendingIntent(context, clickIntent);

        Intent cancelIntent = new Intent("com.ralsadex.messagebox.cancelnotification");
        cancelIntent.putExtra("notificationId", moreNotificationId);
        PendingIntent cancelPendingIntent = createPendingIntent(context, cancelIntent);

        builder.setContentTitle(context.getString(R.string.more_title))
                .setContentText(context.getString(R.string.more_content))
                .setSmallIcon(R.drawable.notification_type_more)
                .setCategory(Notification.CATEGORY_STATUS)
                .setGroup("TVLauncher")
                .setSortKey("1")
                .setChannelId("low")
                .setContentIntent(clickPendingIntent)
                .setDeleteIntent(cancelPendingIntent)
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(context, android.R.color.black));

        applyTvExtender(builder);

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(moreNotificationId, builder.build());
        } else {
            Logger.debug("null=notificationManager");
        }

    }

    @TargetApi(Build.VERSION_CODES.O)
    private void showMessageNotification(Context context, MessageBean bean) {
        // A null bean posts nothing and only logs. Title and content come from the first source
        // entry; an empty title falls back to a resource string, while empty content stays empty.
        String title = "";
        String content = "";
        if (bean != null) {
            if (bean.getSourceList() != null && bean.getSourceList().size() > 0) {
                title = bean.getSourceList().get(0).getTitle();
                content = bean.getSourceList().get(0).getDesc();
            }
            // Sets iconRes as a side effect, which setSmallIcon reads below.
            chooseIcon(bean);

            if (TextUtils.isEmpty(title)) {
                title = context.getResources().getString(R.string.notification_des);
            }

            // Must run before the intents are built, since they use the id assigned here, read
            // inside the lock.
            final int notificationId = trackNotification(context);
            Notification.Builder builder = new Notification.Builder(context);

            Intent clickIntent = new Intent("com.ralsadex.messagebox.clicknotification");
            clickIntent.putExtra("notificationId", notificationId);
            // The whole bean goes in the click intent so the receiver can open and mark the
            // message; the receiver reads it back with getSerializableExtra.
            clickIntent.putExtra("messageBean", bean);
            clickIntent.putExtra("notificationType", "messageType");
            PendingIntent clickPendingIntent = createPendingIntent(context, clickIntent);

            Intent cancelIntent = new Intent("com.ralsadex.messagebox.cancelnotification");
            cancelIntent.putExtra("notificationId", notificationId);
            // Only the delete intent carries msgId, so only a swipe-away leads dismissNotification
            // to report status for this message.
            cancelIntent.putExtra("msgId", bean.getMsgid());
            PendingIntent cancelPendingIntent = createPendingIntent(context, cancelIntent);

            // Uses channel "low", which showNotification creates before calling this method.
            builder.setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(iconRes)
                    .setContentIntent(clickPendingIntent)
                    .setDeleteIntent(cancelPendingIntent)
                    .setAutoCancel(true)
                    .setCategory(Notification.CATEGORY_STATUS)
                    .setGroup("TVLauncher")
                    .setSortKey("1")
                    .setChannelId("low")
                    .setColor(ContextCompat.getColor(context, android.R.color.black));

            applyTvExtender(builder);

            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.notify(notificationId, builder.build());
            } else {
                Logger.debug("null=notificationManager");
            }

        } else {
            Logger.debug("messageBean==null");
        }
    }

    // Applies the hidden TV extender through reflection.
    @TargetApi(Build.VERSION_CODES.O)
    private void applyTvExtender(Notification.Builder builder) {
        try {
            // If the class or its no-argument constructor is missing, the exception is printed and
            // the notification is posted without the extender.
            Class<?> nc = Class.forName("android.app.Notification$TvExtender");
            Constructor<?> constructor = nc.getDeclaredConstructor();
            constructor.setAccessible(true);
            builder.extend((Notification.Extender) constructor.newInstance());
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                InstantiationException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private void chooseIcon(MessageBean bean) {
        // Defaults to the app icon. An "app" open type on the first source takes precedence over
        // the message type, and unknown types keep the default.
        iconRes = R.drawable.notification_type_app;
        if (bean.getSourceList() != null && bean.getSourceList().size() > 0
                && "app".equals(bean.getSourceList().get(0).getOpen_type())) {
            iconRes = R.drawable.notification_type_app;
        } else {
            String type = bean.getType();
            if ("text".equals(type)) {
                iconRes = R.drawable.notification_type_text;
            } else if ("image".equals(type) || "cartoon".equals(type) ||
                    "gifcaption".equals(type) || "html5".equals(type)) {
                iconRes = R.drawable.notification_type_pic;
            } else if ("audio".equals(type)) {
                iconRes = R.drawable.notification_type_audio;
            } else if ("video".equals(type) || "svideo".equals(type)) {
                iconRes = R.drawable.notification_type_video;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(Context context) {
        // Re-creating a channel with an existing id leaves it in place. IMPORTANCE_LOW posts
        // without sound.
        NotificationChannel mChannel = new NotificationChannel("low",
                "low level notification", NotificationManager.IMPORTANCE_LOW);
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(mChannel);
        } else {
            Logger.debug("null = NotificationManager");
        }
    }

    public void showNotification(Context context, MessageBean bean) {
        // Suppresses the notification only when the top app is this package. A null top app or a
        // null package name lets it through.
        ForegroundApp topApp = AppUtils.getTopAppInfo(context);
        if (topApp != null) {
            String topAppPackageName = topApp.getPackageName();
            if (topAppPackageName != null && topAppPackageName.equals(context.getPackageName())) {
                Logger.debug("messagebox front !");
                return;
            }
        }
        Logger.debug("mSetUp:" + channelCreated);
        // Below API 26 nothing is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!channelCreated) {
                createChannel(context);
                channelCreated = true;
            }
            showMessageNotification(context, bean);
            // Read after the message notification is posted. When true, the "more" notification is
            // posted as well, under its fixed id.
            boolean noDisturbMode = (boolean) Preferences.getValue(context, "noDisturbMode", Boolean.valueOf(false));
            if (noDisturbMode) {
                showMoreNotification(context);
            }
        }
    }

    /**
     * Called by the receiver for both click and delete. Only ids still tracked are removed, and an
     * id already evicted by trackNotification just logs. Status "7" is reported only when msgId is
     * non-null, which happens only on delete.
     */
    public void dismissNotification(Integer notificationId, String msgId) {
        synchronized (lock) {
            if (notificationIds != null && notificationIds.contains(notificationId)) {
                notificationIds.remove(notificationId);
                if (msgId != null) {
                    DataReporter.reportMessageStatus("7", msgId);
                }
            } else {
                Logger.debug("null==mListNotificatoinId||!mListNotificatoinId.contains()"
                        + notificationId);
            }
        }
    }

}
