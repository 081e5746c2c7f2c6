/*
 * Serializable page of blocked users, with optional paging fields.
 */
package live.vync.features.settings.api

import kotlinx.serialization.Serializable
import live.vync.features.auth.models.User

/**
 * When the payload omits next, previous or count, each defaults to null.
 */
@Serializable
data class BlockedUsersResponse(
    val results: List<User>,
    val next: String? = null,
    val previous: String? = null,
    val count: Int? = null
)
