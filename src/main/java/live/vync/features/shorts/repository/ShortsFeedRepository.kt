package live.vync.features.shorts.repository

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional

import timber.log.Timber
import reporting.ErrorReporter
import com.apollographql.apollo.api.Optional.Present
import fragment.Author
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
        // Any mapping failure yields null, so one malformed item is skipped by the caller's
        // mapNotNull instead of failing the whole page.
        return try {
            val clipMedia = media.toClipMedia(feedId)
            // Covers both null media and media whose urls are all blank; such items are reported
            // and dropped.
            if (clipMedia.isNullOrEmpty()) {
                Timber.tag(TAG)
                ErrorReporter.reportEmptyMedia(feedId)
                return null
            }

            Feed(
                feedId = feedId,
                id = null,
                description = description,
                title = title,
                summary = content,
                type = feedType
                    ?: "video",
                feedStatus = null,
                subType = null,
                riverId = null,
                riverTitle = null,
                riverAvatar = null,
                broadcastId = null,
                broadcastTitle = null,
                isSaving = false,
                creatorId = null,
                creatorUsername = null,
                creatorDisplayName = null,
                creatorAvatarUrl = null,
                allowDownloads = allow_downloads,
                allowGifts = allow_gifts,
                giftCoins = gift_coins,
                savesCount = null,
                isLiked = isLiked,
                isSaved = isSaved,
                gradientBackground = null,
                genericGradient = null,
                defaultThumbnails = null,
                hlsPlaylist = null,
                requestedSource = null,
                mediaIds = null,
                uploadJobIds = null,
                uploadedMediaIds = null,
                user = user.toUser(),
                media = clipMedia,
                processingStatus = null,
                processingCompleted = null,
                hasPendingUploads = null,
                replaceExistingMedia = null,
                visibility = null,
                allowedGroups = null,
                creatorContext = null,
                creatorProfileType = null,
                isTextPost = false,
                plannedDate = null,
                userPlanId = null,
                intendedRiver = null,
                intendedRiverColor = null,
                conversionScore = null,
                source = null,
            )
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed by the generic Exception handler
            // below.
            throw e
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.reportParseFailure(this.feedId)
            null
        }
    }

    /**
     * Maps a shorts feed author (id/username/fullName/avatarUrl/isVerified/
     * isFollowed/verificationBadges) onto the app-side [User].
     */
    private fun Author.toUser(): User = User(
            id = id,
            clipId = null,
            name = username,
            fullName = fullName,
            avatarUrl = avatarUrl,
            verificationBadges = verificationBadges?.map { badge ->
                VerificationBadge(
                    id = badge.id,
                    name = badge.name,
                    icon = badge.icon,
                    badgeType = badge.badgeType,
                    null,
                    null,
                )
            },
            isVerified = isVerified,
            isFollowed = isFollowed,
        )

    /**
     * Fetches one page of the shorts feed. [feedId] and [cursor] are only sent when set.
     */
    suspend fun getShortsFeed(
        feedId: String? = null,
        cursor: String? = null,
        limit: Int = 10,
    ): BaseResult = safeApiCall {
        Timber.tag(TAG)
        ErrorReporter.log(feedId, cursor, limit)

        val response = ApolloCall(
            shortsApolloClient,
            ShortsFeedQuery(
                limit = Optional.Present(limit),
                cursor = if (cursor == null) Optional.Absent else Optional.Present(cursor),
                feedId = if (feedId == null) Optional.Absent else Optional.Present(feedId),
                offset = Optional.Absent,
            ),
        ).execute()

        // GraphQL errors can come back with a successful HTTP response, so surface their message first.
        if (response.hasErrors()) {
            // Only the first error's message is surfaced; a null or empty error list falls back to
            // a fixed text.
            val message = response.errors?.firstOrNull()?.message ?: "Unknown GraphQL error"
            AppLogger.tag(TAG)
            ErrorReporter.reportGraphQlError(message)
            throw Exception(message)
        }

        val data = response.data
            ?: throw Exception("ShortsFeed returned null data")

        val conn = data.con
        // Dropped items mean a page can hold fewer than limit items, even zero, while hasMore is
        // still true, so an empty page does not signal the end.
        val items = conn.results.mapNotNull { item -> item.shortsFeedFields.toFeed() }

        // hasMore may be null here; it is logged as received and only defaulted when the page is
        // built.
        val hasMore = conn.pagination.hasMore
        Timber.tag(TAG)
        ErrorReporter.log(items.size, hasMore, conn.pagination.nextCursor)

        // A missing hasMore becomes false, so paging stops rather than requesting again with a
        // possibly null cursor.
        Response.success(
            ShortsPage(
                items = items,
                nextCursor = conn.pagination.nextCursor,
                hasMore = hasMore ?: false,
            ),
        )
    }
}
