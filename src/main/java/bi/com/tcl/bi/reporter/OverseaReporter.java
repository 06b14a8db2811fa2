/*
 * Turns a batch of stored events into one JSON request and uploads it through the shared
 * OkHttpUtils. postReal parses each stored string with Gson into an SdkPostJsonBean. formatMessage
 * groups events whose seven app fields match, giving each group an appInfos entry with an appBasic
 * header and a dataInfos list. It also adds a sysInfo block read from SystemBaseInfo, together
 * with the GDPR flag. The reporter registers itself as OkHttpUtils's callback, so results reach
 * BaseReporter's onSuccess and onFail. Because that instance is shared, the reporter constructed
 * last receives them.
 */
package bi.com.tcl.bi.reporter;

import android.content.Context;
import android.text.TextUtils;

import bi.com.tcl.bi.bean.SdkPostJsonBean;
import bi.com.tcl.bi.bean.SystemBaseInfo;
import bi.com.tcl.bi.net.oversea.OkHttpUtils;
import bi.com.tcl.bi.room.dao.PostDataDao;
import bi.com.tcl.bi.utils.BILog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 海外地区上报事件类
 */
public class OverseaReporter extends BaseReporter {

    private Context mContext;
    private SystemBaseInfo overseaBaseInfo;
    private OkHttpUtils okHttpUtils;

    public OverseaReporter(Context context, PostDataDao postDataDao, boolean debugModel) {
        super(postDataDao);
        this.mContext = context;
        overseaBaseInfo = new SystemBaseInfo(context);
        // debugModel only takes effect if this call creates the shared instance.
        okHttpUtils = OkHttpUtils.getInstance(mContext, debugModel);
        okHttpUtils.setReportCallback(this);
    }

    /**
     * For each field, two values match when both are empty (null or "") or when they are equal
     * strings. For example, null and "" match, while "a" and null do not. Channel affects the
     * grouping but is not written to appBasic.
     */
    private boolean checkAppInfoIsSame(SdkPostJsonBean first, SdkPostJsonBean second) {
        // projectId
        if (!TextUtils.isEmpty(first.getProjectId())) {
            if (!first.getProjectId().equals(second.getProjectId())) {
                return false;
            }
        } else {
            if (!TextUtils.isEmpty(second.getProjectId())) {
                if (!second.getProjectId().equals(first.getProjectId())) {
                    return false;
                }
            }
        }
        //packageNm
        if (!TextUtils.isEmpty(first.getPackageNm())) {
            if (!first.getPackageNm().equals(second.getPackageNm())) {
                return false;
            }
        } else {
            if (!TextUtils.isEmpty(second.getPackageNm())) {
                if (!second.getPackageNm().equals(first.getPackageNm())) {
                    return false;
                }
            }
        }
        // userId
        if (!TextUtils.isEmpty(first.getUserId())) {
            if (!first.getUserId().equals(second.getUserId())) {
                return false;
            }
        } else {
            if (!TextUtils.isEmpty(second.getUserId())) {
                if (!second.getUserId().equals(first.getUserId())) {
                    return false;
                }
            }
        }
        //Channel
        if (!TextUtils.isEmpty(first.getChannel())) {
            if (!first.getChannel().equals(second.getChannel())) {
                return false;
            }
        } else {
            if (!TextUtils.isEmpty(second.getChannel())) {
                if (!second.getChannel().equals(first.getChannel())) {
                    return false;
                }
            }
        }
        //AppNm
        if (!TextUtils.isEmpty(first.getAppNm())) {
            if (!first.getAppNm().equals(second.getAppNm())) {
                return false;
            }
        } else {
            if (!TextUtils.isEmpty(second.getAppNm())) {
                if (!second.getAppNm().equals(first.getAppNm())) {
                    return false;
                }
            }
        }
        //AppVersionName
        if (!TextUtils.isEmpty(first.getAppVersionName())) {
            if (!first.getAppVersionName().equals(second.getAppVersionName())) {
                return false;
            }
        } else {
            if (!TextUtils.isEmpty(second.getAppVersionName())) {
                if (!second.getAppVersionName().equals(first.getAppVersionName())) {
                    return false;
                }
            }
        }
        //AppVersionCode
        if (!TextUtils.isEmpty(first.getAppVersionCode())) {
            if (!first.getAppVersionCode().equals(second.getAppVersionCode())) {
                return false;
            }
        } else {
            if (!TextUtils.isEmpty(second.getAppVersionCode())) {
                if (!second.getAppVersionCode().equals(first.getAppVersionCode())) {
                    return false;
                }
            }
        }
        return true;
    }

