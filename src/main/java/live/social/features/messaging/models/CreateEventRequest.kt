/*
 * Serializable event payload: title, description and start time, kept as an unparsed string under
 * the key starts_at.
 */
package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateEventRequest(
    val title: String,
    val description: String,
    @SerialName("starts_at") val startsAt: String
)
