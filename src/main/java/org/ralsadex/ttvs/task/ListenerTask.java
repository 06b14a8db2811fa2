/*
 * Adapts an OnCompleteListener to a CompletionHandler, passing the listener call to the given
 * executor so it runs there rather than on the notifying thread.
 */
package org.ralsadex.ttvs.task;

import task.OnCompleteListener;
import task.Task;

import java.util.concurrent.Executor;

public class ListenerTask<TResult> extends AbstractExecutorListener<TResult> {

    private OnCompleteListener<TResult> listener;

    public ListenerTask(Executor executor, OnCompleteListener<TResult> listener) {
        super(executor);
        this.listener = listener;
    }

    private void notifyComplete(Task<TResult> task) {
        listener.onComplete(task);
    }

    @Override
    public void onComplete(Task<TResult> task) {
        // A notification for an unfinished task is dropped.
        if (task.isComplete()) {
            execute(() -> notifyComplete(task));
        }
    }
}
