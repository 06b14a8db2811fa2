/*
 * Result callback for a report send, with a failure or success message.
 */
package bi.com.tcl.bi.interfaces;

/**
 * 成功失败回调接口
 */
public interface ReportCallBack {

    /**
     * 请求发送失败
     */
    void onFail(String errorMsg);

    void onSuccess(String message);
}
