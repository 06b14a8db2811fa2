/*
 * Assembles the identity fields that go with reports: app package, name and versions from
 * PackageManager, and user, project and channel from the static BIOptions. init() fills them in a
 * fixed order. Package data comes first, then the options, then any non-empty fields of a
 * caller-supplied BaseDataInfo, so later sources override earlier ones field by field. When
 * BIOptions.user_id is empty, ConfigUtil is asked to load the options from metadata before they
 * are copied.
 */
package bi.com.tcl.bi.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import bi.com.tcl.bi.utils.ConfigUtil;

public class BaseDataInfo {
    protected String userId;//用户id
    protected String projectId;//项目标识
    protected String channel;//渠道号
    protected String appPackage;//App包名
    protected String appName;//App名称
    protected String appVersionName;//App版本名
    protected String appVersionCode;//App版本code

    /**
     * Reads this app's own PackageInfo. The three package fields are assigned before the label
     * lookup, so if only that lookup fails they are set and appName keeps its previous value.
     */
    private void getAppBaseInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            String pkgName = pi.packageName;
            String versionName = pi.versionName;
            int versionCode = pi.versionCode;
            this.appPackage = pkgName;
            // versionCode is stored as its decimal text; for example, 42 becomes "42".
            this.appVersionCode = String.valueOf(versionCode);
            this.appVersionName = versionName;
            this.appName = (String) pm.getApplicationLabel(pm.getApplicationInfo(pkgName, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies only fields that are non-null and non-empty. For example, an override with channel
     * "ch1" and every other field null changes channel alone.
     */
    private void setCustomizeBaseDataInfo(BaseDataInfo info) {
        if (!TextUtils.isEmpty(info.userId)) {
            this.userId = info.userId;
        }
        if (!TextUtils.isEmpty(info.projectId)) {
            this.projectId = info.projectId;
        }
        if (!TextUtils.isEmpty(info.channel)) {
            this.channel = info.channel;
        }
        if (!TextUtils.isEmpty(info.appPackage)) {
            this.appPackage = info.appPackage;
        }
        if (!TextUtils.isEmpty(info.appName)) {
            this.appName = info.appName;
        }
        if (!TextUtils.isEmpty(info.appVersionName)) {
            this.appVersionName = info.appVersionName;
        }
        if (!TextUtils.isEmpty(info.appVersionCode)) {
            this.appVersionCode = info.appVersionCode;
        }

    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getChannel() {
        return channel;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getUserId() {
        return userId;
    }

    public void init(Context context, BaseDataInfo info) {

        getAppBaseInfo(context);

        // The metadata fallback runs only when user_id is empty. project_id and channel_Name are
        // then copied as they stand, even if still null.
        if (TextUtils.isEmpty(BIOptions.user_id)) {
            ConfigUtil.getOptionsInfoFromMetaData(context);
        }

        // These three assignments overwrite anything stored earlier through the setters or a
        // previous init call.
        this.userId = BIOptions.user_id;
        this.projectId = BIOptions.project_id;
        this.channel = BIOptions.channel_Name;

        if (info != null) {
            setCustomizeBaseDataInfo(info);
        }
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "BaseDataInfo{" +
                "userId='" + userId + '\'' +
                ", projectId='" + projectId + '\'' +
                ", channel='" + channel + '\'' +
                ", appPackage='" + appPackage + '\'' +
                ", appName='" + appName + '\'' +
                ", appVersionName='" + appVersionName + '\'' +
                ", appVersionCode='" + appVersionCode + '\'' +
                '}';
    }
}
