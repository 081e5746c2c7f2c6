/*
 * Lists the reasons parseContact rejects non-empty input; with no fields, the instances are told
 * apart only by reference.
 */
package live.vync.features.auth;

public final class InvalidInput extends FailedInput {
    public static final InvalidInput missingCountryCode = new InvalidInput();
    public static final InvalidInput leadingZero = new InvalidInput();
    public static final InvalidInput invalidFormat = new InvalidInput();
    public static final InvalidInput invalidPhone = new InvalidInput();
}
