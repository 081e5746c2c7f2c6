package live.vync.features.cylara.models

import kotlinx.serialization.Serializable

/**
 * ROOM_CLOSED payload contract.
 */
@Serializable
data class RoomClosedPayload(
    val roomId: String,
    val message: String? = null,
)
