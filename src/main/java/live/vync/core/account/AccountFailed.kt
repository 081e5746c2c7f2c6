/*
 * Add-account outcome that carries a text reason instead of a user id.
 */
package live.vync.core.account

data class Failed(val reason: String) : AddAccountOutcome
