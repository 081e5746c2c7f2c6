/*
 * Encodes a JSON body holding one required user_id string.
 */
package live.vync.features.home.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BlockRequest(
    @SerialName("user_id") val userId: String,
)
