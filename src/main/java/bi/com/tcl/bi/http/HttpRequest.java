/*
 * Request base whose handler passes every response to the subclass's onResponse, so subclasses
 * implement one method instead of building a handler.
 */
package bi.com.tcl.bi.http;

/**
 * 默认http基类
 */
public abstract class HttpRequest extends HttpBasicRequest {
    /**
     * Created once per instance, so getResponseHandler returns the same object on every call.
     */
    public HttpResponseHandler mHttpResponseHandler = new HttpResponseHandler() {
        @Override
        public void onResponse(int rspCode, String content) {
            HttpRequest.this.onResponse(rspCode, content);
        }
    };

    /**
     * 获得http回调
     *
     * @return HttpResponseHandler
     */
    @Override
    public HttpResponseHandler getResponseHandler() {
        return mHttpResponseHandler;
    }

    protected abstract void onResponse(int rspCode, String content);
}
