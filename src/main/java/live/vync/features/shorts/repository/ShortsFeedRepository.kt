/*
 * Fetches one page of the shorts feed over GraphQL and converts it into app models. getShortsFeed
 * runs the query inside safeApiCall and turns GraphQL errors or missing data into thrown
 * exceptions. It then maps each result item through toFeed, which uses toClipMedia for media and
 * toUser for the author. Items that fail mapping become null and are dropped, so a page can hold
 * fewer items than the limit. The result is wrapped as a successful Retrofit Response holding a
 * ShortsPage.
 */
package live.vync.features.shorts.repository

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional

import timber.log.Timber
import reporting.ErrorReporter
import com.apollographql.apollo.api.Optional.Present
import app.model.User as ShortsUser
import app.model.ShortsFeedFields
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import live.vync.core.network.BaseResult
import live.vync.core.network.safeApiCall
import live.vync.features.auth.models.User
import live.vync.features.auth.models.VerificationBadge
import live.social.features.home.models.Feed
import graphql.ShortsFeedQuery
import retrofit2.Response

private const val TAG = "ShortsFeedRepo"

@Singleton
class ShortsFeedRepository @Inject constructor(
    private val shortsApolloClient: ApolloClient,
) {
    /**
     * Maps a shorts feed fragment to a [Feed]. Returns null when the item has no
     * usable media or cannot be mapped.
     */
    private fun ShortsFeedFields.toFeed(): Feed? {
        // Mapping errors are contained per item, so one malformed entry does not fail the whole
        // page.
        return try {
            val clipMedia = media.toClipMedia(id)
            // An item with no media left after blank URLs are filtered out is skipped rather than
            // shown empty.
            if (clipMedia.isNullOrEmpty()) {
                Timber.tag(TAG)
                ErrorReporter.reportEmptyMedia(id)
                return null
            }

            Feed(
                id = id,
                views = views,
                content = content,
                title = title,
                summary = summary,
                type = type ?: "video",
                user = user.toUser(),
                media = clipMedia,
                allowDownloads = allow_downloads,
                allowGifts = allow_gifts,
                giftCoins = gift_coins,
                hasLiked = has_liked,
                hasReposted = has_reposted,
                isUserAnonymous = is_user_anonymous,
                isSaved = is_saved,
                likes = likes,
                saves = saves,
                reposts = reposts,
                quotes = quotes,
                shares = shares,
                comments = comments,
                createdAt = created_at,
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the generic catch, so a cancelled coroutine is not
            // silently turned into a null item.
            throw e
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.reportParseFailure(this.id)
            null
        }
    }

    /**
     * Maps a shorts feed author (id/username/fullName/avatarUrl/isVerified/
     * isFollowed/verificationBadges) onto the app-side [User].
     */
    private fun ShortsUser.toUser(): User = User(
            id = id,
            username = username,
            full_name = full_name,
            avatar_url = avatar_url,
            verification_badges = verification_badges?.map { badge ->
                VerificationBadge(
                    id = badge.id,
                    name = badge.name,
                    icon = badge.icon,
                    badge_type = badge.badge_type,
                )
            },
            is_verified = is_verified,
            is_followed = is_followed,
        )

    /**
     * Fetches one page of the shorts feed. [feedId] and [cursor] are only sent when set.
     */
    suspend fun getShortsFeed(
        feedId: String? = null,
        cursor: String? = null,
        limit: Int = 10,
    ): BaseResult<ShortsPage> = safeApiCall {
        Timber.tag(TAG)
        ErrorReporter.log(feedId, cursor, limit)

        // Absent leaves the variable out of the request entirely, so cursor and feedId are sent
        // only when non-null, and authorFromFeed is never sent.
        val response = shortsApolloClient.query(
            ShortsFeedQuery(
                limit = Optional.Present(limit),
                cursor = if (cursor == null) Optional.Absent else Optional.Present(cursor),
                feedId = if (feedId == null) Optional.Absent else Optional.Present(feedId),
                authorFromFeed = Optional.Absent,
            ),
        ).execute()

        // GraphQL errors can come back with a successful HTTP response, so surface their message first.
        if (response.hasErrors()) {
            // Only the first error's message is reported and thrown, and a null message or empty
            // error list falls back to the generic text.
            val message = response.errors?.firstOrNull()?.message ?: "Unknown GraphQL error"
            Timber.tag(TAG)
            ErrorReporter.reportGraphQlError(message)
            throw Exception(message)
        }

        val data = response.data
            ?: throw Exception("ShortsFeed returned null data")

        val conn = data.ShortsFeed
        // mapNotNull drops the items that toFeed rejected, so ten results with two unmappable ones
        // yield eight feeds.
        val items = conn.results.mapNotNull { item -> item.shortsFeedFields.toFeed() }

        val hasMore = conn.pagination.has_more
        Timber.tag(TAG)
        ErrorReporter.log(items.size, hasMore, conn.pagination.next_cursor)

        // The page is wrapped in a successful Response for safeApiCall, and a null has_more
        // becomes false, so callers stop paging.
        Response.success(
            ShortsPage(
                items = items,
                nextCursor = conn.pagination.next_cursor,
                hasMore = hasMore ?: false,
            ),
        )
    }
}
