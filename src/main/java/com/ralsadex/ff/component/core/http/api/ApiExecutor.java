package com.ralsadex.ff.component.core.http.api;

import com.ralsadex.ff.component.core.http.core.utils.CallUtils;
import com.ralsadex.ff.component.rxlifecycle.LifecycleTransformer;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;

/**
 * Executes API calls with RxJava and subscribes the given observers or subscribers.
 */
public class ApiExecutor {
    /**
     * Gives a no-op observer when the caller passes null, so the subscribe calls below never
     * receive null.
     */
    @NotNull
    private static <T> ApiObserver<T> nonNullObserver(ApiObserver<T> observer) {
        return observer == null ? new ApiObserver<T>() {
            @Override
            public void onNext(@NotNull T result) { }

            @Override
            public void onError(@NotNull Throwable throwable) { }
        } : observer;
    }

    /**
     * Subscribes the observer to the given observable, using
     * <a href="https://github.com/ReactiveX/RxJava">RxJava</a>.
     *
     * @param instance an {@link Observable} instance usually be used when using
     *                 <a href="https://square.github.io/retrofit/">RetroFit2</a>
     * @param observer observer of the result, an empty one is used if null
     * @return the subscribed observer as {@link Disposable}
     */
    public static <T> Disposable execute(@NotNull Observable<T> instance, @NotNull ApiObserver<T> observer) {
        // Each execute and executeWithLifecycle method turns a source into a stream and subscribes
        // the given observer, or a no-op one if none is given. The Observable and Flowable
        // overloads go through CallUtils.createObservable and createFlowable, and the Call
        // overloads through CallUtils.createCall. The lifecycle overloads add the given
        // LifecycleTransformer with compose; without a transformer they fall back to execute. The
        // of methods move work onto the scheduler from CallUtils, deliver on the Android main
        // thread and report each error to ApiErrorConsumer.sErrorConsumer.
        observer = nonNullObserver(observer);
        // subscribeWith returns the observer itself, which is cast so the caller can dispose the
        // subscription.
        return (Disposable) CallUtils.createObservable(instance, observer).subscribeWith(observer);
    }

    public static <T> void executeWithLifecycle(@NotNull Observable<T> instance, ApiObserver<T> observer, LifecycleTransformer<T> transformer) {
        // With a transformer, the result uses subscribe, which returns nothing, so lifecycle calls
        // hand back no Disposable.
        if (transformer != null) {
            observer = nonNullObserver(observer);
            CallUtils.createObservable(instance, observer)
                    .compose((ObservableTransformer) transformer)
                    .subscribe(observer);
        } else {
            execute(instance, observer);
        }
    }

    public static <T> Flowable<T> of(Flowable<T> flowable) {
        // sErrorConsumer is read when this method runs, so replacing it later does not change
        // chains already built.
        return flowable.subscribeOn(CallUtils.createScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(ApiErrorConsumer.sErrorConsumer);
    }

    public static <T> Disposable execute(@NotNull Call<T> instance, @NotNull ApiObserver<T> observer, @NotNull Type type) {
        observer = nonNullObserver(observer);
        // The given type is passed to createCall along with the call.
        return CallUtils.createCall(instance, type)
                .subscribeWith(observer);
    }

    public static <T> Observable<T> of(Observable<T> flowable) {
        return flowable.subscribeOn(CallUtils.createScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(ApiErrorConsumer.sErrorConsumer);
    }

    public static <T> Disposable execute(@NotNull Flowable<T> instance, ApiSubscriber<T> observer) {
        // A null subscriber becomes an EmptyApiSubscriber, so results and errors are dropped.
        if (observer == null) {
            observer = new EmptyApiSubscriber();
        }
        return CallUtils.createFlowable(instance, observer).subscribeWith(observer);
    }

    public static <T> void executeWithLifecycle(@NotNull Call<T> instance, @NotNull ApiObserver<T> observer, @NotNull Type type, @Nullable LifecycleTransformer<T> transformer) {
        if (transformer != null) {
            observer = nonNullObserver(observer);
            CallUtils.createCall(instance, type)
                    .compose((ObservableTransformer) transformer)
                    .subscribe(observer);
        } else {
            execute(instance, observer, type);
        }
    }

    /**
     * Same flow as the Observable version, but the transformer is applied as a
     * FlowableTransformer.
     */
    public static <T> void executeWithLifecycle(@NotNull Flowable<T> instance, ApiSubscriber<T> observer, LifecycleTransformer<T> transformer) {
        if (transformer != null) {
            if (observer == null) {
                observer = new EmptyApiSubscriber();
            }
            CallUtils.createFlowable(instance, observer)
                    .compose((FlowableTransformer) transformer)
                    .subscribe(observer);
        } else {
            execute(instance, observer);
        }
    }
}
