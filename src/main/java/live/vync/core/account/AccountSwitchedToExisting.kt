/*
 * Add-account outcome variant that holds one user id, nothing more.
 */
package live.vync.core.account

data class SwitchedToExisting(val userId: String) : AddAccountOutcome
