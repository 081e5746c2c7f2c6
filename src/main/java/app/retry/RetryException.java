/*
 * Checked exception that always carries the fixed message "Retry".
 */
package app.retry;

public final class RetryException extends Exception {
  public RetryException() {
    super("Retry");
  }
}
