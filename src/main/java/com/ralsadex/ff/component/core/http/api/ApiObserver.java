package com.ralsadex.ff.component.core.http.api;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of an API Observable. Subclasses give onNext and onError; on completion the
 * subscription is released.
 */
public abstract class ApiObserver<T> extends DisposableObserver<T> {
    @Override
    public void onComplete() {
        dispose();
    }
}
