/*
 * Add-account outcome variant that carries a user id as its only field.
 */
package live.vync.core.account

data class Added(val userId: String) : AddAccountOutcome
