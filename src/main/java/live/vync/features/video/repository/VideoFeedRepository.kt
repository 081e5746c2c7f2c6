/*
 * Serves a video feed from two sources: feed rows in the local database, scoped to the active
 * account, and pages fetched from a GraphQL server through Apollo. Both sources are turned into
 * Feed models. On the cache path, getCachedVideoFeeds turns FeedEntity rows into Feed objects
 * through the entity converter. saveVideoFeedsToCache goes the other way through toEntity, tagging
 * each row with the owner id and the video type. On the network path, both public getters default
 * the limit to 10 and call fetchFromGraphQL, which wraps fetchPage so that any thrown exception
 * becomes a NetworkFailure. The active account id is read at each call, so whichever account is
 * active at that moment decides which rows are read, written or cleared.
 */
package live.vync.features.video.repository

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional

import com.apollographql.apollo.api.Optional.Present
import reporting.ErrorReporter
import timber.log.Timber
import app.model.ShortsFeedFields
import app.model.User as ShortsUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import live.vync.core.database.OwnerScope
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkFailure
import live.vync.core.network.NetworkSuccess
import live.vync.features.auth.models.User
import live.vync.features.auth.models.VerificationBadge
import live.vync.features.home.database.FeedDao
import live.vync.features.home.database.FeedEntity
import live.social.features.home.models.Feed
import live.vync.features.shorts.repository.toClipMedia
import graphql.ShortsFeedQuery
import javax.inject.Inject
import javax.inject.Singleton

private const val TAG = "VideoFeedRepo"

/**
 * The class holds no mutable state of its own; every account-specific value comes from ownerScope
 * when a method runs.
 */
