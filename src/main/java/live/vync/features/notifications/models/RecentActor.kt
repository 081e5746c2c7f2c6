/*
 * Serializable actor record; each field defaults to null when its key is absent.
 */
package live.vync.features.notifications.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key avatar_url fills avatarUrl.
 */
@Serializable
data class RecentActor(
    val id: String? = null,
    val username: String? = null,
    @SerialName("avatar_url")
    val avatarUrl: String? = null
)
