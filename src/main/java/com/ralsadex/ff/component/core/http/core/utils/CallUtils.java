/*
 * Adapts Retrofit calls and streams to this module's caching and threading rules. Each entry point
 * consumes the BaseApi that ApiCache holds for the current thread, and when it asks for caching
 * the stream becomes the disk observable followed by the caching network observable from
 * ObservableFactory. All entry points then subscribe on the scheduler from createScheduler and
 * observe on the Android main thread unless the api opts out. They also pass errors to the shared
 * ApiErrorConsumer. For Flowable and Observable inputs the Call and response type are recovered by
 * reflection, and caching is skipped when either cannot be found.
 */
package com.ralsadex.ff.component.core.http.core.utils;

import android.os.Handler;
import android.os.Looper;

import com.ralsadex.ff.component.core.http.api.ApiErrorConsumer;
import com.ralsadex.ff.component.core.http.api.ApiObserver;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.HttpCore;
import com.ralsadex.ff.component.core.http.core.localserver.observable.ObservableFactory;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;

/**
 * 描述：请求调用适配工具类
 */
public class CallUtils {
    @NotNull
    public static <T> Observable<T> createCall(@NotNull Call<T> call, @NotNull Type responseType) {
        Observable<T> networkObservable = ObservableFactory.networkObservable(call);
        // Must run on the thread that called ApiCache.put; it consumes the entry, so a second
        // lookup on that thread gets null.
        BaseApi<?> api = ApiCache.find();
        final boolean useCache = api != null && api.useCache();
        if (useCache) {
            Observable<T> diskObservable = ObservableFactory.createDiskObservable(call, responseType);
            Observable<T> netWorkObservable = ObservableFactory.createNetWorkObservable(call);
            // concat subscribes to the network observable only after the disk one completes, so a
            // cached value is delivered first.
            networkObservable =Observable.concat(diskObservable, netWorkObservable);
        }
        // Only an api that explicitly opts out skips observeOn; with no api, results are delivered
        // on the Android main thread.
        if (api != null && !api.observeOnMainThread()) {
            return networkObservable
                    .subscribeOn(createScheduler())
                    .doOnError(ApiErrorConsumer.sErrorConsumer);
        }
        return networkObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(createScheduler())
                .doOnError(ApiErrorConsumer.sErrorConsumer);
    }


    /**
     * Rx 的 Flowable 适配
     * 在 Subscribe 执行时拦截它的 errorConsumer
     */
    @NotNull
    public static <T> Flowable<T> createFlowable(@NotNull Flowable<T> flowable, @NotNull ApiSubscriber<T> subscriber) {
        BaseApi<?> api = ApiCache.find();
        final boolean useCache = api != null && api.useCache();
        if (useCache) {
            // Both lookups must succeed; otherwise the flowable passed in is kept, with only
            // scheduling and error handling added.
            Type responseType = findSubscriberType(subscriber);
            Call<T> call = findFlowableCall(flowable);
            if (responseType != null && call != null) {
                Observable<T> diskObservable = ObservableFactory.createDiskObservable(call, responseType);
                Observable<T> netWorkObservable = ObservableFactory.createNetWorkObservable(call);
                flowable = Flowable.concat(
                        diskObservable.toFlowable(BackpressureStrategy.BUFFER),
                        netWorkObservable.toFlowable(BackpressureStrategy.BUFFER));
            }
        }
        if (api != null && !api.observeOnMainThread()) {
            return flowable
                    .subscribeOn(createScheduler())
                    .doOnError(ApiErrorConsumer.sErrorConsumer);
        }
        return flowable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(createScheduler())
                .doOnError(ApiErrorConsumer.sErrorConsumer);
    }

    @NotNull
    public static <T> Observable<T> createObservable(@NotNull Observable<T> observable, @NotNull ApiObserver<T> observer) {
        BaseApi<?> api = ApiCache.find();
        final boolean useCache = api != null && api.useCache();
        if (useCache) {
            // Same rules as createFlowable: caching applies only when both the type and the Call
            // are recovered.
            Type responseType = findObserverType(observer);
            Call<T> call = findObservableCall(observable);
            if (responseType != null && call != null) {
                Observable<T> diskObservable = ObservableFactory.createDiskObservable(call, responseType);
                Observable<T> netWorkObservable = ObservableFactory.createNetWorkObservable(call);
                observable = Observable.concat(diskObservable, netWorkObservable);
            }
        }
        if (api != null && !api.observeOnMainThread()) {
            return observable
                    .subscribeOn(createScheduler())
                    .doOnError(ApiErrorConsumer.sErrorConsumer);
        }
        return observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(createScheduler())
                .doOnError(ApiErrorConsumer.sErrorConsumer);
    }

