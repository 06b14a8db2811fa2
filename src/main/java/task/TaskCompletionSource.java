/*
 * The producer side of a Task. It wraps a CompletableTask, hands it out through getTask, and
 * completes it through setResult or setException.
 */
package task;

import org.ralsadex.ttvs.task.CompletableTask;

public class TaskCompletionSource<TResult> {
  private CompletableTask<TResult> task = new CompletableTask<TResult>();

  public Task<TResult> getTask() {
    return task;
  }

  public void setException(Exception e) {
    task.setException(e);
  }

  public void setResult(TResult result) {
    task.setResult(result);
  }
}
