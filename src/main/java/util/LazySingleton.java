/*
 * Creates the value on the first get() under this instance's lock and returns the same value
 * afterwards; if create() returns null, it runs again on the next call.
 */
package util;

public abstract class LazySingleton<T> {

  private T value;

  protected abstract T create();

  public final T get() {
    synchronized (this) {
      if (value == null) {
        value = create();
      }
      return value;
    }
  }
}