    /**
     * Returns a scheduler over Retrofit's callback executor only when that executor is Retrofit's
     * Android executor and its handler runs on a looper other than the main one; otherwise,
     * including on any reflection failure, it returns Schedulers.io().
     */
    @NotNull
    public static Scheduler createScheduler() {
        Executor executor = HttpCore.getInstance().getRetrofit().callbackExecutor();
        boolean hasMainHandler;
        try {
            // If the executor is of another class, field.get throws and the catch falls back to
            // the io scheduler.
            Class<?> clazz = Class.forName("retrofit2.Platform$Android$MainThreadExecutor");
            Field field = clazz.getDeclaredField("handler");
            field.setAccessible(true);
            Handler handler = (Handler) field.get(executor);
            // Set only when the handler exists and its looper is not the main looper.
            hasMainHandler = handler != null && handler.getLooper() != Looper.getMainLooper();
        } catch (Exception e) {
            hasMainHandler = false;
            // 忽略异常
        }
        return hasMainHandler && executor != null ? Schedulers.from(executor) : Schedulers.io();
    }

    /**
     * Walks four private fields, the superclass's source, then upstream twice, then originalCall,
     * to reach the Retrofit Call inside the flowable. Any missing field, null link or wrong class
     * throws, is caught, and null is returned.
     */
    @Nullable
    public static <T> Call<T> findFlowableCall(Flowable<T> flowable) {
        Call<T> call = null;
        try {
            Class exceptionClass = flowable.getClass().getSuperclass();
            Field field = exceptionClass.getDeclaredField("source");
            field.setAccessible(true);
            Object observableDefer = field.get(flowable);

            Field callExceptionField = observableDefer.getClass().getDeclaredField("upstream");
            callExceptionField.setAccessible(true);
            Object observableBackpressureLatest = callExceptionField.get(observableDefer);

            Field upstreamField = observableBackpressureLatest.getClass().getDeclaredField("upstream");
            upstreamField.setAccessible(true);
            Object flowableMapSingle = upstreamField.get(observableBackpressureLatest);

            Field originalCallField = flowableMapSingle.getClass().getDeclaredField("originalCall");
            originalCallField.setAccessible(true);
            call = (Call<T>) originalCallField.get(flowableMapSingle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return call;
    }

    /**
     * Same approach for an Observable: its upstream field, then originalCall on that object; any
     * failure prints the stack trace and returns null.
     */
    @Nullable
    public static <T> Call<T> findObservableCall(Observable<T> observable) {
        Call<T> call = null;
        try {
            Field field = observable.getClass().getDeclaredField("upstream");
            field.setAccessible(true);
            Object observableMap = field.get(observable);

            Field callExceptionField = observableMap.getClass().getDeclaredField("originalCall");
            callExceptionField.setAccessible(true);
            call = (Call<T>) callExceptionField.get(observableMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return call;
    }

    /**
     * Returns the first type argument of the observer's generic superclass, or null when that
     * superclass is not parameterized. For an anonymous subclass of ApiObserver<User>, the
     * superclass is ApiObserver<User> and User is returned.
     */
    @Nullable
    public static <T> Type findObserverType(ApiObserver<T> subscriber) {
        Class<?> subscriberClass = subscriber.getClass();
        Type genericSuperclass = subscriberClass.getGenericSuperclass();
        if (genericSuperclass instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) genericSuperclass;
            return parameterizedType.getActualTypeArguments()[0];
        }
        return null;
    }

    /**
     * Same lookup for an ApiSubscriber; the result is the type the disk observable parses the
     * cached JSON into.
     */
    @Nullable
    public static <T> Type findSubscriberType(ApiSubscriber<T> subscriber) {
        Class<?> subscriberClass = subscriber.getClass();
        Type genericSuperclass = subscriberClass.getGenericSuperclass();
        if (genericSuperclass instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) genericSuperclass;
            return parameterizedType.getActualTypeArguments()[0];
        }
        return null;
    }
}
