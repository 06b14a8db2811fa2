/*
 * A callback that receives the finished Task, from which its success can be checked.
 */
package task;

public interface OnCompleteListener<TResult> {

  void onComplete(Task<TResult> task);
}
