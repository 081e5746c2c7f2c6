/*
 * Holds a user decoded from JSON. Only id is required, and missing keys decode as null.
 */
package live.social.features.home.models

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Immutable tells Compose that instances never change, so it can skip recomposing unchanged ones.
 */
@Immutable
@Serializable
data class FeedUser(
    val id: String,
    val username: String? = null,
    @SerialName("full_name") val fullName: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
)
