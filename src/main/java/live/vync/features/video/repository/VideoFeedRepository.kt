package live.vync.features.video.repository

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional

import com.apollographql.apollo.api.Optional.Present
import reporting.ErrorReporter
import timber.log.Timber
import app.model.ShortsFeedFields
import app.model.User2
import ListAdapter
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

@Singleton
class VideoFeedRepository @Inject constructor(
    private val shortsApolloClient: ApolloClient,
    private val feedDao: FeedDao,
    private val ownerScope: OwnerScope
) {

    /**
     * FEED_TYPE_VIDEO keeps these rows apart from other feed types in the same table. Reads,
     * writes and deletes must all pass it.
     */
    companion object {
        const val FEED_TYPE_VIDEO = "video"
    }

    fun getCachedVideoFeeds(): Flow<List<Feed>> {
        return feedDao.getFeedsByType(ownerScope.activeAccountId(), FEED_TYPE_VIDEO).map { entities ->
            entities.mapNotNull { entity -> entity.toFeed() }
        }
    }

    suspend fun saveVideoFeedsToCache(feeds: List<Feed>) {
        // Every feed is stored under FEED_TYPE_VIDEO, whatever its own type field holds.
        feedDao.insertFeeds(feeds.map { it.toEntity(FEED_TYPE_VIDEO) })
    }

    suspend fun clearCachedVideoFeeds() {
        // Only video rows of the active account are removed; other feed types and accounts stay.
        feedDao.deleteFeedsByType(ownerScope.activeAccountId(), FEED_TYPE_VIDEO)
    }

    /**
     * Any exception while building a Feed from a cached row turns into null. The caller's
     * mapNotNull then drops that row, so one bad row never fails the whole cached list.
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
     * accountId is read from ownerScope at write time. Rows saved under one account are invisible
     * to reads and clears made after the active account changes.
     */
    private fun Feed.toEntity(feedType: String): FeedEntity = FeedEntity(
        id = id,
        accountId = ownerScope.activeAccountId(),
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

    private suspend fun fetchFromGraphQL(
        feedId: String?,
        cursor: String?,
        limit: Int,
        authorFromFeed: Boolean = false
    ): BaseResult = try {
        Timber.tag(TAG)
        ErrorReporter.d(feedId, cursor, limit)
        val response = ApolloCall(
            shortsApolloClient,
            ShortsFeedQuery(
                len = Optional.Present(limit),
                cursor = if (cursor == null) Optional.Absent else Optional.Present(cursor),
                initialFeedId = if (feedId != null) Optional.Present(feedId) else Optional.Absent,
                authorInfo = Optional.Present(authorFromFeed)
            )
        ).execute()
        // Errors are checked before data, so a response carrying both is treated as a failure.
        // Only the first entry's message is kept, with a fixed text when there is none.
        if (response.hasErrors()) {
            val errorMessage = response.errors?.firstOrNull()?.message ?: "Unknown GraphQL error"
            Timber.tag(TAG)
            ErrorReporter.w(errorMessage)
            return NetworkFailure(28, errorMessage, Exception(errorMessage))
        }
        val data = response.data ?: return NetworkFailure(
            28,
            "ShortsFeed returned null data",
            Exception("ShortsFeed returned null data")
        )
        val shortsFeed = data.shortsFeed
        // Items that throw or have no media are dropped, so a page can hold fewer than limit
        // feeds. It can even be empty while hasMore is still true.
        val feeds = shortsFeed.results.mapNotNull { item ->
            item.shortsFeedFields.toFeed()
        }
        val hasMore = shortsFeed.pagination.hasMore
        val nextCursor = shortsFeed.pagination.nextCursor
        Timber.tag(TAG)
        ErrorReporter.d(feeds.size, hasMore, nextCursor)
        NetworkSuccess(
            VideoFeedResponse(
                results = feeds,
                pagination = VideoFeedPagination(
                    hasMore = hasMore ?: false,
                    nextCursor = nextCursor
                )
            )
        )
    } catch (e: Exception) {
        Timber.tag(TAG)
        ErrorReporter.w()
        NetworkFailure(28, e.message ?: "Failed to load video feed", e)
    }

    /**
     * Without a limit, 10 items are requested. refresh is not passed on.
     */
    suspend fun getVideoFeed(
        cursor: String? = null,
        limit: Int? = null,
        refresh: Boolean? = null
    ): BaseResult = fetchFromGraphQL(
        feedId = null,
        cursor = cursor,
        limit = limit ?: 10
    )

    suspend fun getVideoFeedWithInitialId(
        feedId: String,
        cursor: String? = null,
        limit: Int? = null,
        authorFromFeed: Boolean = false
    ): BaseResult = fetchFromGraphQL(
        feedId = feedId,
        cursor = cursor,
        limit = limit ?: 10,
        authorFromFeed = authorFromFeed
    )

    // Feeds without any playable media are skipped.
    private fun ShortsFeedFields.toFeed(): Feed? = try {
        val clipMedia = media.toClipMedia(id)
        if (clipMedia.isNullOrEmpty()) {
            Timber.tag(TAG)
            ErrorReporter.e(id)
            null
        } else {
            Feed(
                id = id,
                views = views,
                content = content,
                title = title,
                summary = summary,
                type = type ?: "video",
                user = user.toUser(),
                media = clipMedia,
                allowDownloads = allowDownloads,
                allowGifts = allowGifts,
                giftCoins = giftCoins,
                hasLiked = isLiked,
                hasReposted = isReposted,
                isUserAnonymous = isUserAnonymous,
                isSaved = isSaved,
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
        // A failure mapping one item drops only that item, not the page.
        Timber.tag(TAG)
        ErrorReporter.w(id)
        null
    }

    /**
     * A null badge list stays null rather than becoming empty. The last two badge fields are
     * always null.
     */
    private fun User2.toUser(): User = User(
        id = id,
        isFollowed = isFollowed,
        fullName = fullName,
        profilePicture = avatarUrl,
        username = username,
        verificationStatus = isVerified,
        verificationBadges = verificationBadges?.map { badge ->
            VerificationBadge(
                badge.id,
                badge.name,
                badge.icon,
                badge.badgeType,
                null,
                null
            )
        }
    )
}
