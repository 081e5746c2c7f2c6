/*
 * Holds one room listener for kotlinx serialization, mapping the JSON key user_id onto userId;
 * absent keys fall back to the declared defaults.
 */
package live.vync.features.cylara.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RoomListener(
    @SerialName("user_id") val userId: String = "",
    val username: String = "",
    val avatar: String? = null,
    val seconds: Int = 0,
)
