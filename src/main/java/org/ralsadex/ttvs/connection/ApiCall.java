/*
 * Unit of work run against a connected client; the call itself must complete the given
 * TaskCompletionSource.
 */
package org.ralsadex.ttvs.connection;

import task.TaskCompletionSource;

public interface ApiCall<R, A extends ConnectionClient> {

    void run(A client, TaskCompletionSource<R> tcs);
}
