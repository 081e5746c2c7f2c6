/*
 * Lists the chat message kinds and pins each to a lowercase JSON string, so the Kotlin constant
 * names never appear on the wire.
 */
package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MessageType {
    @SerialName("text") TEXT,
    @SerialName("image") IMAGE,
    @SerialName("video") VIDEO,
    @SerialName("audio") AUDIO,
    @SerialName("file") FILE,
    @SerialName("gif") GIF,
    @SerialName("sticker") STICKER,
    @SerialName("system") SYSTEM,
    /**
     * Multiword kinds use snake_case, so COMMUNITY_INVITE encodes as "community_invite".
     */
    @SerialName("community_invite") COMMUNITY_INVITE,
    @SerialName("feed_share") FEED_SHARE,
    @SerialName("profile_share") PROFILE_SHARE,
    @SerialName("community_share") COMMUNITY_SHARE,
    @SerialName("liveroom_share") LIVEROOM_SHARE,
    @SerialName("call") CALL
}
