/*
 * Holds the JSON body for creating a comment; media can be sent as objects or as URL and type
 * lists.
 */
package live.social.features.home.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields feed and parent take ids, matching the same-named fields of Comment.
 */
@Serializable
data class CommentCreateRequest(
    val feed: String,
    val content: String,
    val parent: String? = null,
    val media: List<CommentMediaRequest>? = null,
    @SerialName("media_urls") val mediaUrls: List<String>? = null,
    @SerialName("media_types") val mediaTypes: List<String>? = null
)
