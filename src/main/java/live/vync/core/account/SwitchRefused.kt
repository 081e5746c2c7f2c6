/*
 * Refusal value whose reason defaults to the no-active-account text; declares no supertype.
 */
package live.vync.core.account

data class Refused(val reason: String = "no active account")
