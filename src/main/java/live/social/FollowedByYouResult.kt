package live.social

import com.apollographql.apollo.api.Query

/**
 * Data of the query; followedByYouFollow is null when the server has none.
 */
data class FollowedByYouResult(
  @JvmField val followedByYouFollow: FollowedByYouFollow2?
) : Query.Data
