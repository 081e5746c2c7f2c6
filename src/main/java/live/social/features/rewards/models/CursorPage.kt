package live.social.features.rewards.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Generic cursor-paged envelope. `results` is the page slice; `nextCursor` points to the
 * next page, if any.
 */
@Serializable
data class CursorPage<T>(
    val results: List<T> = emptyList(),
    @SerialName("next_cursor") val nextCursor: String? = null
)
