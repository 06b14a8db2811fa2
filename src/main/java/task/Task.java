/*
 * A minimal task contract: query completion and success, and register a completion listener;
 * registering returns a Task for chaining.
 */
package task;

public abstract class Task<TResult> {

  public abstract boolean isSuccessful();

  public abstract boolean isComplete();

  public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

}
