package live.vync.features.explore.models

import kotlinx.serialization.SerialName
import live.social.features.livestream.api.TrendingRoom
import kotlinx.serialization.Serializable

/** Full explore response */
@Serializable
data class ExploreResponse(
    @SerialName("live_now") val liveNow: List<TrendingRoom> = emptyList(),
    @SerialName("suggested_communities") val suggestedCommunities: List<ExploreCommunity> = emptyList(),
    @SerialName("trending_hashtags") val trendingHashtags: List<ExploreHashtag> = emptyList(),
    @SerialName("suggested_users") val suggestedUsers: List<ExploreUser> = emptyList(),
    @SerialName("trending_topics") val trendingTopics: List<ExploreTopic> = emptyList(),
)
