/*
 * Sends custom analytics events through DataReport.custReportByCustValue. Each event is a string
 * map holding a fixed "type" code plus that event's fields, sent together with one BaseDataInfo
 * describing this app. The descriptor is built on the first report and reused for every later one.
 * reportError, by contrast, only writes a debug log.
 */
package com.ralsadex.messagebox_core.dispatch;

import bi.com.tcl.bi.DataReport;
import bi.com.tcl.bi.bean.BaseDataInfo;

import java.util.HashMap;

public class DataReporter {

    /**
     * Created by getDataInfo on first use and then shared by every report.
     */
    private static BaseDataInfo dataInfo;

    public static void reportError(String errorType, String data) {
        Logger.debug("errorReport,errorType:" + errorType + ",data:" + data + ",,,not open");
    }

    /**
     * Fills the descriptor once with fixed identity, package, version and channel values. Later
     * calls return the same object unchanged.
     */
    private static BaseDataInfo getDataInfo() {
        if (null == dataInfo) {
            dataInfo = new BaseDataInfo();

            dataInfo.setUserId("YOUR_USER_ID");

            dataInfo.setProjectId("YOUR_PROJECT_ID");

            dataInfo.setAppName("MessageBoxOverseas");

            dataInfo.setAppPackage("com.ralsadex.messagebox");
            dataInfo.setAppVersionCode("41001");
            dataInfo.setAppVersionName("4.10.01");

            dataInfo.setChannel("system_preinstalled");

        }
        return dataInfo;
    }


    /**
     * The "type" value identifies the event kind. The remaining keys carry the event's data, all
     * as strings.
     */
    public static void reportLoginSuccess() {

        Logger.debug("reportLoginSuccess");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "3JUXY1DKD8");
        params.put("loginSuccess", "1");

        DataReport.custReportByCustValue(params, getDataInfo());
    }


    /**
     * showTime is sent under the key displayDuration, alongside the message ID.
     */
    public static void reportMessageShown(String messageId, String showTime) {
        Logger.debug("messageId->" + messageId + "" + "  ,showTime->" + showTime);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "3JUXYZO9U2");
        params.put("displayDuration", showTime);
        params.put("messageId", messageId);
        DataReport.custReportByCustValue(params, getDataInfo());
    }

    public static void reportMessageDisturb(String messageOnDisturb) {
        Logger.debug("reportMessageDisturb" + " messageOnDisturb:" + messageOnDisturb);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "3JWHJXE2O0");
        params.put("onDisturb", messageOnDisturb);

        DataReport.custReportByCustValue(params, getDataInfo());
    }


    public static void reportMessageStatus(String messageStatus, String messageId) {
        Logger.debug( " Status->" + messageStatus + " ,messageId->" + messageId);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "3JUXY74S34");
        params.put("messageStatus", messageStatus);
        params.put("messageId", messageId);
        DataReport.custReportByCustValue(params, getDataInfo());
    }

}
