/*
 * Builds the whole form body once, in the constructor, and stores it as bytes in the inherited
 * data field, which HTTPServer posts unchanged. The URL and the handler are only kept for the two
 * getters that HTTPServer calls when it runs the request.
 */
package bi.com.tcl.bi.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * A form POST: the parameters are sent url-encoded as key=value pairs joined by '&'.
 */
public class BasicPostRequest extends HttpBasicRequest {

    private final String url;
    private final HttpResponseHandler responseHandler;

    public BasicPostRequest(String url, Map<String, String> params, HttpResponseHandler responseHandler) {
        this.url = url;
        this.responseHandler = responseHandler;
        StringBuilder body = new StringBuilder();
        try {
            // Pairs are written in the map's iteration order, so a HashMap gives no fixed order. A
            // null map fails here with NullPointerException.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The separator is written only before the second and later pairs, so two entries
                // give a=1&b=2 with no leading or trailing separator.
                if (body.length() > 0) {
                    body.append(HTTP_REQ_ENTITY_JOIN);
                }
                // A null value is sent as an empty string, so {"a": null} becomes a=. URLEncoder
                // also turns spaces into '+'.
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append(HTTP_REQ_ENTITY_MERGE)
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a standard charset on every Java platform, so this wrap into an unchecked
            // exception is not expected to run.
            throw new IllegalStateException(e);
        }
        // URLEncoder output is plain ASCII, so the default charset used by getBytes does not
        // change the encoded pairs.
        this.data = body.toString().getBytes();
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public HttpResponseHandler getResponseHandler() {
        return responseHandler;
    }
}
