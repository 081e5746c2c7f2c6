/*
 * Defines the serializable body of a request to start or schedule a room, mapping multiword
 * properties to snake_case wire names.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the first four properties are required; the rest default to null, and a Json instance
 * without encodeDefaults leaves those defaulted fields out of the encoded output.
 */
@Serializable
data class ScheduleRoomRequest(
    @SerialName("start_immediately") val startImmediately: Boolean,
    val description: String,
    val format: String,
    @SerialName("is_anonymous") val isAnonymous: Boolean,
    @SerialName("room_id") val roomId: String? = null,
    @SerialName("scheduled_start_time") val scheduledStartTime: String? = null,
    @SerialName("scheduled_end_time") val scheduledEndTime: String? = null,
    @SerialName("timezone_name") val timezoneName: String? = null,
    @SerialName("is_recurring") val isRecurring: Boolean? = null,
    @SerialName("recurrence_type") val recurrenceType: String? = null,
    @SerialName("recurrence_pattern") val recurrencePattern: Map<String, Int>? = null,
)
