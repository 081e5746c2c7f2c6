/*
 * Request body pairing a time string, serialized as scheduled_at, with a free-form JSON object
 * payload.
 */
package live.vync.features.scheduled.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ScheduledPostRequest(
    @SerialName("scheduled_at")
    val scheduledAt: String,
    val payload: JsonObject,
)
