/*
 * Batches report messages and posts each batch as one form request. addToQueue flushes once the
 * entry count or byte size passes a limit, a Timer task flushes every period, and
 * addToQueueRightNow flushes at once. Every flush goes through sendQueueMsg, which sends the
 * queued strings as a JSON array with the time-stamped base message and then clears the queue. The
 * queue and timer are created lazily by initNetThread.
 */
package bi.com.tcl.bi.net.cn;

import android.content.Context;
import android.text.TextUtils;

import bi.com.tcl.bi.DataReport;
import bi.com.tcl.bi.common.Const;
import bi.com.tcl.bi.http.BasicPostRequest;
import bi.com.tcl.bi.http.HTTPServer;
import bi.com.tcl.bi.http.HttpResponseHandler;
import bi.com.tcl.bi.interfaces.ReportCallBack;
import bi.com.tcl.bi.utils.BILog;
import bi.com.tcl.bi.utils.DataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求管理类
 */
public class NetWorkManager {

    private IMsgQueue iMsgQueue;
    private Timer mTimer;
    private MyTimerTask mTimerTask;

    private String baseUrl;//基础的域名+port
    private String baseMessage;//基础数据封装
    private Context mContext;

    /**
     * Stores the base JSON and host but defers queue and timer creation; the executor goes to
     * HTTPServer's init.
     */
    public NetWorkManager(Context context, String basicJsonMsg, String url, ExecutorService mNetWorkThread) {
        BILog.i("init NetWorkManager");
        mContext = context;
        this.baseMessage = basicJsonMsg;
        this.baseUrl = url;
        HTTPServer.getInstance().init(mNetWorkThread);
    }

    /**
     * Picks the test or regular error host from DataReport.isDebugModel, then appends the same
     * report/custom path as getUrl.
     */
    private String getErrorReportUrl() {
        String url = DataReport.isDebugModel ? Const.ERROR_URL_TEST_HOST : Const.ERROR_URL_REGULAR_HOST;
        url += "/" + "report/custom";
        return url;
    }

    /**
     * Flushes when the entry count exceeds NETWORK_SEND_MIN_COUNTS, or else when the byte total
     * exceeds NETWORK_SEND_SIZE; otherwise messages wait for the timer.
     */
    private void ifMatchConditionToReport(int msgLength, int queueListSize) {
        if (queueListSize > Const.NETWORK_SEND_MIN_COUNTS) {
            sendQueueMsg();

            // A cancelled Timer cannot schedule again, so a new one is built; the next timed flush
            // then comes a full period after this one.
            mTimer.cancel();
            mTimer = new Timer();
            mTimerTask = new MyTimerTask();
            mTimer.schedule(mTimerTask, Const.PEROID_NETWORK_TIME, Const.PEROID_NETWORK_TIME);
        } else {
            if (msgLength > Const.NETWORK_SEND_SIZE) {
                sendQueueMsg();

                mTimer.cancel();
                mTimer = new Timer();
                mTimerTask = new MyTimerTask();
                mTimer.schedule(mTimerTask, Const.PEROID_NETWORK_TIME, Const.PEROID_NETWORK_TIME);
            }
        }
    }

    private void init() {
        iMsgQueue = new MessageQueue();
        mTimer = new Timer();
        mTimerTask = new MyTimerTask();
        mTimer.schedule(mTimerTask, 1000, Const.PEROID_NETWORK_TIME);
    }

    /**
     * Guards one-time creation of the queue and timer; until it is set, iMsgQueue is null and
     * sendQueueMsg does nothing.
     */
    private boolean ifInitTimer = false;

    private void initNetThread() {
        if (!ifInitTimer) {
            init();
            ifInitTimer = true;
        }
    }

    /**
     * 定时发送的Timer类
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            sendQueueMsg();
        }
    }


    /**
     * Synchronized with addToQueue so no message is added between the send and the clear and then
     * lost. The payload string is built inside sendMsgToServer before it returns, so clearing
     * afterwards does not empty the batch being sent.
     */
    private synchronized void sendQueueMsg() {
        if (iMsgQueue == null) return;
        sendMsgToServer(iMsgQueue.getQueueList(), getUrl(), null);
        iMsgQueue.removeQueueData();
    }


