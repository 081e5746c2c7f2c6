package live.vync.features.notifications.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The user who caused a notification; only id and username must be present. */
@Serializable
data class NotificationActor(
    val id: String,
    val username: String,
    @SerialName("full_name") val fullName: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    @SerialName("is_verified") val isVerified: Boolean = false,
    @SerialName("is_private") val isPrivate: Boolean = false,
)
