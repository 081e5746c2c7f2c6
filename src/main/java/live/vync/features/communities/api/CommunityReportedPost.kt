/*
 * Models one reported post in a community moderation queue, mapping snake_case JSON keys onto
 * Kotlin properties.
 */
package live.vync.features.communities.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if report_id or feed_id is missing; other absent keys fall back to null, and
 * is_user_anonymous to false.
 */
@Serializable
data class CommunityReportedPost(
    @SerialName("report_id") val reportId: String,
    @SerialName("feed_id") val feedId: String,
    @SerialName("content") val content: String? = null,
    @SerialName("category") val category: String? = null,
    @SerialName("reason") val reason: String? = null,
    @SerialName("author") val author: CommunityQueueAuthor? = null,
    @SerialName("is_user_anonymous") val isUserAnonymous: Boolean = false,
    @SerialName("reported_at") val reportedAt: String? = null,
    @SerialName("media_preview") val mediaPreview: CommunityQueueMedia? = null,
)
