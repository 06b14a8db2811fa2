/*
 * Adds an HMAC-SHA256 signature header and a timestamp header to every request. It builds a
 * canonical text from the method, encoded path, encoded query, selected headers in sorted order
 * and the body's SHA-256. That text is hashed with the algorithm name and a seconds timestamp, and
 * the result is signed with the secret.
 */
package com.ralsadex.ff.component.core.http.core.interceptors;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.ByteString;

/**
 * Signs each request with the app id and secret given to HttpCore.setAppInfo, in the
 * TCL1-HMAC-SHA256 form the messagebox_core SignInterceptor2 uses: method, path, query, the Host,
 * Content-Type and XTCL-* headers and the body's SHA-256, hashed and HMAC'd with the secret.
 */
public class SignInterceptor implements Interceptor {
    private static final String ALGORITHM = "TCL1-HMAC-SHA256";

    private final String appId;
    private final String appSecret;

    public SignInterceptor(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Sorted by lower-cased name, so the canonical text does not depend on header order; two
        // headers with the same lower-cased name keep the later value.
        SortedMap<String, String> signed = new TreeMap<>();
        Headers headers = request.headers();
        for (int i = 0; i < headers.size(); i++) {
            String name = headers.name(i);
            // Host and Content-Type match in any case, but the prefix match is case-sensitive. As
            // a network interceptor, it sees the Host header.
            if ("host".equalsIgnoreCase(name) || "content-type".equalsIgnoreCase(name) || name.startsWith("XTCL-")) {
                signed.put(name.toLowerCase(Locale.ROOT), headers.value(i).toLowerCase(Locale.ROOT));
            }
        }
        StringBuilder canonicalHeaders = new StringBuilder();
        StringBuilder signedHeaders = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            // Host "H" and Content-Type "A/B" give "content-type:a/b;host:h;" here and
            // "content-type;host;" in signedHeaders.
            canonicalHeaders.append(entry.getKey()).append(':').append(entry.getValue()).append(';');
            signedHeaders.append(entry.getKey()).append(';');
        }
        // A request with no body is hashed as zero bytes.
        Buffer body = new Buffer();
        if (request.body() != null) {
            request.body().writeTo(body);
        }
        // With no query string that line of the canonical text is empty.
        String query = request.url().encodedQuery();
        String canonical = request.method() + '\n' + request.url().encodedPath() + '\n'
                + (query == null ? "" : query) + '\n' + canonicalHeaders + '\n' + body.sha256().base64();
        // Whole seconds since the epoch; the same value goes into the hashed data and the
        // timestamp header.
        String timestamp = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        String signData = ALGORITHM + "\n" + timestamp + "\n" + ByteString.encodeUtf8(canonical).sha256().base64();
        String signature = ByteString.encodeUtf8(signData).hmacSha256(ByteString.encodeUtf8(appSecret)).base64();
        // The two headers are added after the canonical text is built, so they are not part of
        // what is signed.
        return chain.proceed(request.newBuilder()
                .addHeader("XTCL-Authorization", ALGORITHM + " Credential=" + appId
                        + ",SignedHeaders=" + signedHeaders + ",Signature=" + signature)
                .addHeader("XTCL-Timestamp", timestamp)
                .build());
    }
}
