package live.vync.features.profile.api

import kotlinx.serialization.Serializable

/** Answer of the unfollow and reject-request calls. */
@Serializable
data class UnfollowResponse(
    val message: String? = null,
)
