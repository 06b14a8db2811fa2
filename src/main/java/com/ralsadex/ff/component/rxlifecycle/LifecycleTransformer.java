/*
 * One transformer works with both Observable and Flowable streams. The first item the lifecycle
 * Observable emits completes the downstream and disposes the upstream.
 */
package com.ralsadex.ff.component.rxlifecycle;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import org.reactivestreams.Publisher;

/**
 * Ends the stream it is composed into as soon as the lifecycle observable emits.
 */
public class LifecycleTransformer<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T> {
    private final Observable<?> lifecycle;

    public LifecycleTransformer(Observable<?> lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // takeUntil ends the stream on the lifecycle's first item; a lifecycle that only completes
        // without emitting does not end it.
        return upstream.takeUntil(lifecycle);
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // LATEST is enough because only the first lifecycle item matters.
        return upstream.takeUntil(lifecycle.toFlowable(BackpressureStrategy.LATEST));
    }
}
