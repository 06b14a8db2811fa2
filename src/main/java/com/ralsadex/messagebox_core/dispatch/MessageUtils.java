/*
 * Static helpers for the message service: purging expired MessageBean rows and announcing the
 * change on two provider URIs, choosing which of two message-box packages to target, formatting
 * the current time, computing uppercase hex HMAC-SHA256 digests, deciding whether media is
 * playing, checking system authorization through the TV SDK, and broadcasting configuration to the
 * chosen message-box app. getAppPackageName and sendConfigurationBroadcast apply the same
 * installed-package rule, preferring MESSAGEBOX_PKG. The class keeps only constants, so the
 * methods can be called in any order.
 */
package com.ralsadex.messagebox_core.dispatch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.ralsadex.messagebox_core.bean.MessageBean;
import com.ralsadex.messagebox_core.provider.MessageProvider;
import com.ralsadex.messagebox_core.service.MessageService;
import com.ralsadex.tvinput.TTvSystem;
import com.ralsadex.tvmanager.TTvFunctionManager;
import com.ralsadex.utility.property.PropertyImpl;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.litepal.LitePal;

/**
 * 消息工具类
 */

public class MessageUtils {

    /**
     * Returns the number of rows deleted, or -1 if the delete threw. Observers are notified only
     * when at least one row was removed and context is non-null, so a null context still deletes
     * but tells no one.
     */
    public static int deleteOutdatedMessages(Context context) {
        Date curDate = new Date();
        int del = -1;
        try {
            // Rows whose validto is below the current time in epoch milliseconds count as expired,
            // so validto has to be stored in the same millisecond unit.
            String curTime = String.valueOf(curDate.getTime());
            Logger.debug("curTime:" + curTime + ",curDate:" + curDate);

            del = LitePal.deleteAll(MessageBean.class, "validto<?", curTime);
            if (context != null && del > 0) {
                Logger.debug("notifyChange deleteOutdateMessage:");

                // Each notifyChange has its own try, so a failure on the first URI still lets the
                // second one be notified.
                try {
                    context.getContentResolver().notifyChange(MessageProvider.messageUri, null);
                } catch (Exception e) {
                    Logger.debug("notifyChange MESSAGE_URI deleteOutdateMessage Exception:" + e);
                }
                try {
                    context.getContentResolver().notifyChange(MessageProvider.messageTtvsUri, null);
                } catch (Exception e) {
                    Logger.debug("notifyChange MESSAGE_TTVS_URI deleteOutdateMessage Exception:" + e);
                }
            }
        } catch (Exception e) {
            // -1 marks failure, kept apart from 0, which means nothing had expired.
            del = -1;
            e.printStackTrace();
        }

        return del;
    }

    //消息盒子包名
    public static final String MESSAGEBOX_PKG = "com.ralsadex.messagebox";
    //电视表盒子包名
    public static final String MESSAGEBOX_TTVS_PKG = "com.ralsadex.ttvs.messagebox";

    /**
     * 获取当前电视上安装展示消息的app
     */
    public static String getAppPackageName(Context context) {

        // MESSAGEBOX_PKG wins when installed; otherwise the other package is returned without
        // checking whether it is installed.
        String mPkgName;
        if (AppUtils.isAppInstalled(context, MESSAGEBOX_PKG)) {
            mPkgName = MESSAGEBOX_PKG;
        } else {
            mPkgName = MESSAGEBOX_TTVS_PKG;
        }
        return mPkgName;
    }

