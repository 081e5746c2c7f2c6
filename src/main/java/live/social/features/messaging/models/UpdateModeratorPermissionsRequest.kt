/*
 * Serializable request for changing a moderator's permissions. Each flag is nullable and defaults
 * to null, so a request can carry any subset of the six flags. The companion factory builds a
 * one-flag request from its JSON key.
 */
package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateModeratorPermissionsRequest(
    @SerialName("can_add_members") val canAddMembers: Boolean? = null,
    @SerialName("can_remove_members") val canRemoveMembers: Boolean? = null,
    @SerialName("can_ban") val canBan: Boolean? = null,
    @SerialName("can_pin") val canPin: Boolean? = null,
    @SerialName("can_delete_messages") val canDeleteMessages: Boolean? = null,
    @SerialName("can_mute") val canMute: Boolean? = null
) {
    companion object {
        /** Helper to build a single-field update from a key. */
        fun of(key: String, on: Boolean): UpdateModeratorPermissionsRequest? = when (key) {
            "can_add_members" -> UpdateModeratorPermissionsRequest(canAddMembers = on)
            "can_remove_members" -> UpdateModeratorPermissionsRequest(canRemoveMembers = on)
            "can_ban" -> UpdateModeratorPermissionsRequest(canBan = on)
            "can_pin" -> UpdateModeratorPermissionsRequest(canPin = on)
            "can_delete_messages" -> UpdateModeratorPermissionsRequest(canDeleteMessages = on)
            "can_mute" -> UpdateModeratorPermissionsRequest(canMute = on)
            else -> null
        }
    }
}
