/*
 * Describes a community post submission as serializable data, mapping the snake_case JSON keys to
 * Kotlin properties.
 */
package live.vync.features.communities.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only feedId is required; the other fields have defaults, so absent keys decode as null, or as
 * false for isUserAnonymous.
 */
@Serializable
data class CommunityPostSubmission(
    @SerialName("feed_id")           val feedId: String,
    val content: String? = null,
    val type: String? = null,
    val author: CommunityQueueAuthor? = null,
    @SerialName("is_user_anonymous") val isUserAnonymous: Boolean = false,
    @SerialName("submitted_at")      val submittedAt: String? = null,
    @SerialName("media_preview")     val mediaPreview: CommunityQueueMedia? = null,
)