    /*
      获取当前系统时间
     */
    public static String getCurrentTime() {
        Date date = new Date();
        // A new SimpleDateFormat is made on each call because instances are not thread-safe; the
        // output uses the default locale and time zone with a 24-hour clock.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * @param content   进行加密的内容
     * @param secretKey 进行加密的密钥
     */
    public static String hmacSha256Hex(String content, String secretKey) {
        try {
            Mac mac;
            mac = Mac.getInstance("HmacSHA256");
            // Key and content are both encoded as UTF-8, so non-ASCII input gives the same bytes
            // on every device.
            mac.init(new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA256"));
            byte[] hash = mac.doFinal(content.getBytes("UTF-8"));
            StringBuilder result = new StringBuilder();
            for (byte b : hash) {
                // OR-ing with 0x100 forces three hex digits, so substring(1,3) keeps a zero-padded
                // pair: byte 0x0A gives 0x10A, "10a", then "0a"; byte -1 masks to 0xFF, gives
                // "1ff", then "ff".
                result.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
            }
            // The 32-byte digest becomes 64 uppercase hex characters.
            return result.toString().toUpperCase();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any failure, including a null content or key, yields an empty string instead of an
        // exception.
        return "";
    }

    /**
     * MediaSessionManager exists only from API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static boolean isPlaybackActive(Context context) {
        // Three checks run in order and the first match wins: this package in the foreground, an
        // active media session, then an HDMI input source.
        if ("com.ralsadex.waterfall.overseas".equals(AppUtils.getForegroundPackageName(context))) {
            Logger.debug("waterfall is on top");
            return true;
        }
        MediaSessionManager msm = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
        // The session list is requested for this app's MessageService component.
        List<MediaController> list = msm.getActiveSessions(new ComponentName(context, MessageService.class));
        Logger.debug(list.size() + " controller detected");
        for (MediaController item : list) {
            // Sessions with no playback state are skipped; states such as playing, buffering or
            // fast-forwarding end the search with true.
            PlaybackState playbackState = item.getPlaybackState();
            if (playbackState != null) {
                int state = playbackState.getState();
                Logger.debug("PlaybackState:" + playbackState.toString());
                // Idle, paused, stopped and errored sessions do not count as active.
                if (state != PlaybackState.STATE_NONE && state != PlaybackState.STATE_PAUSED
                        && state != PlaybackState.STATE_STOPPED && state != PlaybackState.STATE_ERROR) {
                    return true;
                }
            }
        }
        //当前信号源是HDMI的话，认为在播放视频
        String currentInputSource = AppUtils.getCurrentInputSourceName(context);
        // Substring test, so any source name containing HDMI, such as HDMI1 or HDMI2, qualifies; a
        // null or empty name falls through to false.
        if (!TextUtils.isEmpty(currentInputSource) && currentInputSource.contains("HDMI")) {
            Logger.debug("Current input source is HDMI");
            return true;
        }

        return false;
    }

    /**
     * Starts as authorized, so only an SDK call can turn the result false, and any exception
     * caught on the non-T path leaves it true.
     */
    public static boolean isSystemAuthorized(Context context) {
        boolean isAuth = true;
        // Builds where DeviceInfo.isTBuild() holds ask TTvSystem with the fixed token string;
        // other builds ask TTvFunctionManager, and only when reflection finds PropertyImpl with
        // getInstance(Context) and the property reads exactly "true".
        if (DeviceInfo.isTBuild()) {
            isAuth = TTvSystem.getInstance(context).systemAuthorized("U0lUQTAwMTk5OTkyMDE4VNDsKDCHCStAX728O46kVnAmxW0nYDHuJOcaTn57YZEqhB02G9bnwXNqn4TnOUQqxUw7xGshEpMgKtCywHG7NTSIM1R6xFYsFZ6vg2riEHGpMzZOJoJhHTlNrLGmMLhdSVFmExMZNtroja4XZ0tODbkqGWOCJ1X9T5WSc6PgzXcpwFA0NMzfOOBMQ7pvEdDDS9H1HYQkDUzOHHvvXIjbeRIJZMcXv9MQiujZRW27BCpQSLwjTDIjyJ1eBerlO7tgBBRQXhFpMi3eO4kHyBbyXFhWpdfEQT6TqEKbehlwMXdeXq3aH88vJT4fxJyFWK0=");
        } else {
            Method method = null;
            try {
                Class<?> aClass = Class.forName("com.ralsadex.utility.property.PropertyImpl");
                method = aClass.getDeclaredMethod("getInstance", android.content.Context.class);
            } catch (ClassNotFoundException classNotFoundException) {
                classNotFoundException.printStackTrace();
            } catch (NoSuchMethodException noSuchMethodException) {
                noSuchMethodException.printStackTrace();
            }
            try {
                // The lookup defaults to "NULL" when the property is unset, which never equals
                // "true", so such devices skip the SDK call and stay authorized.
                if ((method != null) && ("true".equals(PropertyImpl.getInstance(context).get("ro.sita.memory.support.tvsdk", "NULL")))) {
                    isAuth = TTvFunctionManager.getInstance(context).systemAuthorized("U0lUQTAwMTk5OTkyMDE4VNDsKDCHCStAX728O46kVnAmxW0nYDHuJOcaTn57YZEqhB02G9bnwXNqn4TnOUQqxUw7xGshEpMgKtCywHG7NTSIM1R6xFYsFZ6vg2riEHGpMzZOJoJhHTlNrLGmMLhdSVFmExMZNtroja4XZ0tODbkqGWOCJ1X9T5WSc6PgzXcpwFA0NMzfOOBMQ7pvEdDDS9H1HYQkDUzOHHvvXIjbeRIJZMcXv9MQiujZRW27BCpQSLwjTDIjyJ1eBerlO7tgBBRQXhFpMi3eO4kHyBbyXFhWpdfEQT6TqEKbehlwMXdeXq3aH88vJT4fxJyFWK0=");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.debug("isSystemAuthorized:" + isAuth);
        return isAuth;
    }

    /**
     * 发送Configuration广播通知消息盒子可能的数据修改
     */
    public static void sendConfigurationBroadcast(Context context) {
        // setPackage limits delivery to the one chosen message-box app, using the same preference
        // as getAppPackageName.
        Intent intent = new Intent("com.ralsadex.messagebox.configuration");
        if (AppUtils.isAppInstalled(context, MESSAGEBOX_PKG)) {
            intent.setPackage(MESSAGEBOX_PKG);
        } else {
            intent.setPackage(MESSAGEBOX_TTVS_PKG);
        }
        intent.putExtra("browser", MessageConfig.getInstance().getBrowser(context));
        // noDisturbMode falls back to false when the preference has never been stored.
        intent.putExtra("noDisturbMode", (boolean) Preferences.getValue(context,"noDisturbMode",false));
        context.sendBroadcast(intent);
    }
}
