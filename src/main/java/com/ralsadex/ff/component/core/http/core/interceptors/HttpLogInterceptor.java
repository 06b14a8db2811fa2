/*
 * Logs each OkHttp call through LogUtils under one tag, in as much detail as the Level sets:
 * nothing, request and status lines, headers as well, or bodies as well. intercept builds the
 * request log in a StringBuilder and emits it before passing the request on. It then clears the
 * builder and reuses it for the response, with status, elapsed time, headers and body. Response
 * bytes are buffered in the body's own source and read from clones, so the caller still receives
 * the full body.
 */
package com.ralsadex.ff.component.core.http.core.interceptors;

import android.annotation.SuppressLint;

import com.ralsadex.ff.component.utils.common.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 日志拦截器,打印格式模仿OkHttp 日志拦截器,将请求头和请求体输出
 */

@SuppressLint("NewApi")
public class HttpLogInterceptor implements Interceptor {
    private static final String logTag = "HttpLog";
    /**
     * Charset used when a body's media type names none.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");


    public HttpLogInterceptor(Level level) {
        this.level = level;
    }


    /**
     * 日志等级
     */
    public enum Level {
        /**
         * No logs.
         */
        NONE,
        /**
         * Logs request and response lines.
         */
        BASIC,
        /**
         * Logs request and response lines and their respective headers.
         */
        HEADERS,
        /**
         * Logs request and response lines and their respective headers and bodies (if present).
         */
        BODY
    }

    /**
     * Field initialisers run before the constructor body, so the constructor's level replaces this
     * NONE. volatile makes a setLevel call visible to calls on other threads.
     */
    private volatile Level level = Level.NONE;


    /**
     * Messages up to 2000 characters are appended to the buffer and logged in one call with the
     * closing rule. Longer messages log the buffer first, then 2000-character pieces, then the
     * rule. For example, 4500 characters give pieces 0-2000, 2000-4000 and 4000-4500.
     */
    private void logLines(StringBuilder buffer, String message) {
        int messageLength = message.length();
        if (messageLength > 2000) {
            LogUtils.logInfo(logTag, buffer.toString());
            for (int start = 0; start < messageLength; start += 2000) {
                if (start + 2000 < messageLength) {
                    LogUtils.logInfo(logTag, String.format("|   %s", message.substring(start, start + 2000)));
                } else {
                    LogUtils.logInfo(logTag, String.format("|   %s", message.substring(start, messageLength)));
                }
            }
            LogUtils.logInfo(logTag, "=====================");
        } else {
            buffer.append(String.format("|   %s", message)).append("\n").append("=====================");
            LogUtils.logInfo(logTag, buffer.toString());
        }
    }

