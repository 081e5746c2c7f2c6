/*
 * Holds one unpublished draft post as a serializable value; only id is required, and the defaults
 * describe a public post.
 */
package live.social.features.home.models

import kotlinx.serialization.Serializable

/**
 * Missing fields take their defaults on decoding, so a draft without createdAt gets the time it
 * was decoded.
 */
@Serializable
data class FeedDraft(
    val id: String,
    val content: String? = null,
    val title: String? = null,
    val type: String? = "post",
    val communityId: String? = null,
    val communityName: String? = null,
    val communityImage: String? = null,
    val visibility: String? = "public",
    val settings: FeedSettings? = null,
    val parent: String? = null,
    val media: List<DraftMedia>? = null,
    val pollQuestion: String? = null,
    val pollOptions: List<PollOptionRequest>? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val downloadsDefaultOn: Boolean = false
)
