/*
 * Wraps a normalized email string as one of the InputOutcome variants.
 */
package live.vync.features.auth

data class Email(val normalized: String) : InputOutcome()
