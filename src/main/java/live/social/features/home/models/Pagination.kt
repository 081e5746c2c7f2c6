/*
 * Carries paging state decoded from JSON. The count and has_next keys are required, while
 * next_cursor may be absent.
 */
package live.social.features.home.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Pagination(
    val count: Int,
    @SerialName("has_next") val hasNext: Boolean,
    @SerialName("next_cursor") val nextCursor: String? = null,
)
