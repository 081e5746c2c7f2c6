package live.social.features.home.models

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One option of a poll being created; [order] is its place in the list. */
@Immutable
@Serializable
data class PollOptionRequest(
    val text: String,
    @SerialName("image_url") val imageUrl: String? = null,
    val order: Int? = null,
)
