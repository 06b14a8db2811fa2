package org.ralsadex.ttvs.task;

import java.util.concurrent.Executor;

/**
 * Simply an abstract class that will provide a way to execute the necessary Runnable for a
 * CompletionHandler.
 *
 * @param <TResult> The type of result.
 */
public abstract class AbstractExecutorListener<TResult> implements CompletionHandler<TResult>, Executor {

    /**
     * May be null, in which case commands are silently discarded.
     */
    private Executor executor;

    public AbstractExecutorListener(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        Executor executor = this.executor;
        if (executor == null) {
            return;
        }
        executor.execute(command);
    }
}
