/*
 * Wraps a normalized phone string as the InputOutcome variant alongside Email.
 */
package live.vync.features.auth

data class PhoneE164(val normalized: String) : InputOutcome()
