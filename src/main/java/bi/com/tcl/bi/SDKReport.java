/*
 * Sends custom report maps through DataReport: a login event and a repeating heartbeat tagged with
 * the current process name. Login reports are dropped outside the main process unless DataReport
 * allows other processes.
 */
package bi.com.tcl.bi;

import android.app.ActivityManager;
import android.content.Context;

import bi.com.tcl.bi.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SDKReport {

    /**
     * Thirty minutes in milliseconds: 30 * 60 * 1000 = 1,800,000.
     */
    private static final long HEART_BEAT_PERIOD = 30 * 60 * 1000;

    //登录
    public static void cusLogin(int user) {
        // Returns early only when other-process logins are disallowed and this is not the main
        // process.
        if (!DataReport.ifLoginOnOtherProcess && !AppUtil.ifMainProcess(DataReport.mContext))
            return;
        HashMap<String, String> mapValue = new HashMap<>();
        mapValue.put("type", "1000000005");
        mapValue.put("login", String.valueOf(user));
        DataReport.custReport(mapValue);
    }

    /**
     * Matches this process's pid against the running processes; yields "" if none matches or the
     * lookup throws.
     */
    private static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();

        try {
            ActivityManager manager = (ActivityManager)
            context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo process
                    : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        } catch (Exception e) {
        } catch (Error e) {
        }

        return "";
    }

    //心跳信息
    public static void startHeartBeat(Context context){
        // Each call starts a new named timer thread, so each call adds its own heartbeat.
        Timer timer = new Timer("heartBeat");
        final String curProcessName = getCurProcessName(context);
        // First report after 100 ms, then every HEART_BEAT_PERIOD; the process name is resolved
        // once, before scheduling.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                HashMap<String, String> mapValue = new HashMap<>();
                mapValue.put("type", "1000000010");
                mapValue.put("onlineUserCount", "1");
                mapValue.put("processName",curProcessName);
                DataReport.custReport(mapValue);
            }
        },100,HEART_BEAT_PERIOD);
    }

}
