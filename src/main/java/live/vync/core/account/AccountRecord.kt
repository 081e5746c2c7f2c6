/*
 * Serializable roster entry for one account, with null display name and avatar by default.
 */
package live.vync.core.account

import kotlinx.serialization.Serializable

@Serializable
data class AccountRecord(
    val userId: String,
    val username: String,
    val displayName: String? = null,
    val avatarUrl: String? = null,
    val addedAt: Long,
    val lastActiveAt: Long,
)
