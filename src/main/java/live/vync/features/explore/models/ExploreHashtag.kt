/*
 * Serializable hashtag entry whose feed_count defaults to 0 when absent.
 */
package live.vync.features.explore.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExploreHashtag(
    val tag: String? = null,
    @SerialName("feed_count") val feedCount: Int = 0
)
