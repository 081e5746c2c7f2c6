/*
 * Carries a chat message and its target room id, which is written under the room_id key.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendMessageRequest(
    @SerialName("room_id") val roomId: String,
    val message: String,
)
