/*
 * Sends analytics events through DataReport.custReport as string maps, each tagged with a fixed
 * type code that identifies the event kind.
 */
package com.ralsadex.messagebox.util;

import bi.com.tcl.bi.DataReport;

import java.util.HashMap;

public class ReportUtils {

    public static void reportMessageDisturb(String messageOnDisturb) {
        Logger.debug("reportMessageDisturb messageOnDisturb:"+messageOnDisturb);
        HashMap<String, String> params = new HashMap<>();
        // A fixed code that identifies this event kind.
        params.put("type", "3JWHJXE2O0");
        params.put("onDisturb", messageOnDisturb);
        DataReport.custReport(params);
    }

    /**
     * Both values are forwarded as given; HashMap accepts null, so a null argument becomes a null
     * value.
     */
    public static void reportMessageStatus(String alarmRead, String msgNoticeID) {
        String messageStatus = alarmRead;
        String messageId = msgNoticeID;

        Logger.debug(" Status->" + messageStatus + " ,messageId->" + messageId);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "3JUXY74S34");
        params.put("messageStatus", messageStatus);
        params.put("messageId", messageId);
        DataReport.custReport(params);
    }

}
