package live.vync.features.communities.models

import kotlinx.serialization.Serializable

/**
 * The message room of a community, as the community/communities/{id}/message_room/ endpoint returns it.
 */
@Serializable
data class MessageRoom(
    val id: String? = null,
)
