/*
 * Add-account outcome variant whose only field is a user id.
 */
package live.vync.core.account

data class Finished(val userId: String) : AddAccountOutcome
