/*
 * OkHttp interceptor that signs each outgoing request with HMAC-SHA256 and adds the result as
 * headers. intercept builds a canonical string from the method, encoded path, encoded query,
 * selected headers and a Base64 SHA-256 of the body. It hashes that string, then signs the hash
 * together with a timestamp in seconds under a fixed key. The authorization header lists the
 * signed header names, and the same timestamp is sent in its own header, so the server has to
 * verify against that exact value.
 */
package com.ralsadex.messagebox_core.security;

import android.text.TextUtils;

import com.ralsadex.messagebox_core.dispatch.Logger;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class SignInterceptor2 implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Host and Content-Type are signed in either casing, plus any header whose name starts with
     * the prefix checked in intercept. All other headers are left out.
     */
    private static final List<String> signedHeaderNames = Collections.unmodifiableList(
            Arrays.asList("Host", "host", "Content-Type", "content-type"));

    /**
     * Canonical headers string.
     *
     * @param headers    the headers
     * @param withValues the with values
     * @return the string
     */
    private String canonicalHeaders(SortedMap<String, String> headers, boolean withValues) {
        // Every entry ends with ";", including the last. For example, {content-type: a, host: b}
        // gives "content-type:a;host:b;" with values and "content-type;host;" without, and an
        // empty map gives "".
        StringBuilder s = new StringBuilder();
        if (!headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                s.append(entry.getKey());
                if (withValues) {
                    s.append(":");
                    s.append(entry.getValue());
                }
                s.append(";");
            }
        }
        return s.toString();
    }


    /**
     * Body hash string; falls back to the SHA-256 of an empty body.
     *
     * @param requestBody the request body
     * @return the string
     */
    private String bodyHash(RequestBody requestBody) {
        try {
            // A body of length 0 or of unknown length (-1) is not read and gets the fixed fallback
            // hash. An IOException also falls through to the fallback.
            if (requestBody != null && requestBody.contentLength() > 0) {
                Buffer requestBuffer = new Buffer();
                requestBody.writeTo(requestBuffer);
                return Base64Util.toBase64(DigestUtil.sha256(requestBuffer.readByteArray()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Base64Util.toBase64(HexUtil.hexToBytes("E3B0C44298FC1C149AFBF4C8996FB92427AE41E4649B934CA495991B7852B855"));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        long begin = System.currentTimeMillis();
        Request request = chain.request();
        // A null or empty query becomes "", which keeps an empty line in the canonical string.
        String canonicalQueryStr = request.url().encodedQuery();
        if(TextUtils.isEmpty(canonicalQueryStr)) {
            canonicalQueryStr = "";
        }
        // TreeMap sorts headers by lowercased name, so the signature does not depend on header
        // order. If a name repeats, its last value wins.
        SortedMap<String, String> headers = new TreeMap<>();
        int size = request.headers().size();
        for (int i = 0; i < size; i++) {
            if (signedHeaderNames.contains(request.headers().name(i)) ||
                    (!TextUtils.isEmpty(request.headers().name(i)) &&
                            request.headers().name(i).startsWith("XTCL-"))) {
                // Both the name and the value are lowercased before signing.
                headers.put(request.headers().name(i).toLowerCase(), request.headers().value(i).toLowerCase());
            }
        }

        String canonicalHeaders = canonicalHeaders(headers, true);

        String signedHeaderString = canonicalHeaders(headers, false);

        // Unix time in whole seconds. The same value goes into the signed string and the timestamp
        // header.
        String xTclDate = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));

        // Five lines separated by newlines: method, path, query, canonical headers and body hash.
        String canonicalString = request.method() + '\n' + request.url().encodedPath() + '\n'
                + canonicalQueryStr + '\n' + canonicalHeaders
                + '\n' + bodyHash(request.body());

        String temp = Base64Util.toBase64(DigestUtil.sha256(canonicalString.getBytes(UTF8)));
        // The string to sign is the algorithm label, the timestamp and the Base64 hash of the
        // canonical string, each on its own line.
        String signData = "TCL1-HMAC-SHA256" + "\n"
                + xTclDate + "\n"
                + temp;
        String signature = Base64Util.toBase64(DigestUtil.hmacSha256(signData.getBytes(UTF8),
                "YOUR_SECRET_KEY".getBytes(UTF8)));

        String authorizationv2 = "TCL1-HMAC-SHA256" +
                " Credential=" + "YOUR_ACCESS_KEY_ID" +
                ",SignedHeaders=" + signedHeaderString +
                ",Signature=" + signature;

        long end = System.currentTimeMillis();
        Logger.debug("时间戳=" + xTclDate + "|请求串=" + canonicalString + "|hash后的请求串=" + temp
                + "|待签名串=" + signData
                + "|耗时=" + (end - begin));

        // The request is passed on with three headers added. They are added after signing, so none
        // of them is in the signed header set.
        return chain.proceed(request.newBuilder()
                .addHeader("XTCL-Authorization", authorizationv2)
                .addHeader("XTCL-Timestamp", xTclDate)
                .addHeader("XTCL-App", "com.ralsadex.messagebox")
                .build());
    }

}
