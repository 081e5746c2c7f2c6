/*
 * Holds a post's per-feed settings as a serializable, immutable record, with snake_case JSON keys
 * mapped onto camelCase properties by SerialName. Every field is nullable, so a payload may leave
 * any key out.
 */
package live.social.features.home.models

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing key decodes to its default. That is null for most fields, which keeps "not set" apart
 * from an explicit false. The exception is notifyFollowers, which becomes false.
 */
@Serializable
@Immutable
data class FeedSettings(
    @SerialName("is_user_anonymous")
    val isUserAnonymous: Boolean? = null,
    @SerialName("reveal_at")
    val revealAt: String? = null,
    @SerialName("allow_comments")
    val allowComments: Boolean? = null,
    @SerialName("allow_reposts")
    val allowReposts: Boolean? = null,
    @SerialName("allow_mentions")
    val allowMentions: Boolean? = null,
    @SerialName("allow_shares")
    val allowShares: Boolean? = null,
    @SerialName("allow_downloads")
    val allowDownloads: Boolean? = null,
    @SerialName("allow_likes")
    val allowLikes: Boolean? = null,
    @SerialName("notify_followers")
    val notifyFollowers: Boolean? = false,
    val location: FeedLocation? = null,
    @SerialName("expires_at")
    val expiresAt: String? = null,
    val nsfw: Boolean? = null,
)
