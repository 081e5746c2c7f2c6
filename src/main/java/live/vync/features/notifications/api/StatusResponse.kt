/*
 * Deserializes the status body returned by both mark-as-read calls.
 */
package live.vync.features.notifications.api

import kotlinx.serialization.Serializable

@Serializable
data class StatusResponse(
    val status: String,
)
