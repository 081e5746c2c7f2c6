package live.social

import com.apollographql.apollo.api.Query

/**
 * Data of the query; feed is null when the server has none.
 */
data class FeedQueryData(
  @JvmField val feed: SingleFeed?
) : Query.Data
