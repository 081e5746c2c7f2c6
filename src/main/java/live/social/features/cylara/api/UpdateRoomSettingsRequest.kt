/*
 * Pairs the optional nested settings object with a separate cohosts_can_kick flag in one
 * serializable payload.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateRoomSettingsRequest(
    val settings: UpdateRoomSettings? = null,
    @SerialName("cohosts_can_kick") val cohostsCanKick: Boolean? = null
)
