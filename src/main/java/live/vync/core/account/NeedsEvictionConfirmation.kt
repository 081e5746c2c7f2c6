/*
 * Wraps the AccountRecord proposed for eviction; declares no supertype.
 */
package live.vync.core.account

data class NeedsEvictionConfirmation(val evictee: AccountRecord)
