/*
 * Holds one parsed update-check reply: a string error code, a description and a list of release
 * entries. Each entry carries version code and name, package name, ids, update time and a release
 * log. UpdatePresenter accepts the reply only when errcode parses to 200 and the list is
 * non-empty.
 */
package com.ralsadex.messagebox.bean;

import java.io.Serializable;
import java.util.List;

public class UpdateBean implements Serializable {

    /**
     * Kept as a String; UpdatePresenter runs Integer.parseInt on it, so a non-numeric value throws
     * there.
     */
    private String errcode;
    private String description;
    /**
     * May be null or empty. The getter returns this same list, not a copy.
     */
    private List<UpdateResultBean> result;

    public String getDescription() {
        return description;
    }

    public String getErrcode() {
        return errcode;
    }

    public List<UpdateResultBean> getResult() {
        return result;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public void setResult(List<UpdateResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested class, so entries can be created and serialized without an enclosing
     * UpdateBean.
     */
    public static class UpdateResultBean implements Serializable {
        /**
         * A String rather than an int, so any numeric comparison of versions has to parse it
         * first.
         */
        private String versionCode;
        private String versionName;
        private String packageName;
        private String id;
        private String appId;
        private long updateTime;
        private String releaseLog;

        public String getAppId() {
            return appId;
        }

        public String getId() {
            return id;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getReleaseLog() {
            return releaseLog;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setReleaseLog(String releaseLog) {
            this.releaseLog = releaseLog;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }
}
