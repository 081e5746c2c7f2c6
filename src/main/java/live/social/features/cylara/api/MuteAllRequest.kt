/*
 * Encodes a single room id as JSON under the key room_id.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MuteAllRequest(
    @SerialName("room_id") val roomId: String
)
