/*
 * Add-account outcome variant that carries the id of an account.
 */
package live.vync.core.account

data class RolledBack(val userId: String) : AddAccountOutcome
