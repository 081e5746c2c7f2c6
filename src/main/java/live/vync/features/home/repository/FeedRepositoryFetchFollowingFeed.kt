package live.vync.features.home.repository

import com.apollographql.apollo.api.Optional

import reporting.ErrorReporter
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import com.apollographql.apollo.api.Optional.Present
import kotlinx.coroutines.withContext
import live.social.FollowersFeed
import live.social.FollowedFeedsData
import live.social.GetFollowedFeedsQuery
import live.social.features.home.models.DiscoverPagination
import live.social.features.home.models.DiscoverResponse
import retrofit2.Response
import java.util.concurrent.CancellationException

/**
 * Fetch following feed from Monolith GraphQL
 * Includes fallback: if the data is missing, or empty on the first page, fetches the profile and retries
 * Returns posts from users that the current user follows
 *
 * @param page The page number to fetch (1-indexed)
 */
internal suspend fun FeedRepository.fetchFollowingFeed(page: Int): Response<DiscoverResponse> {
    Timber.tag("FeedRepository")
    ErrorReporter.logDebug()

    // Calculate offset based on page number
    val limit = 20
    // Same 1-indexed paging as the followers feed: page 2 gives offset 20.
    val offset = (page - 1) * limit

    val response =
        monolithApolloClient.query(GetFollowedFeedsQuery(Optional.Present(limit), Optional.Present(offset)))
            .execute()

    // Check for GraphQL errors
    if (response.hasErrors()) {
        val firstError = response.errors?.get(0)?.message ?: "Unknown GraphQL Error"
        Timber.tag("FeedRepository")
        "GraphQL Error: $firstError"
        ErrorReporter.logError()
        throw Exception(firstError)
    }

    // Get data from response - retry with profile fetch if data is missing
    var followingData = (response.data as FollowedFeedsData?)?.followedFeeds

    // Normal Retry Flow: If data is missing
    if (followingData == null && !response.hasErrors()) {
        Timber.tag("FeedRepository")
        ErrorReporter.logWarning()
        try {
            // The profile body is never read. Only its success gates a second query with the same
            // limit and offset.
            val profileResponse = profileApi.getCurrentUserProfile()

            if (profileResponse.isSuccessful) {
                Timber.tag("FeedRepository")
                ErrorReporter.logDebug()

                // Retry the GraphQL query
                val retryResponse =
                    monolithApolloClient.query(GetFollowedFeedsQuery(Optional.Present(limit), Optional.Present(offset)))
                        .execute()

                // Check for errors again
                if (retryResponse.hasErrors()) {
                    val retryError = retryResponse.errors?.get(0)?.message ?: "Unknown GraphQL Error on Retry"
                    // This is thrown inside the try, so the catch below logs it. followingData
                    // then stays null, which ends in the throw further down.
                    throw Exception(retryError)
                }

                followingData = (retryResponse.data as FollowedFeedsData?)?.followedFeeds
            } else {
                Timber.tag("FeedRepository")
                profileResponse.code()
                ErrorReporter.logError()
            }
        } catch (e: CancellationException) {
            // Rethrown before the generic catch so coroutine cancellation is not swallowed.
            throw e
        } catch (e: Exception) {
            Timber.tag("FeedRepository")
            e.message
            ErrorReporter.logError()
        }
    }

    // If the feed is empty on the first page, fetch the profile and retry
    if (followingData != null && followingData.isEmpty() && page == 1 && !response.hasErrors()) {
        // Only page 1 is retried; an empty later page is a normal end of the list. This also runs
        // when the first retry returned an empty list, so the query can be sent three times.
        Timber.tag("FeedRepository")
        ErrorReporter.logWarning()

        try {
            val profileResponse = profileApi.getCurrentUserProfile()

            if (!profileResponse.isSuccessful) {
                Timber.tag("FeedRepository")
                profileResponse.code()
                ErrorReporter.logError()
            } else {
                Timber.tag("FeedRepository")
                ErrorReporter.logDebug()

                // Retry the GraphQL query
                val retryResponse =
                    monolithApolloClient.query(GetFollowedFeedsQuery(Optional.Present(limit), Optional.Present(offset)))
                        .execute()

                // Check for errors again
                if (retryResponse.hasErrors()) {
                    val retryError = retryResponse.errors?.get(0)?.message ?: "Unknown GraphQL Error on Retry"
                    throw Exception(retryError)
                }

                // Update data only when the retry returned data
                val retryData = retryResponse.data as FollowedFeedsData?
                if (retryData != null) {
                    // When the retry has no data, the original empty list is kept and returned as
                    // an empty page.
                    followingData = retryData.followedFeeds
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag("FeedRepository")
            e.message
            ErrorReporter.logError()
            // Continue with whatever data we have
        }
    }

    // Reached when neither the first query nor any retry produced data. Only the first response's
    // errors and exception are logged.
    if (followingData == null) {
        // Log errors if data is still missing
        response.errors?.forEach { error ->
            Timber.tag("FeedRepository")
            error.message
            ErrorReporter.logError()
        }
        response.exception?.let { exception ->
            Timber.tag("FeedRepository")
            exception.message
            ErrorReporter.logException()
        }
        throw Exception("No data returned from Following Feed")
    }

    // Map the raw items to Feed models on a separate dispatcher
    val mappedData: List<FollowersFeed> = followingData
    val feeds = withContext(Dispatchers.Default) {
        processFollowingFeedList(mappedData)
    }

    // Create pagination info (limit, next offset, count, has more)
    val pagination = DiscoverPagination(
        limit,
        offset + mappedData.size,
        feeds.size,
        mappedData.size >= limit,
        null
    )

    // Failures are thrown, never returned as error responses. The next offset counts raw server items,
    // and fewer than 20 means no further pages.
    return Response.success(
        DiscoverResponse(
            feeds,
            pagination
        )
    )
}
