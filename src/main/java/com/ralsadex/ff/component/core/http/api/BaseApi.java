package com.ralsadex.ff.component.core.http.api;

import com.ralsadex.ff.component.core.http.core.HttpCore;
import com.ralsadex.ff.component.core.http.core.utils.ApiCache;
import com.ralsadex.ff.component.core.http.core.utils.XmlUtils;
import com.ralsadex.ff.component.utils.common.JsonUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.io.InputStream;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

/**
 * By inherited it and get data from server through the network API(e.g.
 * <a href="https://github.com/square/okhttp">OkHttp library</a> or
 * <a href="https://github.com/square/retrofit">RetroFit library</a>).
 *
 * <p>Fields annotated with {@code @ApiParam} are collected as request parameters by
 * {@link ApiParseFactory#parseRequestMap(BaseApi)}.</p>
 */

public abstract class BaseApi<Response> {
    private String host;

    public BaseApi() {
        // This runs before subclass field initializers, so ApiCache receives the object before its
        // @ApiParam fields are set.
        ApiCache.put(this);
    }

    protected <T> T createApi(Class<T> clazz) {
        return getRetrofit().create(clazz);
    }

    protected <T> T createApiWithSSL(Class<T> clazz, InputStream... authenInfo) {
        // Certificates are inserted into the shared HttpCore before its SSL Retrofit is fetched.
        HttpCore.getInstance().insertPeerCertificates(authenInfo);
        return getRetrofitWithSSL().create(clazz);
    }

    public String getHost() {
        return host;
    }

    /**
     * get a RequestBody packaged by Json format
     */
    protected RequestBody getJsonBody() {
        // Serialises the @ApiParam map built by getRequestMap.
        return getJsonBody(JsonUtils.toJson(getRequestMap()));
    }

    /**
     * parse fields annotated with {@code @ApiParam} to request params map
     *
     * @return request params map
     */
    protected Map<String, Object> getRequestMap() {
        return ApiParseFactory.parseRequestMap(this);
    }

    protected Retrofit getRetrofit() {
        return HttpCore.getInstance().getRetrofit();
    }

    protected Retrofit getRetrofitWithSSL() {
        return HttpCore.getInstance().getRetrofitWithSSL();
    }

    protected String getUrl(String host, String path) {
        // Plain concatenation with no separator, so host "api" and path "/v1" give "api/v1". A
        // null host gives "null".
        return String.format("%s%s", host, path);
    }

    protected RequestBody getXmlBody() {
        return getXmlBody(XmlUtils.fromMap(getRequestMap()));
    }

    public void setHost(String host) {
        this.host = host;
    }

    protected <T> T createApi(Class<T> clazz, OkHttpClient client) {
        // Builds a separate Retrofit from the shared one with another client, leaving the shared
        // one unchanged. A new instance is built on every call.
        return getRetrofit().newBuilder().client(client).build().create(clazz);
    }

    /**
     * get a RequestBody packaged by Json format
     *
     * @param content json string content
     */
    protected RequestBody getJsonBody(String content) {
        // The charset in the media type makes OkHttp encode content as UTF-8.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
    }

    protected RequestBody getXmlBody(String requestXmlString) {
        return RequestBody.create(MediaType.parse("application/xml; charset=utf-8"), requestXmlString);
    }

    /**
     * Off by default. Subclasses override this to opt in.
     */
    public boolean useCache() {
        return false;
    }

    /**
     * Whether the result should be observed on the main thread.
     *
     * @return {@code true} by default
     */
    public boolean observeOnMainThread() {
        return true;
    }

    /**
     * call the network API, you must return the Observable used by the API method that you promised
     * {@link BaseApi#createApi(Class)}
     *
     * @return an {@link Observable}
     */
    public Observable<Response> buildObservable() {
        // Returns null by default. A subclass must override whichever of buildObservable or build
        // its callers use.
        return null;
    }

    /**
     * call the network API, you must return the Flowable used by the API method that you promised
     * {@link BaseApi#createApi(Class)}
     *
     * @return a {@link Flowable}
     */
    public Flowable<Response> build() {
        return null;
    }
}
