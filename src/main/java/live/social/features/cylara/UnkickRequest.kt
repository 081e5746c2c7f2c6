/*
 * Pairs a room id with a user id, serialized under the room_id and user_id keys, both required.
 */
package live.social.features.cylara

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnkickRequest(
    @SerialName("room_id")
    val roomId: String,
    @SerialName("user_id")
    val userId: String
)
