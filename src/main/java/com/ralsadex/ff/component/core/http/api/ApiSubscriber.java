package com.ralsadex.ff.component.core.http.api;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscriber of an API Flowable. Subclasses give onNext and onError; on completion the
 * subscription is released.
 */
public abstract class ApiSubscriber<T> extends DisposableSubscriber<T> {
    @Override
    public void onComplete() {
        dispose();
    }
}