    public synchronized void addToQueue(String msg) {
        initNetThread();
        if (iMsgQueue == null) return;
        iMsgQueue.addQueue(msg);
        // The queue string plus the base message approximates the request size; for example, a
        // queue of "a" and "bb" adds 7 bytes to the base message's length.
        int msgLength = iMsgQueue.getQueueByteSize() + baseMessage.getBytes().length;
        ifMatchConditionToReport(msgLength, iMsgQueue.getQueueList().size());
    }

    /**
     * Flushes even when msg is empty; an empty queue makes sendMsgToServer return without a
     * request. The timer restarts, so the next timed flush is a full period away.
     */
    public synchronized void addToQueueRightNow(String msg) {
        initNetThread();
        if (!TextUtils.isEmpty(msg)) {
            iMsgQueue.addQueue(msg);
        }
        sendQueueMsg();

        mTimer.cancel();
        mTimer = new Timer();
        mTimerTask = new MyTimerTask();
        mTimer.schedule(mTimerTask, Const.PEROID_NETWORK_TIME, Const.PEROID_NETWORK_TIME);
    }

    public String getUrl() {
        return baseUrl + "/" + "report/custom";
    }


    public void sendErrorMsg(String errorMsg) {
        initNetThread();
        BILog.i("sendErrorMsg()");
        List<String> list = new ArrayList<>();
        list.add(errorMsg);
        sendMsgToServer(list, getErrorReportUrl(), null);
    }


    /**
     * 发送消息给服务器
     *
     * @param msgQueue List<String>
     */
    public void sendMsgToServer(List<String> msgQueue, String url, final ReportCallBack reportCallBack) {
        if (msgQueue == null || msgQueue.size() == 0) {
            return;
        }
        JSONArray mJsonArray = new JSONArray(msgQueue);
        // Replaces every bi_currentTimeOnly token with the current milliseconds, so each batch
        // carries its send time while baseMessage keeps the token.
        String basicInfo = this.baseMessage.replace("bi_currentTimeOnly", String.valueOf(System.currentTimeMillis()));
        String dataInfo = mJsonArray.toString();

        /*发送前进行校验*/
        boolean isGoodJson = DataUtil.isGoodJson(basicInfo);
        boolean isGoodJsonArray = DataUtil.isGoodJsonArray(dataInfo);
        // A malformed batch is dropped without calling the callback.
        if (!isGoodJson || !isGoodJsonArray) {
            return;
        }
        /*校验完成*/

        Map<String, String> params = new HashMap<>();
        params.put("basicInfo", basicInfo);
        params.put("dataInfo", dataInfo);

        BasicPostRequest postRequest = new BasicPostRequest(url, params, new HttpResponseHandler() {
            @Override
            public void onResponse(int rspCode, String content) {
                BILog.i("onResponse " + rspCode + " " + content);
                // Success needs HTTP 200 and returnCode 200; any other body code fails with
                // returnMessage, and a non-200 status or unparsable body fails with the raw
                // content.
                if (rspCode == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        String code = jsonObject.getString("returnCode");
                        String msg = jsonObject.getString("returnMessage");

                        int returnCode = Integer.valueOf(code);

                        if (returnCode != 200) {
                            if (reportCallBack != null) reportCallBack.onFail(msg);
                        } else {
                            if (reportCallBack != null) reportCallBack.onSuccess(msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (reportCallBack != null) reportCallBack.onFail(content);
                    }
                } else {
                    if (reportCallBack != null) reportCallBack.onFail(content);
                }
            }
        });
        HTTPServer.getInstance().doRequest(postRequest);

    }


    /**
     * Sends one message at once, bypassing the queue, and reports the server result to
     * reportCallBack.
     */
    public void sendMsgWithCallBack(String msg, ReportCallBack reportCallBack) {
        initNetThread();
        List<String> list = new ArrayList<>();
        list.add(msg);
        sendMsgToServer(list, getUrl(), reportCallBack);
    }
}
