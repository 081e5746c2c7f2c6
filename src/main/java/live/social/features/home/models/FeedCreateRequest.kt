/*
 * Describes the body sent to create a feed item: its text, audience and interaction settings, and
 * optional media, poll and location. It is encoded with kotlinx.serialization, and fields marked
 * with SerialName use snake_case keys.
 */
package live.social.features.home.models

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Immutable lets Compose treat instances as stable. Every field is nullable, so a caller can
 * replace any default with null. Among the allow flags, only allowDownloads defaults to null; the
 * others default to true.
 */
@Immutable
@Serializable
data class FeedCreateRequest(
  val content: String? = null,
  val title: String? = null,
  val type: String? = "post",
  @SerialName("community_id") val communityId: String? = null,
  val visibility: String? = "public",
  @SerialName("allow_comments") val allowComments: Boolean? = true,
  @SerialName("allow_reposts") val allowReposts: Boolean? = true,
  @SerialName("allow_shares") val allowShares: Boolean? = true,
  @SerialName("allow_downloads") val allowDownloads: Boolean? = null,
  @SerialName("allow_likes") val allowLikes: Boolean? = true,
  @SerialName("allow_mentions") val allowMentions: Boolean? = true,
  @SerialName("is_user_anonymous") val isUserAnonymous: Boolean? = false,
  @SerialName("reveal_at") val revealAt: String? = null,
  @SerialName("notify_followers") val notifyFollowers: Boolean? = false,
  val nsfw: Boolean? = false,
  val parent: String? = null,
  val media: List<FeedMediaRequest>? = null,
  val poll: FeedPollRequest? = null,
  val location: FeedLocation? = null,
)
