/*
 * Unchecked exception carrying a message and the cause it wraps.
 */
package camera.output;

public final class ResultException extends RuntimeException {
    public ResultException(String message, Throwable cause) {
        super(message, cause);
    }
}
