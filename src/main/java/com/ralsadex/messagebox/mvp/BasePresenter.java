/*
 * Base presenter that holds its view and a map of RxJava subscriptions keyed by string, so
 * subclasses can cancel a running request by name.
 */
package com.ralsadex.messagebox.mvp;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class BasePresenter<V extends BaseView> {
    protected V view;
    /**
     * Holds one Disposable per key; put replaces an existing entry without disposing the one it
     * replaces.
     */
    private final HashMap<String, Disposable> disposables = new HashMap<>();


    public BasePresenter(V view) {
        this.view = view;
    }

    public void addDisposable(String key, Disposable disposable) {
        disposables.put(key, disposable);
    }

    /**
     * Disposes the Disposable stored under key if it is still active, and does nothing for an
     * unknown key. The entry stays in the map afterwards.
     */
    public void disposeDisposable(String key) {
        Disposable disposable = disposables.get(key);
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }
}
