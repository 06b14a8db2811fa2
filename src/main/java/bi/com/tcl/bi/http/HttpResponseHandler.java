package bi.com.tcl.bi.http;

/**
 * http请求回调
 */
public interface HttpResponseHandler {
    /**
     * http请求回调
     *
     * @param rspCode 回调code
     * @param content 内容
     */
    void onResponse(int rspCode, String content);
}
