/*
 * Reads the room_observer JSON flag, which becomes false when the key is missing.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RoomObserverAccess(
    @SerialName("room_observer") val roomObserver: Boolean = false
)
