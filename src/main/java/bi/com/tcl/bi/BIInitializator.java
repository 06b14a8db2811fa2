/*
 * Starts the SDK once per process. It reads three option strings from the app's resources into the
 * static BIOptions fields, then passes the Builder's settings to DataReport only when all three
 * were found. Callers enter either through the public init(Context), which wraps a Builder with
 * default flags and logs any exception instead of throwing, or through Builder.init(), which calls
 * the private init directly and so lets exceptions reach the caller. The static isInit flag is set
 * at the end whether or not DataReport was configured.
 */
package bi.com.tcl.bi;

import android.content.Context;
import android.content.res.Resources;

import bi.com.tcl.bi.bean.BIOptions;
import bi.com.tcl.bi.interfaces.IProjectControlCallBack;
import bi.com.tcl.bi.utils.BILog;
import bi.com.tcl.bi.utils.ConfigUtil;

import java.util.Objects;

public class BIInitializator {

    /**
     * Once true, every later init call returns at once for the rest of the process; nothing in
     * this class sets it back to false.
     */
    private static boolean isInit;

    /**
     * The Builder here has only the context set, so area and the callback are null and the debug,
     * login-report, SDK-report and TXMobile flags are all false.
     */
    public static void init(Context context) {
        try {
            BIInitializator.init(new Builder().setContext(context));
        } catch (Exception e) {
            BILog.e("BIInitializator init error : " + e.getMessage());
        }
    }

    private static void init(Builder builder) {

        if (isInit == true) {
            return;
        }

        Context context = builder.getContext();
        // A null context throws NullPointerException here; from init(Context) it is caught and
        // logged, but from Builder.init() it propagates.
        Objects.requireNonNull(context, "The SDK initialization context cannot be empty");

        try {
            Resources res = context.getResources();
            String pkgName = context.getPackageName();

            // Each value is looked up by resource name under the app's package through ConfigUtil.
            // If one lookup throws, the later ones are skipped and those BIOptions fields keep
            // whatever they held before.
            BIOptions.project_id = ConfigUtil.getValueString(res, pkgName, "bi_project_id");
            BIOptions.user_id = ConfigUtil.getValueString(res, pkgName, "bi_user_id");
            BIOptions.channel_Name = ConfigUtil.getValueString(res, pkgName, "bi_channel_Name");

        } catch (Exception e) {
            BILog.e("BIInitializator readValueString Error : " + e.getMessage());
        }
        // If any of the three options is still null, DataReport is not configured and every
        // Builder setting is dropped.
        if (BIOptions.project_id != null && BIOptions.user_id != null && BIOptions.channel_Name != null) {
            DataReport.setContext(builder.getContext())
                    .setArea(builder.getArea())
                    .setDebug(builder.getIsDebug())
                    .setNeedLoginReport(builder.getNeedLoginReport())
                    .setEnableSDKReport(builder.getEnableSDKReport())
                    .setTXMobile(builder.getTXMobile())
                    .setControlCallBack(builder.getControlCallBack())
                    .init();
        }
        // Reached on both branches, so once isInit is set, a second init with the missing
        // resources now present still returns early.
        isInit = true;
    }

    /**
     * Collects settings for init. Each setter returns this for chaining, and init() ends the
     * chain.
     */
    public static class Builder {
        private Context mContext;
        private String mAreaType;
        private boolean mIsDebug = false;
        private boolean mNeedLoginReport = false;
        private boolean mEnableSDKReport = false;
        private boolean mTXMobile;
        private IProjectControlCallBack mCallBack;

        public String getArea() { return mAreaType; }

        public Context getContext() {
            return mContext;
        }

        public IProjectControlCallBack getControlCallBack() {
            return mCallBack;
        }

        public boolean getEnableSDKReport() {
            return mEnableSDKReport;
        }

        public boolean getIsDebug() {
            return mIsDebug;
        }

        public boolean getNeedLoginReport() {
            return mNeedLoginReport;
        }

        public boolean getTXMobile() {
            return mTXMobile;
        }

        public void init() {
            BIInitializator.init(this);
        }

        public Builder setArea(String AreaType) {
            mAreaType = AreaType;
            return this;
        }

        public Builder setContext(Context context) {
            mContext = context;
            return this;
        }

        public Builder setControlCallBack(IProjectControlCallBack CallBack) {
            mCallBack = CallBack;
            return this;
        }

        public Builder setDebug(boolean IsDebug) {
            mIsDebug = IsDebug;
            return this;
        }

        public Builder setEnableSDKReport(boolean EnableSDKReport) {
            mEnableSDKReport = EnableSDKReport;
            return this;
        }

        public Builder setNeedLoginReport(boolean NeedLoginReport) {
            mNeedLoginReport = NeedLoginReport;
            return this;
        }

        public Builder setTXMobile(boolean TXMobile) {
            mTXMobile = TXMobile;
            return this;
        }
    }

}
