/*
 * Root type of every parseContact result: a phone number, an email or a FailedInput.
 */
package live.vync.features.auth;

public abstract class InputOutcome {
}
