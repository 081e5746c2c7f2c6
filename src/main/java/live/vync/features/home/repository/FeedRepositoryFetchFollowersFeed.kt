package live.vync.features.home.repository

import com.apollographql.apollo.api.Optional

import reporting.ErrorReporter
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import com.apollographql.apollo.api.Optional.Present
import kotlinx.coroutines.withContext
import live.social.FollowersFeedsData
import live.social.GetFollowersFeedsQuery
import live.social.features.home.models.DiscoverPagination
import live.social.features.home.models.DiscoverResponse
import retrofit2.Response

/**
 * Fetch followers feed from Monolith GraphQL
 *
 * @param page The page number to fetch (1-indexed)
 */
internal suspend fun FeedRepository.fetchFollowersFeed(page: Int): Response<DiscoverResponse> {
    Timber.tag("FeedRepository")
    ErrorReporter.logDebug()

    // Calculate offset based on page number
    val limit = 20
    // Page is 1-indexed: page 1 gives offset 0, and page 3 gives offset 40. The page number is not
    // range-checked.
    val offset = (page - 1) * limit

    val response =
        monolithApolloClient.query(GetFollowersFeedsQuery(Optional.Present(limit), Optional.Present(offset)))
            .execute()

    // Check for GraphQL errors
    if (response.hasErrors()) {
        val firstError = response.errors?.get(0)?.message ?: "Unknown GraphQL Error"
        Timber.tag("FeedRepository")
        "GraphQL Error: $firstError"
        ErrorReporter.logError()
        // Only the first GraphQL error's message is thrown; any later errors are dropped.
        throw Exception(firstError)
    }

    // Get data from response
    val data = response.data as FollowersFeedsData?
        ?: throw Exception("No data returned from Followers Feed")

    // Map the raw items to Feed models on a separate dispatcher
    val rawList = data.followersFeeds
    // The raw list's size drives pagination below. The next offset is the offset plus the items
    // the server returned, and only a full page of 20 reports that more may follow.
    val feeds = withContext(Dispatchers.Default) {
        toFollowersFeeds(rawList)
    }

    // Create pagination info (limit, next offset, count, has more)
    val pagination = DiscoverPagination(
        limit,
        offset + rawList.size,
        feeds.size,
        rawList.size >= limit,
        null
    )

    return Response.success(
        DiscoverResponse(
            feeds,
            pagination
        )
    )
}