    /**
     * Returns the current level.
     */
    public Level getLevel() {
        return level;
    }


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The field is copied once, so a concurrent setLevel cannot change the level partway
        // through a call.
        Level level = this.level;

        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }

        StringBuilder logBuffer = new StringBuilder();
        logBuffer.append(String.format("======   开始请求-> %s  ======", request.tag())).append("\n");

        boolean logBody = level == Level.BODY;
        // BODY implies headers as well.
        boolean logHeaders = logBody || level == Level.HEADERS;

        //获取 RequestBody
        RequestBody requestBody = request.body();
        boolean hasReqBody = requestBody != null;

        //获取Connection
        Connection connection = chain.connection();
        // connection is null when installed as an application interceptor, so the line then shows
        // HTTP/1.1.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        //请求行内容
        String requestStartMessage = "--> " + request.method() + ' ' + request.url() + ' ' + protocol;
        if (!logHeaders && hasReqBody) {
            // contentLength is -1 when unknown, which prints "(-1-byte body)".
            requestStartMessage += " (" + requestBody.contentLength() + "-byte body)";
        }

        logBuffer.append(String.format("|   %s", requestStartMessage)).append("\n");
        if (logHeaders) {
            if (hasReqBody) {
                // Request body headers are only present when installed as a network interceptor. Force
                // them to be included (when available) so there values are known.
                if (requestBody.contentType() != null) {
                    logBuffer.append(String.format("|   %s", "Content-Type: " + requestBody.contentType())).append("\n");
                }
                // -1 means the length is unknown, so no header line is printed.
                if (requestBody.contentLength() != -1) {
                    logBuffer.append(String.format("|   %s", "Content-Length: " + requestBody.contentLength())).append("\n");
                }
            }

            Headers headers = request.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                String name = headers.name(i);
                // Skip headers from the request body as they are explicitly logged above.
                if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                    logBuffer.append(String.format("|   %s", String.format("%s:%s", name, headers.value(i)))).append("\n");
                }
            }

            // At HEADERS level, or when there is no body, the request log ends here.
            if (!logBody || !hasReqBody) {
                LogUtils.logWarn(logTag, logBuffer.append(String.format("|   %s", "--> END " + request.method())).append("\n").append("=====================").toString());
            } else {
                String contentEncoding = request.headers().get("Content-Encoding");

                // Bodies with any encoding other than identity are not printed.
                if (contentEncoding != null && !"identity".equalsIgnoreCase(contentEncoding)) {
                    LogUtils.logWarn(logTag, logBuffer.append(String.format("|   %s", "--> END " + request.method() + " (encoded body omitted)")).append("\n").append("=====================").toString());
                } else if (requestBody.contentLength() > 2 * 1024 * 1024) {
                    LogUtils.logWarn(logTag, logBuffer.append(String.format("|   %s", "--> END " + request.method() + " (binary " + requestBody.contentLength()
                            + "-byte body omitted)")).append("\n").append("=====================").toString());
                } else {
                    //创建可扩展的缓冲区
                    Buffer buffer = new Buffer();
                    //将数据写进缓冲区
                    requestBody.writeTo(buffer);

                    Charset charset = UTF8;
                    MediaType contentType = requestBody.contentType();
                    if (contentType != null) {
                        // charset(UTF8) falls back to UTF-8 when the media type has no charset
                        // parameter.
                        charset = contentType.charset(UTF8);
                    }
                    //打印Request Body
                    if (isPlaintext(buffer)) {
                        LogUtils.logWarn(logTag, logBuffer.append(String.format("|   %s", buffer.readString(charset))).append("\n").append(String.format("|   %s", "--> END " + request.method()
                                + " (" + requestBody.contentLength() + "-byte body)")).append("\n").append("=====================").toString());
                    } else {
                        // Bodies that isPlaintext judges binary are summarised by their size only.
                        LogUtils.logWarn(logTag, logBuffer.append(String.format("|   %s", "--> END " + request.method() + " (binary " + requestBody.contentLength() + "-byte body omitted)")).append("\n").append("=====================").toString());
                    }
                }
            }
        } else {
            LogUtils.logWarn(logTag, logBuffer.append("=====================").toString());
        }

        // The request log has been emitted, so clearing lets the same builder hold the response
        // log.
        logBuffer.setLength(0);

        // Elapsed time covers the rest of the chain until the response returns, not the reading of
        // its body.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
            logBuffer.append(String.format("======   响应<- %s  ======", request.tag())).append("\n");
        } catch (Exception e) {
            // A failed call is logged as three separate lines, and the same exception is rethrown
            // so callers see the original failure.
            LogUtils.logInfo(logTag, String.format("======   响应<- %s  ======", request.tag()));
            LogUtils.logError(logTag, String.format("|   %s", "<-- HTTP FAILED: " + e));
            LogUtils.logInfo(logTag, "=====================");
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        // -1 means unknown, so the line shows "unknown-length".
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
        logBuffer.append(String.format("|   %s", "<-- " + response.code() + ' ' + response.message() + ' '
                + response.request().url() + " (" + tookMs + "ms" + (!logHeaders ? ", " + bodySize + " body" : "") + ')')).append("\n");
        if (logHeaders) {
            Headers headers = response.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                logBuffer.append(String.format("|   %s", headers.name(i) + ": " + headers.value(i))).append("\n");
            }

            // hasBody is false for responses that carry no body by definition, such as those to
            // HEAD or with status 204 or 304.
            if (!logBody || !HttpHeaders.hasBody(response)) {
                logBuffer.append(String.format("|   %s", "<-- END HTTP")).append("\n");
                logBuffer.append("=====================");
                LogUtils.logInfo(logTag, logBuffer.toString());
            } else {
                // Requesting Long.MAX_VALUE bytes loads the whole body into the source's buffer.
                // Clones are read below, so those bytes stay in place for the caller.
                BufferedSource source = responseBody.source();
                // Buffer the entire body.
                source.request(Long.MAX_VALUE);
                //创建可扩展的缓存区.
                Buffer buffer = source.buffer();

                //解析返回内容
                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }

                String str = "";
                // A gzip body is decompressed from a clone and logged whatever its size, then the
                // method returns, so the 2048-byte check below doesn't apply.
                if ("gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
                    GZIPInputStream gzis = null;
                    ByteArrayOutputStream out = null;
                    Buffer clone = buffer.clone();
                    try {
                        out = new ByteArrayOutputStream();
                        gzis = new GZIPInputStream(clone.inputStream());
                        //使用缓冲区提升效率
                        byte[] buf = new byte[256];
                        int len;
                        // Reads up to 256 bytes at a time until read returns -1 at the end of the
                        // stream.
                        while ((len = gzis.read(buf)) >= 0) {
                            //将数据写入缓冲区
                            out.write(buf, 0, len);
                        }
                        //将解压后的数据转为字符串
                        str = out.toString();
                    } catch (IOException e) {
                    } finally {
                        try {
                            if (out != null) {
                                out.close();
                            }
                            if (gzis != null) {
                                gzis.close();
                            }
                        } catch (IOException e) {
                        }
                    }
                    // If decompression failed, str is still empty and only the header lines and an
                    // empty body line are logged. out.toString() decodes with the platform default
                    // charset, not the charset found above.
                    logLines(logBuffer, str);
                    logBuffer.setLength(0);
                    return response;
                }

                //当响应体大小大于2kb时,不打印响应内容
                if (contentLength > 2 * 1024) {
                    // Above 2048 bytes only this note is logged. An unknown length of -1 skips the
                    // check, and that body is printed in full.
                    logBuffer.append(String.format("|   %s", "<-- END HTTP (large body omitted)")).append("\n");
                    logBuffer.append("=====================");
                    LogUtils.logInfo(logTag, logBuffer.toString());
                    logBuffer.setLength(0);
                    return response;
                }

                // A zero-length body logs the headers and the closing rule as two calls, with no
                // body line.
                if (contentLength != 0) {
                    logLines(logBuffer, buffer.clone().readString(charset));
                } else {
                    LogUtils.logInfo(logTag, logBuffer.toString());
                    LogUtils.logInfo(logTag, "=====================");
                }

            }
        } else {
            // At BASIC level only the status line is logged.
            logBuffer.append("=====================");
            LogUtils.logInfo(logTag, logBuffer.toString());
        }

        logBuffer.setLength(0);
        return response;
    }


    /**
     * 是否是可解码的
     */
    private boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // At most the first 64 bytes are examined, and at most 16 code points of them.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            //将buffer中的数据复制到prefix中
            buffer.copyTo(prefix, 0, byteCount);
            //CodePoint值,在Unicode标准中的编码值。大致可以理解为字符串的每个字符对应的数字
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Any control character other than whitespace marks the body binary. "{\"a\":1}\n"
                // passes because newline is whitespace, while a leading 0x00 byte fails.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // readUtf8CodePoint throws EOFException when the 64-byte cut splits a multi-byte UTF-8
            // character, and that also counts as binary.
            return false;
        }
    }

    /**
     * Sets the level.
     *
     * @param level the new value
     * @return this Interceptor object
     */
    public HttpLogInterceptor setLevel(Level level) {
        // Null is rejected; Level.NONE turns logging off.
        if (level == null) throw new NullPointerException("level is null. Use Level.NONE instead.");
        this.level = level;
        return this;
    }


}
