/*
 * Add-account outcome variant holding a user id; data-class equality compares it.
 */
package live.vync.core.account

data class Completed(val userId: String) : AddAccountOutcome
