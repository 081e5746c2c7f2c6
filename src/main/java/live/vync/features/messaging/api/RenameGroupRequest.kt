/*
 * Carries an optional new group name and icon, the icon serialized under icon_url.
 */
package live.vync.features.messaging.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RenameGroupRequest(
    val name: String? = null,
    @SerialName("icon_url")
    val iconUrl: String? = null,
)
