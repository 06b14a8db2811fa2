/*
 * Builds the exception for acting on a task that has already completed. Asking for one on an
 * unfinished task throws a plain IllegalStateException instead.
 */
package task;

public class IllegalTaskStateException extends IllegalStateException {
  private IllegalTaskStateException(String message) {
    super(message);
  }

  public static IllegalTaskStateException of(Task<?> task) {
    if(!task.isComplete()) {
      throw new IllegalStateException("Task is not yet completed");
    }

    return new IllegalTaskStateException("Task is already completed");
  }
}
