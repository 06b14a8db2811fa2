/*
 * Builds and caches the single Retrofit pair that every API call goes through. Setters change the
 * base URL, app info, sign flag, log level or trusted certificates; all but the log setters drop
 * the cached Retrofits, so the next getRetrofit or getRetrofitWithSSL builds fresh clients with
 * the new settings. Both getters share one client recipe in newClientBuilder and differ only in
 * the SSL socket factory. The log interceptor is one object shared by every client, so log changes
 * apply at once without a rebuild.
 */
package com.ralsadex.ff.component.core.http.core;

import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.core.http.core.callback.HttpEventFactory;
import com.ralsadex.ff.component.core.http.core.converters.ConverterFactory;
import com.ralsadex.ff.component.core.http.core.converters.GsonNullOnEmptyConverterFactory;
import com.ralsadex.ff.component.core.http.core.interceptors.HttpLogInterceptor;
import com.ralsadex.ff.component.core.http.core.interceptors.SignInterceptor;
import com.ralsadex.ff.component.core.http.core.interceptors.StatusCodeInterceptor;
import com.ralsadex.ff.component.core.http.core.interceptors.TimeConsumingInterceptor;
import com.ralsadex.ff.component.utils.common.LogUtils;

import io.reactivex.functions.BiFunction;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The process-wide http core: one Retrofit (RxJava2 call adapter, gson) over OkHttp with the
 * status-code, timing, sign and log interceptors. APIs give absolute URLs, so the base URL only
 * serves relative ones; until initialize is called it is http://localhost/.
 */
public final class HttpCore {
    private static final String TAG = "HttpCore";
    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    private static final HttpCore INSTANCE = new HttpCore();
    /**
     * Static, so the plain setLogEnabled can be called without the instance; it is combined with
     * the per-instance debugMode in updateLogLevel.
     */
    private static volatile boolean logEnabled;

    /**
     * Starts silent and is reused by every client built, so its level is the only log state that
     * survives a rebuild.
     */
    private final HttpLogInterceptor logInterceptor = new HttpLogInterceptor(HttpLogInterceptor.Level.NONE);
    /**
     * insertPeerCertificates appends to this list, and getRetrofitWithSSL reads it.
     */
    private final List<Certificate> peerCertificates = new ArrayList<>();
    private volatile boolean debugMode;
    private HttpUrl baseUrl = HttpUrl.get("http://localhost/");
    private boolean signCheck;
    private String appId;
    private String appSecret;
    private volatile BiFunction<ApiParam, String, String> paramParser;
    /**
     * A null here means "build on the next getRetrofit"; reset and the setters set it to null.
     */
    private Retrofit retrofit;
    private Retrofit retrofitWithSSL;

    private HttpCore() {
    }

    public static HttpCore getInstance() {
        return INSTANCE;
    }

    /**
     * Http logging: off, or request lines (bodies too in debug mode).
     */
    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
        INSTANCE.updateLogLevel();
    }

    public HttpCore setLogEnable(boolean enable) {
        setLogEnabled(enable);
        return this;
    }

    public HttpCore setDebugMode(boolean debug) {
        debugMode = debug;
        updateLogLevel();
        return this;
    }

    private void updateLogLevel() {
        // logEnabled off gives NONE whatever debugMode is. On gives BODY in debug mode and BASIC
        // otherwise.
        logInterceptor.setLevel(!logEnabled ? HttpLogInterceptor.Level.NONE
                : debugMode ? HttpLogInterceptor.Level.BODY : HttpLogInterceptor.Level.BASIC);
    }

    /**
     * Sets the base URL. A URL that does not parse is logged and the previous one is kept.
     */
    public synchronized HttpCore initialize(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url.endsWith("/") ? url : url + "/");
        if (parsed == null) {
            LogUtils.error(TAG, "invalid base url: " + url);
            return this;
        }
        baseUrl = parsed;
        reset();
        return this;
    }

    public synchronized HttpCore setAppInfo(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
        // The id and secret are fixed into a SignInterceptor when a client is built, so cached
        // clients must be dropped.
        reset();
        return this;
    }

    /**
     * Requests are signed with the app info while this is on and both id and secret are set.
     */
    public synchronized HttpCore enableSignCheck(boolean enable) {
        signCheck = enable;
        reset();
        return this;
    }

    public BiFunction<ApiParam, String, String> getParamParser() {
        return paramParser;
    }

    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = buildRetrofit(newClientBuilder().build());
        }
        return retrofit;
    }

    /**
     * Like getRetrofit, but HTTPS trusts only the certificates given to insertPeerCertificates
     * (the system's when none were given).
     */
    public synchronized Retrofit getRetrofitWithSSL() {
        if (retrofitWithSSL == null) {
            OkHttpClient.Builder builder = newClientBuilder();
            // With no certificates the builder keeps OkHttp's default trust, meaning the system's.
            if (!peerCertificates.isEmpty()) {
                try {
                    KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                    // Loading with null gives an empty in-memory store, so only the peer
                    // certificates end up trusted.
                    keyStore.load(null, null);
                    for (int i = 0; i < peerCertificates.size(); i++) {
                        // Aliases are peer0, peer1 and so on, by insertion order.
                        keyStore.setCertificateEntry("peer" + i, peerCertificates.get(i));
                    }
                    TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    factory.init(keyStore);
                    X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new TrustManager[]{trustManager}, null);
                    builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
                } catch (Exception e) {
                    // retrofitWithSSL stays null here, so a later call tries the build again.
                    throw new IllegalStateException("cannot trust the peer certificates", e);
                }
            }
            retrofitWithSSL = buildRetrofit(builder.build());
        }
        return retrofitWithSSL;
    }

    /**
     * Reads X.509 certificates (PEM or DER) for getRetrofitWithSSL and closes the streams.
     */
    public synchronized HttpCore insertPeerCertificates(InputStream... certificates) {
        if (certificates == null) {
            return this;
        }
        for (InputStream in : certificates) {
            if (in == null) {
                continue;
            }
            try {
                // A stream that fails to parse is logged and skipped; the other streams are still
                // read.
                peerCertificates.add(CertificateFactory.getInstance("X.509").generateCertificate(in));
            } catch (Exception e) {
                LogUtils.error(TAG, "bad peer certificate: " + e);
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // already read
                }
            }
        }
        // Only the SSL Retrofit depends on the certificates, so the plain one stays cached.
        retrofitWithSSL = null;
        return this;
    }

    private void reset() {
        retrofit = null;
        retrofitWithSSL = null;
    }

    private OkHttpClient.Builder newClientBuilder() {
        // Application interceptors run in the order added. StatusCodeInterceptor is outermost, so
        // TimeConsumingInterceptor logs the time even when the status check then throws.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new StatusCodeInterceptor())
                .addInterceptor(new TimeConsumingInterceptor());
        // Signing needs all three; with id or secret null the client is built unsigned, without
        // error.
        if (signCheck && appId != null && appSecret != null) {
            builder.addNetworkInterceptor(new SignInterceptor(appId, appSecret));
        }
        // Network interceptors also run in order, so the shared log interceptor sees the request
        // after the sign headers are added.
        return builder.addNetworkInterceptor(logInterceptor)
                .eventListenerFactory(new HttpEventFactory());
    }

    private Retrofit buildRetrofit(OkHttpClient client) {
        // The null-on-empty factory is added first so it gets the response first; it then hands
        // non-empty bodies to the gson converter that follows it.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new GsonNullOnEmptyConverterFactory())
                .addConverterFactory(ConverterFactory.create())
                .build();
    }
}
