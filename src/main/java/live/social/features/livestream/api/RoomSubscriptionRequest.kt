/*
 * Serializable payload carrying one required ID under the JSON key scheduled_room_id.
 */
package live.social.features.livestream.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RoomSubscriptionRequest(
    @SerialName("scheduled_room_id") val scheduledRoomId: Long,
)
