/*
 * Holds one poll choice decoded from JSON. Every field is optional and decodes as null when its
 * key is missing.
 */
package live.social.features.home.models

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Immutable lets Compose skip recomposing an unchanged option.
 */
@Immutable
@Serializable
data class PollOption(
    val id: String? = null,
    val text: String? = null,
    @SerialName("vote_count") val voteCount: Int? = null,
    @SerialName("image_url") val imageUrl: String? = null,
    val order: Int? = null,
)
