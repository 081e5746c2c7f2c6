/*
 * Holds the viewer's moderation and membership flags in a chat, decoded from snake_case JSON keys
 * through kotlinx.serialization.
 */
package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every flag defaults to false, so a key missing from the payload leaves that action denied
 * instead of failing decoding.
 */
@Serializable
data class ViewerPermissions(
    @SerialName("can_add_members") val canAddMembers: Boolean = false,
    @SerialName("can_remove_members") val canRemoveMembers: Boolean = false,
    @SerialName("can_ban") val canBan: Boolean = false,
    @SerialName("can_pin") val canPin: Boolean = false,
    @SerialName("can_delete_messages") val canDeleteMessages: Boolean = false,
    @SerialName("can_mute") val canMute: Boolean = false,
    @SerialName("can_manage_moderators") val canManageModerators: Boolean = false,
    @SerialName("can_edit_permissions") val canEditPermissions: Boolean = false,
)
