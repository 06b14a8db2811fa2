/*
 * Wraps a Retrofit call in RxJava observables: one emits the JSON cached for the call's request,
 * one fetches from the network and rewrites that cache, and one just emits the network body or an
 * error. CallUtils concatenates the first two, disk first, so when a cached copy exists the
 * caching network observable only refreshes the file. Each network path executes a clone, so one
 * call object can back several subscriptions.
 */
package com.ralsadex.ff.component.core.http.core.localserver.observable;

import com.ralsadex.ff.component.core.http.core.localserver.cache.CacheUtils;
import com.ralsadex.ff.component.utils.common.JsonUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Response;

public class ObservableFactory {
    public static <T> Observable<T> createDiskObservable(Call<T> call,Type type){
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                LogUtils.debug("ObservableFactory","observableDiskCache");
                // A missing entry reads as null, and the observable then completes without
                // emitting.
                String result = CacheUtils.readJsonStrFromFile(call.request());
                if (result != null) {
                    T t = JsonUtils.fromJson(result, type);
                    emitter.onNext(t);
                }
                emitter.onComplete();
            }
        });
    }

    public static <T> Observable<T> createNetWorkObservable(Call<T> call){
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws IOException {
                LogUtils.debug("ObservableFactory","observableNetWork");
                String result = CacheUtils.readJsonStrFromFile(call.request());
                boolean cached = result != null;
                Response<T> response;
                // With a cached copy, network failures are swallowed and the cached value stands;
                // without one, an IOException from execute reaches the subscriber as onError.
                if (cached) {
                    response = requestQuietly(call);
                } else {
                    response = call.clone().execute();
                }
                // 正常返回
                if (response != null && response.code() == 200) {
                    // 将json文本写入本地
                    CacheUtils.writeJsonStrToFile(response);
                    // Emits only when nothing was cached, since the disk observable has already
                    // delivered the cached value.
                    if (response.body() != null && !cached) {
                        emitter.onNext(response.body());
                    }
                }
                emitter.onComplete();
            }
        });
    }


    public static <T> Observable<T> networkObservable(Call<T> call) {
        return Observable.create(emitter -> emitResult(call, emitter));
    }

    private static <T> void emitResult(Call<T> call, ObservableEmitter<T> emitter) throws IOException {
        Response<T> response = call.clone().execute();
        T body = response.body();
        if (body != null) {
            emitter.onNext(body);
        } else {
            // Retrofit gives a null body for non-2xx responses, so those end here as an error; the
            // following onComplete is ignored after onError.
            emitter.onError(new NullPointerException("body is null"));
        }
        emitter.onComplete();
    }

    public static <T> Response<T> requestQuietly(Call<T> call) {
        try {
            return call.clone().execute();
        } catch (Exception e) {
            LogUtils.warn("ObservableFactory", "ignore exception:" + e.getMessage());
        }
        return null;
    }
}
