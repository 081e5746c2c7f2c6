/*
 * Holds a nullable can_message flag and reason, each null when the JSON omits it.
 */
package live.vync.features.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CanMessage(
    @SerialName("can_message") val canMessage: Boolean? = null,
    val reason: String? = null
)
