/*
 * Carries another Throwable as both its cause and a public field, and getError returns it
 * unchanged.
 */
package app.galvato;

public final class ExceptionWrapper extends Throwable {
    public final Throwable error;

    public ExceptionWrapper(Throwable error) {
        super(error);
        this.error = error;
    }

    public final Throwable getError() {
        return this.error;
    }
}
