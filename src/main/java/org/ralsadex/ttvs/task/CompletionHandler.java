package org.ralsadex.ttvs.task;

import task.Task;

/**
 * Handler for completion events. An implementation of this will react to the corresponding
 * complete event. A ListenerTask is an example of an AbstractExecutorListener.
 *
 * @param <TResult> type parameter
 */
public interface CompletionHandler<TResult> {

    /**
     * Called once per registration, either immediately or when the task completes.
     */
    void onComplete(Task<TResult> task);
}
