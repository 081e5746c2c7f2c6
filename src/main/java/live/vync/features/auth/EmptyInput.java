/*
 * Holds the shared empty instance that parseContact returns for blank input.
 */
package live.vync.features.auth;

public final class EmptyInput extends FailedInput {
    public static final EmptyInput empty = new EmptyInput();
}