@Singleton
class VideoFeedRepository @Inject constructor(
    private val shortsApolloClient: ApolloClient,
    private val feedDao: FeedDao,
    private val ownerScope: OwnerScope
) {

    companion object {
        /**
         * Written into FeedEntity.feedType and used as the filter on every read and delete here,
         * so rows stored under another type are never returned or cleared by this class.
         */
        const val FEED_TYPE_VIDEO = "video"
    }

    /**
     * The account id is evaluated once, when the flow is built, so a flow that is already being
     * collected keeps reading the old account after a switch. Rows whose conversion returns null
     * are dropped, so a list may be shorter than the number of stored rows.
     */
    fun getCachedVideoFeeds(): Flow<List<Feed>> {
        return feedDao.getFeedsByType(ownerScope.activeAccountId(), FEED_TYPE_VIDEO).map { entities ->
            entities.mapNotNull { entity -> entity.toFeed() }
        }
    }

    suspend fun saveVideoFeedsToCache(feeds: List<Feed>) {
        feedDao.insertFeeds(feeds.map { it.toEntity(FEED_TYPE_VIDEO) })
    }

    /**
     * Removes only the active account's video rows; other accounts and other feed types stay
     * untouched.
     */
    suspend fun clearCachedVideoFeeds() {
        feedDao.deleteFeedsByType(ownerScope.activeAccountId(), FEED_TYPE_VIDEO)
    }

    /**
     * Any exception while building the Feed is turned into null, and getCachedVideoFeeds relies on
     * that null to skip the row instead of failing the whole list.
     */
    private fun FeedEntity.toFeed(): Feed? = try {
        Feed(
            id = id,
            views = views,
            content = content,
            title = title,
            summary = summary,
            type = type,
            visibility = visibility,
            category = category,
            language = language,
            isUserAnonymous = isUserAnonymous,
            allowComments = allowComments,
            allowReposts = allowReposts,
            allowMentions = allowMentions,
            allowShares = allowShares,
            allowDownloads = allowDownloads,
            allowGifts = allowGifts,
            giftCoins = giftCoins,
            allowLikes = allowLikes,
            hasLiked = hasLiked,
            hasReposted = hasReposted,
            isSaved = isSaved,
            nsfw = nsfw,
            parent = parent,
            replyTo = replyTo,
            sourceUrl = sourceUrl,
            readingTime = readingTime,
            publishedAt = publishedAt,
            expiresAt = expiresAt,
            communityId = communityId,
            likes = likes,
            saves = saves,
            reposts = reposts,
            quotes = quotes,
            shares = shares,
            isEdited = isEdited,
            createdAt = createdAt,
            comments = comments,
            isDeleted = isDeleted,
            isArchived = isArchived,
            isHidden = isHidden
        )
    } catch (_: Exception) {
        null
    }

    /**
     * ownerUserId is read once per feed when the entity is built. parentFeedId keeps only the
     * parent's id and is null when there is no parentFeed.
     */
    private fun Feed.toEntity(feedType: String): FeedEntity = FeedEntity(
        id = id,
        ownerUserId = ownerScope.activeAccountId(),
        views = views,
        content = content,
        title = title,
        summary = summary,
        type = type,
        visibility = visibility,
        category = category,
        language = language,
        isUserAnonymous = isUserAnonymous,
        allowComments = allowComments,
        allowReposts = allowReposts,
        allowMentions = allowMentions,
        allowShares = allowShares,
        allowDownloads = allowDownloads,
        allowGifts = allowGifts,
        giftCoins = giftCoins,
        allowLikes = allowLikes,
        hasLiked = hasLiked,
        hasReposted = hasReposted,
        isSaved = isSaved,
        nsfw = nsfw,
        parent = parent,
        replyTo = replyTo,
        sourceUrl = sourceUrl,
        readingTime = readingTime,
        publishedAt = publishedAt,
        expiresAt = expiresAt,
        communityId = communityId,
        likes = likes,
        saves = saves,
        reposts = reposts,
        quotes = quotes,
        shares = shares,
        isEdited = isEdited,
        createdAt = createdAt,
        comments = comments,
        isDeleted = isDeleted,
        isArchived = isArchived,
        isHidden = isHidden,
        parentFeedId = parentFeed?.id,
        feedType = feedType
    )

    /**
     * authorFromFeed defaults to false, which is what getVideoFeed sends. Any Exception from
     * fetchPage, including one thrown by the Apollo call, is returned as a NetworkFailure with its
     * message or a fixed fallback text.
     */
    private suspend fun fetchFromGraphQL(
        feedId: String?,
        cursor: String?,
        limit: Int,
        authorFromFeed: Boolean = false
    ): BaseResult<VideoFeedResponse> = try {
        Timber.tag(TAG)
        ErrorReporter.d(feedId, cursor, limit)
        fetchPage(feedId, cursor, limit, authorFromFeed)
    } catch (e: Exception) {
        Timber.tag(TAG)
        ErrorReporter.w()
        NetworkFailure(e, e.message ?: "Failed to load video feed")
    }

    private suspend fun fetchPage(feedId: String?, cursor: String?, limit: Int, authorFromFeed: Boolean): BaseResult<VideoFeedResponse> {
        // A null cursor or feedId is sent as Absent, so the argument is omitted; limit and
        // authorFromFeed are always sent. For example, getVideoFeed() sends limit 10 and
        // authorFromFeed false, with no cursor and no feedId.
        val response = shortsApolloClient.query(
            ShortsFeedQuery(
                limit = Optional.Present(limit),
                cursor = if (cursor == null) Optional.Absent else Optional.Present(cursor),
                feedId = if (feedId != null) Optional.Present(feedId) else Optional.Absent,
                authorFromFeed = Optional.Present(authorFromFeed)
            )
        ).execute()
        // Errors are checked before data, so a response that carries both partial data and errors
        // is still a failure, and only the first error's message is kept.
        if (response.hasErrors()) {
            val errorMessage = response.errors?.firstOrNull()?.message ?: "Unknown GraphQL error"
            Timber.tag(TAG)
            ErrorReporter.w(errorMessage)
            return NetworkFailure(Exception(errorMessage), errorMessage)
        }
        // A response with no errors but null data is also reported as a failure.
        val data = response.data ?: return NetworkFailure(
            Exception("ShortsFeed returned null data"),
            "ShortsFeed returned null data"
        )
        val shortsFeed = data.ShortsFeed
        // Items that convert to null are dropped while pagination still comes from the server. If
        // 10 results arrive and 2 have no media, 8 videos are returned with has_more unchanged.
        val feeds = shortsFeed.results.mapNotNull { item ->
            item.shortsFeedFields.toFeed()
        }
        val hasMore = shortsFeed.pagination.has_more
        val nextCursor = shortsFeed.pagination.next_cursor
        Timber.tag(TAG)
        ErrorReporter.d(feeds.size, hasMore, nextCursor)
        // A null has_more becomes hasNext false, which ends paging. nextCursor is passed through
        // as-is and may be null.
        return NetworkSuccess(
            VideoFeedResponse(
                videos = feeds,
                pagination = VideoFeedPagination(
                    hasNext = hasMore ?: false,
                    nextCursor = nextCursor
                )
            )
        )
    }

    /**
     * Without a limit, 10 items are requested. explicitRefresh is not passed on.
     */
    suspend fun getVideoFeed(
        cursor: String? = null,
        limit: Int? = null,
        explicitRefresh: Boolean? = null
    ): BaseResult<VideoFeedResponse> = fetchFromGraphQL(
        feedId = null,
        cursor = cursor,
        limit = limit ?: 10
    )

    /**
     * Takes the same path as getVideoFeed but also sends feedId and the caller's authorFromFeed.
     * Cursor is optional, so later pages can be requested with the same feedId.
     */
    suspend fun getVideoFeedWithInitialId(
        feedId: String,
        cursor: String? = null,
        limit: Int? = null,
        authorFromFeed: Boolean = false
    ): BaseResult<VideoFeedResponse> = fetchFromGraphQL(
        feedId = feedId,
        cursor = cursor,
        limit = limit ?: 10,
        authorFromFeed = authorFromFeed
    )

    // Feeds without any playable media are skipped.
    private fun ShortsFeedFields.toFeed(): Feed? = try {
        val clipMedia = media.toClipMedia(id)
        // Both a null result and an empty media list lead to the item being skipped.
        if (clipMedia.isNullOrEmpty()) {
            Timber.tag(TAG)
            ErrorReporter.e(id)
            null
        } else {
            // A null type falls back to "video", and isEdited is always false for feeds built from
            // the network. Feed fields not passed here take the constructor's defaults.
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
                isEdited = false,
                comments = comments
            )
        }
    } catch (e: Exception) {
        // Catching per item means one bad item, for example one whose user or media conversion
        // throws, is skipped without failing the whole page.
        Timber.tag(TAG)
        ErrorReporter.w(id)
        null
    }

    /**
     * Badge fields are passed by position, and the last two constructor arguments are always null.
     * A null badge list stays null.
     */
    private fun ShortsUser.toUser(): User = User(
        id = id,
        is_followed = is_followed,
        full_name = full_name,
        avatar_url = avatar_url,
        username = username,
        is_verified = is_verified,
        verification_badges = verification_badges?.map { badge ->
            VerificationBadge(
                badge.id,
                badge.name,
                badge.icon,
                badge.badge_type,
                null,
                null
            )
        }
    )
}
