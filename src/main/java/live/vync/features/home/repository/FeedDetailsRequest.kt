/*
 * Loads one feed by id over GraphQL and converts it to a feed model. Every failure is thrown as an
 * exception, so the returned response is only ever a success.
 */
package live.vync.features.home.repository

import live.social.GetSingleFeedQuery
import live.social.features.home.models.Feed
import live.social.features.home.models.toFeed
import retrofit2.Response
import java.util.concurrent.CancellationException

internal suspend fun FeedRepository.requestFeedDetails(feedId: String): Response<Feed> {
    val response = monolithApolloClient
        .query(GetSingleFeedQuery(id = feedId))
        .execute()

    if (response.hasErrors()) {
        // Only the first GraphQL error's message is kept.
        throw Exception(response.errors?.get(0)?.message ?: "Unknown GraphQL Error")
    }

    val feedData = response.data?.feed
        ?: throw Exception("Feed not found")

    val feed = try {
        feedData.feedFieldsFollowing.toFeed()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        throw Exception("Error mapping feed: ${e.message}")
    }

    return Response.success(feed)
}
