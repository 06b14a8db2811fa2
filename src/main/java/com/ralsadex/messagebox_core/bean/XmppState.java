/*
 * Holds one process-wide set of connection status values for display: labelled strings for the
 * account server, device number, login count, version and data server, a login flag, and a rolling
 * log of timestamped state lines. Most setters build a string from a resource label plus the given
 * value. Each setter then calls its matching callback on the single registered
 * StateHintDialog.StateListener, which reads the new value back through the getters. Only the log
 * buffer is guarded by mLockCurState; the other fields are plain writes.
 */
package com.ralsadex.messagebox_core.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.ralsadex.messagebox_core.R;
import com.ralsadex.messagebox_core.dispatch.AppUtils;
import com.ralsadex.messagebox_core.dispatch.DeviceInfo;
import com.ralsadex.messagebox_core.dispatch.MessageUtils;
import com.ralsadex.messagebox_core.view.StateHintDialog;

/**
 * xmpp连接状态
 */

public class XmppState {

    /**
     * Newline-terminated log lines, each prefixed by MessageUtils.getCurrentTime().
     * setCurrentState and deleteFirstState trim it from the front.
     */
    private StringBuilder currentState = new StringBuilder();
    private boolean loginState;
    private String connectTimes;
    private String dnum;
    private String version;
    private String ds;
    private String as;
    private static XmppState mXmppState;
    private StateHintDialog.StateListener mDataChangedListener;

    /**
     * Line-count threshold for the log. Once splitting on newlines yields this many entries or
     * more, the oldest line is dropped.
     */
    private final int STATES_LINE_COUNT = 18;
    private final Object mLockCurState = new Object();

    private XmppState() {

    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static XmppState getInstance() {
        if (mXmppState == null) {
            mXmppState = new XmppState();
        }
        return mXmppState;
    }

    /**
     * Only one listener is kept. A later call replaces the earlier one, and passing null stops all
     * change callbacks.
     */
    public void setDataChangedListener(StateHintDialog.StateListener listener) {
        mDataChangedListener = listener;
    }

    /**
     * Joins the server string and method number with a slash after the label; for example, server
     * "s1" and method 2 give label + "s1/2".
     */
    public void setAs(Context context, String serverstr, int method) {
        as = context.getString(R.string.as) + serverstr + "/" + method;
        if (mDataChangedListener != null) {
            mDataChangedListener.onAsChanged();
        }
    }

    public void setDnum(Context context) {
        dnum = context.getString(R.string.userid) + DeviceInfo.getDeviceNum(context);
        if (mDataChangedListener != null) {
            mDataChangedListener.onDnumChanged();
        }
    }

    public void setCurrentState(String currentState) {
        synchronized (mLockCurState) {
            // Empty or null input appends nothing, but it still runs the trim check and still
            // notifies the listener.
            if (!TextUtils.isEmpty(currentState)) {
                this.currentState.append(MessageUtils.getCurrentTime()).append(currentState).append("\n");
            }
            // Removes at most one line per call, everything up to and including the first newline.
            // For example, 17 lines plus a new one gives 18, which reaches the threshold, so the
            // oldest is dropped and 17 remain.
            if (this.currentState.toString().split("\n").length >= STATES_LINE_COUNT) {
                this.currentState.delete(0, this.currentState.indexOf("\n") + 1);
            }
        }
        // The listener is called after the lock has been released.
        if (mDataChangedListener != null) {
            mDataChangedListener.onCurrentStateChanged();
        }
    }

    public void setConnectTimes(Context context, int connecttimes) {
        connectTimes = context.getString(R.string.login_times) + connecttimes;
        if (mDataChangedListener != null) {
            mDataChangedListener.onConnectTimesChanged();
        }
    }

    public void setVersion(Context context) {
        PackageInfo mPackageInfo;
        version = context.getString(R.string.version);
        // A fixed build string follows the version label.
        version += "4.10.01/41001";

        // If the package com.ralsadex.messagebox is installed, its versionName and versionCode are
        // appended after "/F/". Otherwise the string ends after the fixed build part.
        mPackageInfo = AppUtils.getPackageInfoOrNull(context, "com.ralsadex.messagebox");
        if (mPackageInfo != null) {
            version += "/F/" + mPackageInfo.versionName + "/" +
                    mPackageInfo.versionCode;
        }
        if (mDataChangedListener != null) {
            mDataChangedListener.onVersionChanged();
        }
    }

    public void setDs(Context context, String dataServer) {
        ds = context.getString(R.string.ds) + dataServer;
        if (mDataChangedListener != null) {
            mDataChangedListener.onDsChanged();
        }
    }

    /**
     * Synchronized on the instance rather than on mLockCurState, so it does not exclude concurrent
     * log updates.
     */
    public synchronized void setLogined(Context context, boolean logined) {
        loginState = logined;
        if (mDataChangedListener != null) {
            mDataChangedListener.onLoginStateChanged();
        }
    }

    public String getCurrentState() {
        synchronized (mLockCurState) {
            return currentState.toString();
        }
    }

    public boolean getLoginState() {
        return loginState;
    }

    public String getConnectTimes() {
        return connectTimes;
    }

    public String getDnum() {
        return dnum;
    }

    public String getVersion() {
        return version;
    }

    public String getDs() {
        return ds;
    }

    public String getAs() {
        return as;
    }

    /**
     * Removes only the oldest log line, and only when the caller's count exceeds 18. The listener
     * is notified only when a line was removed, and it is called while the lock is still held.
     */
    public void deleteFirstState(int count) {
        synchronized (mLockCurState) {
            if (count > STATES_LINE_COUNT) {
                this.currentState.delete(0, this.currentState.indexOf("\n") + 1);
                if (mDataChangedListener != null) {
                    mDataChangedListener.onCurrentStateChanged();
                }
            }
        }
    }

}
