package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fine-grained moderator capability flags, keyed by their serial names.
 */
@Serializable
data class ModeratorPermissions(
    @SerialName("can_add_members") val canAddMembers: Boolean = false,
    @SerialName("can_remove_members") val canRemoveMembers: Boolean = false,
    @SerialName("can_ban") val canBan: Boolean = false,
    @SerialName("can_pin") val canPin: Boolean = true,
    @SerialName("can_delete_messages") val canDeleteMessages: Boolean = true,
    @SerialName("can_mute") val canMute: Boolean = true,
) {
    /** Returns true if the named permission is granted. Unknown keys → false. */
    fun allows(key: String): Boolean = when (key) {
        "can_add_members" -> canAddMembers
        "can_remove_members" -> canRemoveMembers
        "can_ban" -> canBan
        "can_pin" -> canPin
        "can_delete_messages" -> canDeleteMessages
        "can_mute" -> canMute
        else -> false
    }

    /** Returns a copy with the named permission set to [on]. Unknown keys → unchanged. */
    fun with(key: String, on: Boolean): ModeratorPermissions = when (key) {
        "can_add_members" -> copy(canAddMembers = on)
        "can_remove_members" -> copy(canRemoveMembers = on)
        "can_ban" -> copy(canBan = on)
        "can_pin" -> copy(canPin = on)
        "can_delete_messages" -> copy(canDeleteMessages = on)
        "can_mute" -> copy(canMute = on)
        else -> this
    }
}
