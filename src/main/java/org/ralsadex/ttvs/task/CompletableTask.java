/*
 * Holds one result or exception that may be set only once, and notifies completion handlers when
 * it is set. All state is guarded by a single lock. Handlers added before completion wait in a
 * queue and run in arrival order when setResult or setException completes the task. Handlers added
 * afterwards run immediately. Setting either value a second time throws IllegalTaskStateException.
 */
package org.ralsadex.ttvs.task;

import task.IllegalTaskStateException;
import task.OnCompleteListener;
import task.Task;
import task.TaskExecutors;

import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public class CompletableTask<TResult> extends Task<TResult> {
    private final Object lock = new Object();
    private TResult result;
    private Exception exception;
    private boolean completed;
    private boolean cancelled;
    private Queue<CompletionHandler<TResult>> pendingListeners = new LinkedBlockingQueue<>();

    /**
     * The completed check and the enqueue share the lock with completion. Without that, a handler
     * queued just after draining would never run.
     */
    private Task<TResult> runOrQueue(CompletionHandler<TResult> listener) {
        synchronized (lock) {
            if (completed) {
                listener.onComplete(this);
            } else {
                pendingListeners.offer(listener);
            }
            return this;
        }
    }

    private void drainListeners() {
        CompletionHandler<TResult> listner;
        while ((listner = pendingListeners.poll()) != null) {
            listner.onComplete(this);
        }
    }

    @Override
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        // Listeners added this way are delivered through the main thread executor.
        return addListenerOn(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return completed;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            // Not completed, not successful
            // Completed, was it cancelled?
            // Either successful or failed.
            return completed && !cancelled && exception == null;
        }
    }

    public Task<TResult> addListenerOn(Executor executor, OnCompleteListener<TResult> listener) {
        return runOrQueue(new ListenerTask<>(executor, listener));
    }

    public void setException(Exception e) {
        synchronized (lock) {
            // Reading the flag under the lock means only one of two racing setters can win.
            if (completed) {
                throw IllegalTaskStateException.of(this);
            }
            // Now completed, but failed.
            completed = true;
            exception = e;
            // The queue is drained while the lock is still held, after the flag and value are
            // stored, so each handler sees the final state.
            drainListeners();
        }
    }

    public void setResult(TResult result) {
        synchronized (lock) {
            if (completed) {
                throw IllegalTaskStateException.of(this);
            }
            // Now completed and result a successful result.
            completed = true;
            this.result = result;
            drainListeners();
        }
    }
}
