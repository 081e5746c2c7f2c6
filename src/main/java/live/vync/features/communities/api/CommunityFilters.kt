package live.vync.features.communities.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The discovery filters: category chips and trending hashtags. Absent lists decode as empty.
 */
@Serializable
data class CommunityFilters(
    val categories: List<CategoryChip> = emptyList(),
    @SerialName("trending_hashtags") val trendingHashtags: List<TrendingHashtag> = emptyList(),
)
