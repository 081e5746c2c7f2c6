package live.social.features.messaging.models

import kotlinx.serialization.Serializable

/** The single media record older file messages carry instead of metadata.media. */
@Serializable
data class LegacyMediaMetadata(
    val url: String? = null,
    val type: String? = null,
    val name: String? = null,
    val size: Int? = null,
)
