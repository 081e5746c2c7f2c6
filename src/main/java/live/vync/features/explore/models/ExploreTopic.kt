package live.vync.features.explore.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A trending topic: its name (opened as a hashtag) with how many posts and authors use it. */
@Serializable
data class ExploreTopic(
    val name: String,
    @SerialName("feed_count") val feedCount: Int = 0,
    @SerialName("author_count") val authorCount: Int = 0
)
