/*
 * Abstract base for rejected outcomes, extended by EmptyInput and InvalidInput.
 */
package live.vync.features.auth;

public abstract class FailedInput extends InputOutcome {
}