    private String formatMessage(List<SdkPostJsonBean> beanList) {
        JSONObject requestJob = new JSONObject();
        JSONObject sysInfo = new JSONObject();
        JSONArray appInfos = new JSONArray();
        List<List<SdkPostJsonBean>> tempBeanLists = new ArrayList<>();
        // Consumes the caller's list and groups events in order of first appearance. For example,
        // A(app1), B(app2), C(app1) become [A, C] and [B].
        while (beanList.size() > 0) {
            SdkPostJsonBean base = beanList.get(0);
            List<SdkPostJsonBean> tempBeanList = new ArrayList<>();
            tempBeanList.add(base);
            beanList.remove(0);
            // Matches are collected first, because removing from beanList while iterating over it
            // would throw ConcurrentModificationException.
            Set<SdkPostJsonBean> removeSet = new HashSet<>();
            for (SdkPostJsonBean sdkPostJsonBean : beanList) {
                if (checkAppInfoIsSame(sdkPostJsonBean, base)) {
                    tempBeanList.add(sdkPostJsonBean);
                    removeSet.add(sdkPostJsonBean);
                }
            }
            beanList.removeAll(removeSet);
            tempBeanLists.add(tempBeanList);
        }

        for (List<SdkPostJsonBean> tempList : tempBeanLists) {
            if (tempList.size() == 0) {
                continue;
            }
            // All events in the group share the compared fields, so the first one supplies the
            // appBasic header.
            SdkPostJsonBean appInfoBean = tempList.get(0);
            JSONObject appInfo = new JSONObject();
            JSONObject appBasic = new JSONObject();
            JSONArray dataInfos = new JSONArray();
            for (SdkPostJsonBean sdkPostJsonBean : tempList) {
                JSONObject dataInfo = new JSONObject();
                try {
                    // Each extra_map key becomes a top-level field next to type. put replaces
                    // earlier values, so a repeated key, or one named "type", keeps the last
                    // value.
                    dataInfo.put("type", sdkPostJsonBean.getType());
                    List<SdkPostJsonBean.ExtraMapBean> extra_map = sdkPostJsonBean.getExtra_map();
                    // An event without extra_map is sent with its type only.
                    if (extra_map == null) {
                        extra_map = new ArrayList<>();
                    }
                    for (SdkPostJsonBean.ExtraMapBean extraMapBean : extra_map) {
                        dataInfo.put(extraMapBean.getKey(), extraMapBean.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Appended even after a JSONException, with whatever fields were set before it.
                dataInfos.put(dataInfo);
            }
            try {
                appBasic.put("userId", appInfoBean.getUserId());
                appBasic.put("projectId", appInfoBean.getProjectId());
                appBasic.put("packageNm", appInfoBean.getPackageNm());
                appBasic.put("appNm", appInfoBean.getAppNm());
                appBasic.put("appVersion", appInfoBean.getAppVersionName());
                appBasic.put("appVersionCode", appInfoBean.getAppVersionCode());
                appInfo.put("appBasic", appBasic);
                appInfo.put("dataInfos", dataInfos);
                appInfos.put(appInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            sysInfo.put("deviceType", overseaBaseInfo.getDeviceType());
            sysInfo.put("sysVersion", overseaBaseInfo.getSysVersion());
            // Milliseconds since the epoch, sent as a string.
            sysInfo.put("sendTime", String.valueOf(System.currentTimeMillis()));
            sysInfo.put("tclOsVersion", overseaBaseInfo.getTclOsVersion());
            sysInfo.put("region", overseaBaseInfo.getRegion());
            sysInfo.put("biVersion", "2.9");
            sysInfo.put("clientCode", overseaBaseInfo.getClientCode());
            sysInfo.put("autoDid", overseaBaseInfo.getAotoId());
            sysInfo.put("platForm", overseaBaseInfo.getPlatForm());
            sysInfo.put("cu", overseaBaseInfo.getCu());
            sysInfo.put("mcc", overseaBaseInfo.getMcc());
            sysInfo.put("ecid", overseaBaseInfo.getEcid());
            // Taken from the most recent setGdprOpen call; it is false until one is made.
            sysInfo.put("confirm_gdpr", gdprOpen);  // 将 GDPR 开关字段添加到上报 LOG 中
            sysInfo.put("brand", overseaBaseInfo.getBrand());
            sysInfo.put("romVersion", overseaBaseInfo.getRomVersion());
            sysInfo.put("romDevice", overseaBaseInfo.isRomDevice());
            sysInfo.put("model",overseaBaseInfo.getModel());
            sysInfo.put("deviceName",overseaBaseInfo.getDeviceName());
            requestJob.put("sysInfo", sysInfo);
            requestJob.put("appInfos", appInfos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestJob.toString();
    }

    @Override
    protected void postReal(List<String> messageList) {
        // Returns without calling onFail, so a direct call with an empty list leaves isReporting
        // unchanged.
        if (null == messageList || messageList.isEmpty()) {
            BILog.i("null data, skip this post");
            return;
        }
        List<SdkPostJsonBean> sdkPostJsonBeanList = new ArrayList<>();
        try {
            for (String mess : messageList) {
                // A Gson parse error or a formatting exception is caught below. onFail then clears
                // isReporting and the batch stays stored for the next attempt.
                SdkPostJsonBean jsonBean = new Gson().fromJson(mess, SdkPostJsonBean.class);
                sdkPostJsonBeanList.add(jsonBean);
            }
            String sendMsg = formatMessage(sdkPostJsonBeanList);

            // Returns at once; the upload result arrives later through onSuccess or onFail, and
            // OkHttpUtils itself reports JSON it rejects as a failure.
            okHttpUtils.post(sendMsg);

        } catch (Exception e) {
            BILog.i("post data error : " + e.getMessage());
            onFail("");
        }
    }
}
