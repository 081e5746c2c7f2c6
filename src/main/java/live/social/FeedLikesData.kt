/*
 * Wraps FeedLikes as Apollo query data; toString labels it Data.
 */
package live.social

import com.apollographql.apollo.api.Query

data class FeedLikesData(
    @JvmField val feedLikes: FeedLikes,
) : Query.Data {
    override fun toString(): String = "Data(feedLikes=$feedLikes)"
}
