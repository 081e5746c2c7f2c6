/*
 * Describes one activity entry as decoded from JSON.
 */
package live.vync.features.settings.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id, activity_type and created_at keys must be present; created_at stays a raw string, and
 * metadata holds only string values.
 */
@Serializable
data class ActivityItem(
    val id: String,
    @SerialName("activity_type")
    val activityType: String,
    val title: String? = null,
    val url: String? = null,
    @SerialName("created_at")
    val createdAt: String,
    @SerialName("user_agent")
    val userAgent: String? = null,
    val metadata: Map<String, String>? = null
)
