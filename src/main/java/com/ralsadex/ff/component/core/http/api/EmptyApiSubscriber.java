/*
 * No-op subscriber that ApiExecutor uses when a caller passes null; it drops every item and error.
 */
package com.ralsadex.ff.component.core.http.api;

final class EmptyApiSubscriber extends ApiSubscriber {
    @Override
    public void onNext(Object o) {

    }

    @Override
    public void onError(Throwable throwable) {

    }
}
