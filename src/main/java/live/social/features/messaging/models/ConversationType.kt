/*
 * Lists the conversation kinds, serialized by their SerialName text rather than by the constant
 * names.
 */
package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ConversationType {

    @SerialName("individual") INDIVIDUAL,
    @SerialName("group") GROUP,
    @SerialName("channel") CHANNEL,

    /**
     * Multi-word kinds use snake_case text.
     */
    @SerialName("community_room") COMMUNITY_ROOM,

    @SerialName("") UNKNOWN
}
