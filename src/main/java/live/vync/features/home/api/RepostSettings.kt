/*
 * Permission flags sent with a repost, written to JSON under snake_case keys through @SerialName.
 */
package live.vync.features.home.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RepostSettings(
    @SerialName("allow_comments") val allowComments: Boolean,
    @SerialName("allow_shares") val allowShares: Boolean,
    @SerialName("allow_likes") val allowLikes: Boolean,
    @SerialName("allow_reposts") val allowReposts: Boolean,
    @SerialName("allow_mentions") val allowMentions: Boolean,
    @SerialName("is_user_anonymous") val isUserAnonymous: Boolean
) {
    // Everything allowed, posted under the user's own name
    constructor() : this(true, true, true, true, true, false)
}
