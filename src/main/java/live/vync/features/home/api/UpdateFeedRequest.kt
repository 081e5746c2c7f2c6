package live.vync.features.home.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a request can set any subset.
 */
@Serializable
data class UpdateFeedRequest(
    val content: String? = null,
    val title: String? = null,
    @SerialName("allow_comments") val allowComments: Boolean? = null,
    val nsfw: Boolean? = null,
    @SerialName("is_user_anonymous") val isUserAnonymous: Boolean? = null
)
