/*
 * Maps the JSON unread_count field to unreadCount for the unread-count endpoint.
 */
package live.vync.features.notifications.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnreadCountResponse(
    @SerialName("unread_count") val unreadCount: Int,
)
