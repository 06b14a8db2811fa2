/*
 * Abstract base for HTTP requests: subclasses supply the target URL and the response handler,
 * while the base holds a request time, an optional body byte array and a cookie map.
 */
package bi.com.tcl.bi.http;

import java.util.HashMap;

/**
 * 请求基类
 */
public abstract class HttpBasicRequest {

    /**
     * Pair separator and key-value joiner for form-style bodies, as in a=1&b=2.
     */
    public static final String HTTP_REQ_ENTITY_JOIN = "&";
    public static final String HTTP_REQ_ENTITY_MERGE = "=";

    protected long requestTime = 0;
    public byte[] data = null;
    public HashMap<String, String> cookieInfo = new HashMap<String, String>();
    public void setRequestTime(long time) {
        this.requestTime = time;
    }


    /**
     * 获得资源定位uri
     * @return URI
     */
    public abstract String getUrl();

    /**
     * 获得http回调
     * @return HttpResponseHandler
     */
    public abstract HttpResponseHandler getResponseHandler();

}
