/*
 * Serializable profile-update reply: the updated user plus an optional message.
 */
package live.vync.features.profile.api

import kotlinx.serialization.Serializable
import live.vync.features.auth.models.User

@Serializable
data class UpdateProfileResponse(
    val message: String? = null,
    val user: User,
)
