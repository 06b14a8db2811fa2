/*
 * Sets up shared HTTP state. initialize configures UrlConst, the logging switches and the HTTP
 * core. getOkHttpClient and getRetrofit lazily build one client and one Retrofit instance, which
 * are kept in public static fields. getRetrofit reuses getOkHttpClient, so both share a single
 * client. The base URL and debug flag are read from UrlConst at first build and then kept, so any
 * UrlConst setup done by initialize must happen before the first getRetrofit call to take effect.
 */
package com.ralsadex.messagebox_core.dispatch;

import android.content.Context;

import com.ralsadex.ff.component.core.http.core.HttpCore;
import com.ralsadex.ff.component.core.http.core.callback.HttpEventFactory;
import com.ralsadex.ff.component.core.http.core.converters.ConverterFactory;
import com.ralsadex.ff.component.core.http.core.converters.GsonNullOnEmptyConverterFactory;
import com.ralsadex.ff.component.core.http.core.interceptors.HttpLogInterceptor;
import com.ralsadex.ff.component.core.http.core.interceptors.StatusCodeInterceptor;
import com.ralsadex.ff.component.core.http.core.interceptors.TimeConsumingInterceptor;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.messagebox_core.api.UrlConst;
import com.ralsadex.messagebox_core.security.SignInterceptor2;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpConfig {

    public static Retrofit retrofit;
    public static OkHttpClient okHttpClient;

    public static void initialize(Context context){

        UrlConst.initUrl(context);

        // Each logging switch turns on when either UrlConst.isLogOpen or isDebug is true.
        HttpCore.getInstance().setDebugMode(UrlConst.isDebug);
        // log enabled
        HttpCore.getInstance().setLogEnable(UrlConst.isLogOpen || UrlConst.isDebug);
        HttpCore.setLogEnabled(UrlConst.isLogOpen || UrlConst.isDebug);
        LogUtils.getConfig().setLogSwitch(UrlConst.isLogOpen || UrlConst.isDebug);
        // http core initialize
        HttpCore.getInstance().initialize(UrlConst.XMPP_URL);

        // Sends RxJava errors that no subscriber can receive to the log, instead of the default
        // handling, which rethrows them to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(throwable -> Logger.error("CoreService --> Rxjava" + throwable.getMessage()));
    }

    public static OkHttpClient getOkHttpClient() {
        if(okHttpClient == null){
            HttpLogInterceptor.Level ignoreInLogLevel = HttpLogInterceptor.Level.NONE;
            HttpLogInterceptor logInterceptor = new HttpLogInterceptor(ignoreInLogLevel);
            // Bodies are logged only when UrlConst.isDebug is set; otherwise level NONE suppresses
            // output.
            logInterceptor.setLevel(UrlConst.isDebug ? HttpLogInterceptor.Level.BODY : ignoreInLogLevel);

            // Application interceptors run once per call, while network interceptors run for each
            // network request. Because SignInterceptor2 is added before the log interceptor, the
            // log sees the request as SignInterceptor2 passes it on. Each timeout is 10 seconds.
            okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(new StatusCodeInterceptor())
                    .addInterceptor(new TimeConsumingInterceptor())
                    .addNetworkInterceptor(new SignInterceptor2())
                    .addNetworkInterceptor(logInterceptor)
                    .eventListenerFactory(new HttpEventFactory())
                    .build();
        }
        return okHttpClient;
    }

    public static Retrofit getRetrofit() {
        if(retrofit == null){
            Retrofit.Builder builder = new Retrofit.Builder();
            // Retrofit tries converters in the order they were added, so
            // GsonNullOnEmptyConverterFactory gets the first chance at each type. Calls are
            // adapted to RxJava 2 types.
            retrofit = builder
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(new GsonNullOnEmptyConverterFactory())
                    .addConverterFactory(ConverterFactory.create())
                    .baseUrl(UrlConst.XMPP_URL)
                    .client(okHttpClient = getOkHttpClient())
                    .build();
        }
        return retrofit;
    }
}
