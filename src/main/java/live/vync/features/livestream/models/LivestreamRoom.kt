package live.vync.features.livestream.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Only id is required when decoding; any absent key falls back to its default, so a payload
 * without is_live or viewer_count reads as not live with 0 viewers.
 */
@Serializable
data class LivestreamRoom(
    val id: String,
    val name: String? = null,
    val description: String? = null,
    @SerialName("host_id")
    val hostId: String? = null,
    @SerialName("is_live")
    val isLive: Boolean = false,
    @SerialName("viewer_count")
    val viewerCount: Int = 0,
    @SerialName("created_at")
    val createdAt: String? = null,
    // Not part of the serialized form.
    @Transient
    val recordId: String? = null,
    // Host's level and badge tier; null when not provided.
    @SerialName("host_level")
    val hostLevel: Int? = null,
    @SerialName("host_badge_tier")
    val hostBadgeTier: Int? = null,
)
