/*
 * Defines a partial-update body for a feed, whose fields are all optional, and merges it onto an
 * existing Feed so that only the fields present in the request replace the feed's values.
 */
package live.vync.features.home.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.social.features.home.models.Feed

/**
 * A null field means unchanged, so no field can be set to null this way; for example, a body of
 * only {"nsfw": true} yields a copy with just nsfw changed.
 */
@Serializable
data class UpdateFeedRequest(
    val content: String? = null,
    val title: String? = null,
    @SerialName("allow_comments") val allowComments: Boolean? = null,
    val nsfw: Boolean? = null,
    @SerialName("is_user_anonymous") val isUserAnonymous: Boolean? = null
)

/**
 * Applies the non-null fields of [request] onto [this] feed.
 */
fun Feed.applyFeedUpdate(request: UpdateFeedRequest): Feed = copy(
    content = request.content ?: content,
    title = request.title ?: title,
    allowComments = request.allowComments ?: allowComments,
    nsfw = request.nsfw ?: nsfw,
    isUserAnonymous = request.isUserAnonymous ?: isUserAnonymous
)
