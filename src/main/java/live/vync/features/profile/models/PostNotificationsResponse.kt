/*
 * Decodes a reply in which a missing notify_posts reads as false and a missing message reads as
 * null.
 */
package live.vync.features.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostNotificationsResponse(
    @SerialName("notify_posts") val notifyPosts: Boolean = false,
    val message: String? = null
)
