/*
 * Serves home-feed data to the app by combining a Retrofit API (FeedApi), two Apollo GraphQL
 * clients and a Room cache (FeedDao) whose rows belong to the account returned by
 * ownerScope.activeAccountId(). Posts are stored as FeedEntity rows with nested values as JSON
 * text, and they are decoded leniently on the way back. Most methods wrap a single network call in
 * RetrofitCalls.safeApiCall and return its BaseResult. getFeedDetails and updateFeed also write
 * the fetched post back to the cache, keeping its poll and list position. Removing actions delete
 * cached rows only after a NetworkSuccess, and cache freshness is a per-feed-type timestamp that
 * callers must set themselves.
 */
package live.vync.features.home.repository

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional

import kotlinx.serialization.builtins.ListSerializer
import timber.log.Timber
import reporting.ErrorReporter
import kotlinx.serialization.builtins.serializer
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import live.social.DiscoverFeedQuery
import live.social.GetFeedQuotesQuery
import live.social.GetFeedRepostsQuery
import live.vync.core.database.OwnerScope
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.RetrofitCalls
import live.vync.features.auth.models.User
import live.vync.features.home.api.BlockRequest
import live.vync.features.home.api.FeedApi
import live.vync.features.home.api.ImpressionItem
import live.vync.features.home.api.ImpressionRequest
import live.vync.features.home.api.ImpressionResponse
import live.vync.features.home.api.ReportRequest
import live.vync.features.home.api.RepostRequest
import live.vync.features.home.api.SpeculationRequest
import live.vync.features.home.api.TranslationRequest
import live.vync.features.home.api.UpdateFeedRequest
import live.vync.features.home.api.VotePollRequest
import live.vync.features.home.database.FeedDao
import live.vync.features.home.database.FeedEntity
import live.social.features.home.models.AIComposeRequest
import live.social.features.home.models.AIComposeResponse
import live.social.features.home.models.CommunityDetails
import live.social.features.home.models.DiscoverPagination
import live.social.features.home.models.DiscoverResponse
import live.social.features.home.models.Feed
import live.social.features.home.models.FeedCreateRequest
import live.social.features.home.models.FeedLocation
import live.social.features.home.models.FeedMedia
import live.social.features.home.models.FeedPoll
import live.social.features.home.models.FeedResponse
import live.social.features.home.models.FeedUser
import live.vync.features.profile.api.ProfileApi
import live.vync.features.profile.models.FollowListResponse
import live.vync.features.profile.models.FollowUser
import live.vync.features.profile.models.VerificationBadgeItem
import live.vync.features.profile.search.PostSearchScope
import live.vync.features.profile.search.toSearchFilterCode
import live.vync.features.search.models.GlobalSearchResponse
import kotlinx.serialization.json.Json
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import live.vync.features.home.api.applyFeedUpdate

/**
 * One shared instance holds the in-memory fetch timestamps; the two ApolloClient parameters are
 * told apart only by their qualifier annotations, discovery queries go to the first and
 * repost/quote queries to the second.
 */
@Singleton
class FeedRepository @Inject constructor(
    internal val feedApi: FeedApi,
    internal val feedDao: FeedDao,
    internal val ownerScope: OwnerScope,
    internal val profileApi: ProfileApi,
    @DiscoveryGraphql
    internal val discoveryApolloClient: ApolloClient,
    @MonolithGraphql
    internal val monolithApolloClient: ApolloClient
) {
    /**
     * The same instance encodes entity columns and decodes them back; ignoreUnknownKeys and
     * isLenient let rows written with extra fields or relaxed JSON syntax still decode.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /**
     * The feed type strings are the cache partition keys passed to the DAO alongside the account
     * id.
     */
    companion object {
        /**
         * Used as the fallback partition when a post written by getFeedDetails or updateFeed has
         * no existing cached row.
         */
        const val FEED_TYPE_DISCOVER  = "discover"
        const val FEED_TYPE_FOLLOWERS = "followers"
        const val FEED_TYPE_FOLLOWING = "following"
        const val FEED_TYPE_HASHTAG   = "hashtag"
        const val FEED_TYPE_SEARCH    = "search"
        const val FEED_TYPE_TRENDING  = "trending"

        /**
         * 5 minutes expressed in milliseconds: 5 × 60 × 1000 = 300,000.
         */
        private const val CACHE_TTL_MS    = 5 * 60 * 1000L
    }

    // ─── Cache metadata ────────────────────────────────────────────────────────

    /** Map of feedType → last fetch epoch millis. */
    private val lastFetchTimestamps = ConcurrentHashMap<String, Long>()

    /**
     * A type never recorded is stale. With a stamp at 1,000,000 ms, a check at 1,300,000 gives
     * 300,000, which is not greater than the TTL, so it is fresh; at 1,300,001 it is stale. The
     * map lives only in memory and is keyed by feed type alone, so after a process restart every
     * type reads as stale.
     */
    fun isCacheStale(feedType: String): Boolean {
        val last = lastFetchTimestamps[feedType] ?: return true
        return System.currentTimeMillis() - last > CACHE_TTL_MS
    }

    /**
     * Nothing in this class calls it, so the stamp moves only when a caller records it after a
     * fetch; clearCachedFeeds does not reset it.
     */
    fun recordFetchTimestamp(feedType: String) {
        lastFetchTimestamps[feedType] = System.currentTimeMillis()
    }

    // ─── Entity mapping ────────────────────────────────────────────────────────

    // Nested values are stored as JSON strings in the entity.
    internal fun Feed.toEntity(feedType: String): FeedEntity =
        FeedEntity(
            id,
            ownerScope.activeAccountId(),
            views,
            content,
            title,
            summary,
            type,
            visibility,
            category,
            topics?.let { json.encodeToString(ListSerializer(String.serializer()), it) },
            language,
            tags?.let { json.encodeToString(ListSerializer(String.serializer()), it) },
            mentions?.let { json.encodeToString(ListSerializer(String.serializer()), it) },
            location?.let { json.encodeToString(FeedLocation.serializer(), it) },
            isUserAnonymous,
            revealAt,
            isRevealed,
            allowComments,
            allowReposts,
            allowMentions,
            allowShares,
            allowDownloads,
            allowGifts,
            giftCoins,
            allowLikes,
            hasLiked,
            hasReposted,
            isSaved,
            nsfw,
            parent,
            replyTo,
            sourceUrl,
            attachmentUrls?.let { json.encodeToString(ListSerializer(String.serializer()), it) },
            readingTime,
            publishedAt,
            expiresAt,
            userId = user?.id,
            feedType = feedType,
            user = user?.let { json.encodeToString(User.serializer(), it) },
            media = media?.let { json.encodeToString(ListSerializer(FeedMedia.serializer()), it) },
            poll = poll?.let { json.encodeToString(FeedPoll.serializer(), it) },
            communityId = communityId,
            communityDetails = communityDetails?.let { json.encodeToString(CommunityDetails.serializer(), it) },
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
            isPinned = isPinned,
            parentFeedId = parentFeed?.id
        )

    // Fields that fail to parse become null; any other failure yields null.
    internal fun FeedEntity.toFeed(): Feed? =
        try {
            // Each nested column is decoded in its own try, so one corrupt value nulls only that
            // field instead of dropping the whole post. CancellationException is rethrown in every
            // catch so that coroutine cancellation is not swallowed by the broad Exception
            // handler.
            val parsedUser = user?.let {
                try {
                    json.decodeFromString(User.serializer(), it)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
            }
            val parsedMedia = media?.let {
                try {
                    json.decodeFromString(ListSerializer(FeedMedia.serializer()), it)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
            }
            // The poll is the one field whose decode failure is reported, through ErrorReporter
            // with the post id; the post is still returned, just without its poll.
            val parsedPoll = poll?.let {
                try {
                    json.decodeFromString(FeedPoll.serializer(), it)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.tag("FeedRepository")
                    ErrorReporter.reportPollParseError(id)
                    null
                }
            }
            val parsedCommunityDetails = communityDetails?.let {
                try {
                    json.decodeFromString(CommunityDetails.serializer(), it)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
            }
            val parsedLocation = location?.let {
                try {
                    json.decodeFromString(FeedLocation.serializer(), it)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
            }
            // The four string-list columns (topics, tags, mentions, attachmentUrls) share the same
            // ListSerializer shape used when they were encoded in toEntity.
            val parsedTopics = topics?.let {
                try {
                    json.decodeFromString(ListSerializer(String.serializer()), it)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
            }
            val parsedTags = tags?.let {
                try {
                    json.decodeFromString(ListSerializer(String.serializer()), it)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
            }
            val parsedMentions = mentions?.let {
                try {
                    json.decodeFromString(ListSerializer(String.serializer()), it)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
            }
            val parsedAttachmentUrls = attachmentUrls?.let {
                try {
                    json.decodeFromString(ListSerializer(String.serializer()), it)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
            }
            // Only the scalar columns and the decoded values are passed. The entity's userId,
            // feedType and parentFeedId are not mapped back, so parentFeed takes whatever default
            // the Feed constructor gives it.
            Feed(
                id = id,
                views = views,
                content = content,
                title = title,
                summary = summary,
                type = type,
                visibility = visibility,
                category = category,
                topics = parsedTopics,
                language = language,
                tags = parsedTags,
                mentions = parsedMentions,
                location = parsedLocation,
                isUserAnonymous = isUserAnonymous,
                revealAt = revealAt,
                isRevealed = isRevealed,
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
                attachmentUrls = parsedAttachmentUrls,
                readingTime = readingTime,
                publishedAt = publishedAt,
                expiresAt = expiresAt,
                user = parsedUser,
                media = parsedMedia,
                poll = parsedPoll,
                communityId = communityId,
                communityDetails = parsedCommunityDetails,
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
                isPinned = isPinned,
                isHidden = isHidden
            )
        } catch (e: CancellationException) {
            // Rethrown here too, because the outer catch would otherwise turn cancellation into a
            // null post.
            throw e
        } catch (e: Exception) {
            // A null here is dropped by mapNotNull in getCachedFeeds, so a row that cannot be
            // rebuilt simply disappears from the list.
            null
        }

    // ─── Room cache ────────────────────────────────────────────────────────────

    fun getCachedFeeds(feedType: String): Flow<List<Feed>> =
        feedDao.getFeedsByType(ownerScope.activeAccountId(), feedType)
            .distinctUntilChanged()
            .map { entities -> entities.mapNotNull { it.toFeed() } }
            .flowOn(Dispatchers.IO)

    /**
     * displayOrder counts on from startOrder; for example, startOrder 20 with three feeds gives
     * 20, 21 and 22, so a page can be appended after earlier pages. A post stays hidden if the
     * server flags it or if the cache already had it hidden for this account and type.
     */
    suspend fun saveFeedsToCache(feeds: List<Feed>, feedType: String, startOrder: Int = 0) {
        val activeUserId = ownerScope.activeAccountId()
        // The hidden ids are read before the new rows are written, so a refresh that replaces rows
        // cannot lose a local hide.
        val hiddenIds = feedDao.getHiddenFeedIds(activeUserId, feedType).toHashSet()
        // The JSON encoding in toEntity runs on the IO dispatcher rather than on the caller's
        // thread.
        val entities = withContext(Dispatchers.IO) {
            feeds.mapIndexed { index, feed ->
                feed.toEntity(feedType).copy(
                    feedType = feedType,
                    displayOrder = startOrder + index,
                    isHidden = feed.id in hiddenIds || feed.isHidden == true
                )
            }
        }
        feedDao.insertFeeds(entities)
    }

    /**
     * Only the active account's rows of this one type are removed; other types and accounts keep
     * theirs.
     */
    suspend fun clearCachedFeeds(feedType: String) {
        feedDao.deleteFeedsByType(ownerScope.activeAccountId(), feedType)
    }

    // ─── Network (read-only) ───────────────────────────────────────────────────

    suspend fun getTrendingFeeds(cursor: String? = null, limit: Int = 10) =
        RetrofitCalls.safeApiCall { feedApi.getTrendingFeeds(cursor, limit) }

    /**
     * The raw page from fetchFollowingFeed is converted with toFeedResponse and rewrapped as a
     * Retrofit Response, so safeApiCall receives the same success or error shape as the direct API
     * calls. A successful response with an empty body stays a success with a null body; the cursor
     * parameter is not used.
     */
    suspend fun getFollowingFeed(page: Int = 1, cursor: String? = null) =
        RetrofitCalls.safeApiCall {
            val response = fetchFollowingFeed(page)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    Response.success(body.toFeedResponse())
                } else {
                    Response.success(null, response.raw())
                }
            } else {
                Response.error(response.errorBody()!!, response.raw())
            }
        }

    /**
     * Same conversion as getFollowingFeed, for the followers page.
     */
    suspend fun getFollowersFeed(page: Int = 1, cursor: String? = null) =
        RetrofitCalls.safeApiCall {
            val response = fetchFollowersFeed(page)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    Response.success(body.toFeedResponse())
                } else {
                    Response.success(null, response.raw())
                }
            } else {
                Response.error(response.errorBody()!!, response.raw())
            }
        }

    suspend fun getHashtagFeeds(hashtag: String, cursor: String? = null, limit: Int = 10) =
        RetrofitCalls.safeApiCall { feedApi.getHashtagFeeds(hashtag, cursor, limit) }

    suspend fun getSearchFeeds(query: String, cursor: String? = null, limit: Int = 10) =
        RetrofitCalls.safeApiCall { feedApi.getSearchFeeds(query, cursor, limit) }

    /**
     * Pages by offset rather than cursor; limit and offset are always sent as present GraphQL
     * variables.
     */
    suspend fun getDiscoveryFeed(offset: Int = 0, limit: Int = 20): BaseResult<DiscoverResponse> {
        return RetrofitCalls.safeApiCall {
            val response = discoveryApolloClient.query(DiscoverFeedQuery(Optional.Present(limit), Optional.Present(offset))).execute()
            // A GraphQL error is turned into a thrown exception that carries the first error's
            // message, so it leaves the block the same way a transport failure does.
            if (response.hasErrors()) {
                throw Exception(response.errors?.get(0)?.message ?: "Unknown GraphQL Error")
            }
            val data = response.data ?: throw Exception("No data returned from Discovery Feed")
            val discoveryFeed = data.discoveryFeed
            
            // Converting the query result into Feed objects runs on the IO dispatcher.
            val items = withContext(Dispatchers.IO) {
                // Each result's discovery fragment maps to a Feed (FeedFieldsDiscovery.toFeed).
                toDiscoveryFeeds(discoveryFeed)
            }
            
            // The next offset moves forward by the number of items received, and hasMore assumes a
            // full page means more remain. For example, offset 40 with limit 20 and 20 items gives
            // offset 60 with hasMore true, while 7 items gives offset 47 with hasMore false.
            // totalItems is only this page's size.
            val pagination = DiscoverPagination(
                limit = limit,
                offset = offset + items.size,
                totalItems = items.size,
                hasMore = items.size >= limit
            )
            
            Response.success(
                DiscoverResponse(
                    results = items,
                    pagination = pagination
                )
            )
        }
    }

    // ─── Feed detail ────────────────────────────────────────────────────────────────

    /**
     * Cache-aware feed detail fetch.
     *
     * Emits the cached feed first (from Room), then the network result.
     * On a cache miss the sentinel [EmptyResult] is emitted before the
     * network request. At most 2 emissions per call.
     *
     * The caller should collect multiple emissions and treat the latest
     * [NetworkSuccess] as authoritative.
     */
    fun getFeedDetails(feedId: String): Flow<BaseResult<*>> = flow {
        // The cache lookup is scoped to the active account and ignores feed type, so a post cached
        // under any type is found.
        val cachedEntity = feedDao.getFeedById(ownerScope.activeAccountId(), feedId)
        if (cachedEntity != null) {
            // If a row exists but cannot be decoded, nothing is emitted before the network call,
            // neither the cached value nor the EMPTY sentinel.
            val cached = cachedEntity.toFeed()
            if (cached != null) {
                emit(NetworkSuccess(cached))
            }
        } else {
            // Sentinel — tells callers there was no cache.
            emit(EmptyResult.EMPTY)
        }
        val networkResult = RetrofitCalls.safeApiCall {
            feedApi.getFeedDetails(feedId)
        }
        if (networkResult is NetworkSuccess) {
            // The cast assumes getFeedDetails returns a Feed in its success value.
            val feed = networkResult.value as Feed
            // Preserve poll from cache if network response omitted it.
            val feedWithPoll = if (feed.poll == null) {
                feed.copy(poll = cachedEntity?.toFeed()?.poll)
            } else {
                feed
            }
            // A post that was already cached is rewritten in its own partition; a new one lands in
            // the discover partition.
            val feedType = cachedEntity?.feedType ?: FEED_TYPE_DISCOVER
            val entity = feedWithPoll.toEntity(feedType)
            // The cached displayOrder is copied over so that refreshing one post does not move it
            // within its list.
            feedDao.insertFeed(cachedEntity?.let { entity.copy(displayOrder = it.displayOrder) } ?: entity)
            emit(NetworkSuccess(feedWithPoll))
        } else if (networkResult is ApiError2 && cachedEntity == null) {
            emit(networkResult)
        }
        // On network failure with cache: only cached emission goes out.
    }

    // ─── Feed actions ────────────────────────────────────────────────────────────────

    suspend fun likeFeed(feedId: String) =
        RetrofitCalls.safeApiCall { feedApi.likeFeed(feedId) }

    suspend fun unlikeFeed(feedId: String) =
        RetrofitCalls.safeApiCall { feedApi.unlikeFeed(feedId) }

    /**
     * The repost is sent as a request object built from the parent post id, unlike the other
     * actions, which take the id directly.
     */
    suspend fun repostFeed(feedId: String) =
        RetrofitCalls.safeApiCall {
            val req = RepostRequest.create(parentFeedId = feedId)
            feedApi.repostFeed(req)
        }

    suspend fun unrepostFeed(feedId: String) =
        RetrofitCalls.safeApiCall { feedApi.unrepostFeed(feedId) }

    suspend fun saveFeed(feedId: String) =
        RetrofitCalls.safeApiCall { feedApi.saveFeed(feedId) }

    suspend fun unsaveFeed(feedId: String) =
        RetrofitCalls.safeApiCall { feedApi.unsaveFeed(feedId) }

    /**
     * Returns a plain Boolean rather than a BaseResult. An HTTP failure gives false without
     * reporting, while a thrown exception is reported through ErrorReporter and also gives false.
     */
    suspend fun votePoll(pollId: String, optionId: String): Boolean =
        try {
            feedApi.votePoll(pollId, VotePollRequest(optionId)).isSuccessful
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag("FeedRepository")
            e.message
            ErrorReporter.reportVoteError()
            false
        }

    /**
     * When no category is given, the reason is used in its place, so a call with only a reason
     * sends that same string in both of the first two ReportRequest positions.
     */
    suspend fun reportFeed(
        feedId: String,
        reason: String,
        description: String? = null,
        category: String? = null,
        additionalContext: String? = null
    ) =
        RetrofitCalls.safeApiCall {
            feedApi.reportFeed(
                feedId,
                ReportRequest(category ?: reason, reason, additionalContext, description)
            )
        }

    suspend fun createFeed(request: FeedCreateRequest) =
        RetrofitCalls.safeApiCall { feedApi.createFeed(request) }

    suspend fun quoteFeed(request: FeedCreateRequest) =
        RetrofitCalls.safeApiCall { feedApi.quoteFeed(request) }

    /**
     * The cached row is deleted only after a NetworkSuccess, so a failed call leaves the cache as
     * it was; the result is returned unchanged either way.
     */
    suspend fun archiveFeed(feedId: String): BaseResult<*> {
        val result = RetrofitCalls.safeApiCall { feedApi.archiveFeed(feedId) }
        if (result is NetworkSuccess) {
            feedDao.deleteFeed(ownerScope.activeAccountId(), feedId)
        }
        return result
    }

    /**
     * Same success-then-evict order as archiveFeed.
     */
    suspend fun deleteFeed(feedId: String): BaseResult<*> {
        val result = RetrofitCalls.safeApiCall { feedApi.deleteFeed(feedId) }
        if (result is NetworkSuccess) {
            feedDao.deleteFeed(ownerScope.activeAccountId(), feedId)
        }
        return result
    }

    /**
     * Same success-then-evict order as archiveFeed.
     */
    suspend fun permanentlyDeleteFeed(feedId: String): BaseResult<*> {
        val result = RetrofitCalls.safeApiCall { feedApi.permanentlyDeleteFeed(feedId) }
        if (result is NetworkSuccess) {
            feedDao.deleteFeed(ownerScope.activeAccountId(), feedId)
        }
        return result
    }

    /**
     * Only the server is told; the cached row's isHidden is not changed here.
     */
    suspend fun hideFeed(feedId: String) =
        RetrofitCalls.safeApiCall { feedApi.hideFeed(feedId, true) }

    suspend fun unhideFeed(feedId: String) =
        RetrofitCalls.safeApiCall { feedApi.unhideFeed(feedId) }

    suspend fun togglePinFeed(feedId: String) =
        RetrofitCalls.safeApiCall { feedApi.togglePinFeed(feedId) }

    /**
     * A successful unarchive also drops the cached row, the same as archiving does.
     */
    suspend fun unarchiveFeed(feedId: String): BaseResult<*> {
        val result = RetrofitCalls.safeApiCall { feedApi.unarchiveFeed(feedId) }
        if (result is NetworkSuccess) {
            feedDao.deleteFeed(ownerScope.activeAccountId(), feedId)
        }
        return result
    }

    /**
     * The success value is narrowed to its suggestions list. The when has no else branch, so it
     * compiles only because these three cases cover BaseResult.
     */
    suspend fun composeDrafts(prompt: String, communityId: String?) =
        RetrofitCalls.safeApiCall { feedApi.composeDrafts(AIComposeRequest(prompt, communityId = communityId)) }.let { result ->
            when (result) {
                is NetworkSuccess -> NetworkSuccess((result.value as AIComposeResponse).suggestions)
                is ApiError2 -> result
                is EmptyResult -> EmptyResult.EMPTY
            }
        }

    // ─── Ranking / Signals ──────────────────────────────────────────────────

    suspend fun blockUser(userId: String): BaseResult<*> {
        // On success, every cached post by that user is removed for the active account, across all
        // feed types.
        val result = RetrofitCalls.safeApiCall { feedApi.blockUser(BlockRequest(userId)) }
        if (result is NetworkSuccess) {
            feedDao.deleteFeedsByUserId(ownerScope.activeAccountId(), userId)
        }
        return result
    }

    /**
     * Unblocking does not restore the removed posts; they come back only when feeds are fetched
     * and cached again.
     */
    suspend fun unblockUser(userId: String) =
        RetrofitCalls.safeApiCall { feedApi.unblockUser(BlockRequest(userId)) }

    /**
     * Muting evicts the user's cached posts in the same way as blockUser.
     */
    suspend fun muteUser(userId: String): BaseResult<*> {
        val result = RetrofitCalls.safeApiCall { feedApi.muteUser(BlockRequest(userId)) }
        if (result is NetworkSuccess) {
            feedDao.deleteFeedsByUserId(ownerScope.activeAccountId(), userId)
        }
        return result
    }

    /**
     * Unmuting passes the bare user id, while muting sends a BlockRequest.
     */
    suspend fun unmuteUser(userId: String) =
        RetrofitCalls.safeApiCall { feedApi.unmuteUser(userId) }

    /**
     * The category falls back to the reason, the same way as in reportFeed.
     */
    suspend fun reportUser(
        userId: String,
        reason: String,
        description: String? = null,
        category: String? = null,
        additionalContext: String? = null
    ) =
        RetrofitCalls.safeApiCall {
            feedApi.reportUser(
                userId,
                ReportRequest(category ?: reason, reason, additionalContext, description)
            )
        }

    suspend fun markNotInterested(feedId: String, reason: String? = null) =
        RetrofitCalls.safeApiCall {
            markNotInterested(reason, feedId)
        }

    suspend fun undoNotInterested(feedId: String) =
        RetrofitCalls.safeApiCall { feedApi.undoNotInterested(feedId) }

    // ─── Tracking ───────────────────────────────────────────────────────────────

    suspend fun submitSpeculation(feedId: String, guessedUserId: String) =
        RetrofitCalls.safeApiCall {
            feedApi.submitSpeculation(feedId, SpeculationRequest(guessedUserId))
        }

    /**
     * An empty list returns a local success with tracked = 0 and makes no request.
     */
    suspend fun trackImpressions(
        impressions: List<ImpressionItem>,
        source: String
    ): BaseResult<ImpressionResponse> {
        if (impressions.isEmpty()) return NetworkSuccess(
            ImpressionResponse(tracked = 0, message = "No impressions to track")
        )
        return RetrofitCalls.safeApiCall {
            feedApi.trackImpressions(ImpressionRequest(impressions, source))
        }
    }

    // ─── Translation ─────────────────────────────────────────────────────────────

    suspend fun translateText(
        text: String,
        targetLanguage: String,
        sourceLanguage: String = "auto"
    ) =
        RetrofitCalls.safeApiCall {
            // The source language is "auto" unless the caller names one.
            feedApi.translateText(TranslationRequest(text, targetLanguage, sourceLanguage))
        }

    // ─── Social Graph Fetchers ──────────────────────────────────────────────────────

    suspend fun getFeedLikes(feedId: String, limit: Int = 20, cursor: String? = null) =
        RetrofitCalls.safeApiCall {
            requestFeedLikes(feedId, limit, cursor)
        }

    suspend fun getFeedReposts(feedId: String, limit: Int = 20, cursor: String? = null) =
        RetrofitCalls.safeApiCall {
            // The limit is always sent. The cursor is marked Absent when null, so the first page
            // omits the variable rather than sending null.
            val response = monolithApolloClient.query(GetFeedRepostsQuery(feedId, Optional.Present(limit), cursor?.let { Optional.Present(it) } ?: Optional.Absent)).execute()
            // As in getDiscoveryFeed, the first GraphQL error's message becomes the thrown
            // exception.
            if (response.hasErrors()) throw Exception(response.errors?.get(0)?.message ?: "Unknown GraphQL Error")
            val reposts = response.data?.feedReposts ?: throw Exception("No data returned from Feed Reposts")
            // Users are reshaped into the follow-list model. A null id becomes an empty string,
            // and a null badge entry still produces a VerificationBadgeItem whose fields are all
            // null.
            Response.success(
                FollowListResponse(
                    results = reposts.results.map { user ->
                        FollowUser(
                            id = user.id ?: "",
                            username = user.username,
                            fullName = user.fullName,
                            avatarUrl = user.avatarUrl,
                            bio = user.bio,
                            isVerified = user.isVerified,
                            isPrivate = user.isPrivate,
                            isFollowed = user.isFollowed,
                            verificationBadges = user.verificationBadges?.map {
                                VerificationBadgeItem(
                                    id = it?.id,
                                    badgeType = it?.badgeType,
                                    icon = it?.icon
                                )
                            }
                        )
                    },
                    nextCursor = reposts.nextCursor,
                    hasMore = reposts.hasMore
                )
            )
        }

    /**
     * Same request and mapping as getFeedReposts, reading feedQuotes instead.
     */
    suspend fun getFeedQuotes(feedId: String, limit: Int = 20, cursor: String? = null) =
        RetrofitCalls.safeApiCall {
            val response = monolithApolloClient.query(GetFeedQuotesQuery(feedId, Optional.Present(limit), cursor?.let { Optional.Present(it) } ?: Optional.Absent)).execute()
            if (response.hasErrors()) throw Exception(response.errors?.get(0)?.message ?: "Unknown GraphQL Error")
            val quotes = response.data?.feedQuotes ?: throw Exception("No data returned from Feed Quotes")
            Response.success(
                FollowListResponse(
                    results = quotes.results.map { user ->
                        FollowUser(
                            id = user.id ?: "",
                            username = user.username,
                            fullName = user.fullName,
                            avatarUrl = user.avatarUrl,
                            bio = user.bio,
                            isVerified = user.isVerified,
                            isPrivate = user.isPrivate,
                            isFollowed = user.isFollowed,
                            verificationBadges = user.verificationBadges?.map {
                                VerificationBadgeItem(
                                    id = it?.id,
                                    badgeType = it?.badgeType,
                                    icon = it?.icon
                                )
                            }
                        )
                    },
                    nextCursor = quotes.nextCursor,
                    hasMore = quotes.hasMore
                )
            )
        }

    /**
     * The steps are: send the update; read the cached row; refetch the post; pick a replacement;
     * write it to the cache; return it. The fallback is used only when the refetch fails and no
     * cached copy can be decoded.
     */
    suspend fun updateFeed(
        feedId: String,
        request: UpdateFeedRequest,
        fallback: Feed? = null
    ): BaseResult<*> {
        val saved = RetrofitCalls.safeApiCall {
            feedApi.updateFeed(feedId, request)
        }
        // Only an error stops here; an EmptyResult from the update still goes on to the refetch.
        if (saved is ApiError2) return saved
        // A cache read failure becomes null instead of aborting the update.
        val cached = runCatching { feedDao.getFeedById(ownerScope.activeAccountId(), feedId) }
            .getOrNull()
        val fresh = RetrofitCalls.safeApiCall {
            feedApi.getFeedDetails(feedId)
        }
        // Without fresh details, apply the update locally to the cached copy or the fallback.
        val replacement = if (fresh !is NetworkSuccess) {
            // When the refetch fails, the update is applied locally with applyFeedUpdate. The
            // cached copy is preferred over the caller's fallback, and if neither exists the
            // failed refetch result itself is returned.
            if (cached?.toFeed() != null) {
                NetworkSuccess(cached.toFeed()!!.applyFeedUpdate(request))
            } else if (fallback != null) {
                NetworkSuccess(fallback.applyFeedUpdate(request))
            } else {
                fresh
            }
        } else {
            fresh
        }
        if (replacement !is NetworkSuccess) return replacement
        // Write failures are swallowed, so the caller still gets the replacement even if the cache
        // was not updated. The poll and displayOrder are carried over from the cached row, as in
        // getFeedDetails.
        runCatching {
            val feed = replacement.value as Feed
            val feedWithPoll = if (feed.poll == null) {
                feed.copy(poll = cached?.toFeed()?.poll)
            } else {
                feed
            }
            feedDao.insertFeed(
                feedWithPoll.toEntity(cached?.feedType ?: FEED_TYPE_DISCOVER).let { entity ->
                    cached?.let { entity.copy(displayOrder = it.displayOrder) } ?: entity
                }
            )
        }
        return replacement
    }

    /**
     * Only hits whose itemType is "user" are kept. An error is rebuilt from its throwable and
     * message instead of being passed through.
     */
    suspend fun searchUsersForSpeculation(query: String) =
        RetrofitCalls.safeApiCall {
            feedApi.searchUsersForSpeculation(query)
        }.let { result ->
            when (result) {
                is NetworkSuccess -> NetworkSuccess(
                    (result.value as GlobalSearchResponse).results
                        .filter { it.itemType == "user" }
                        .map {
                            // Each field prefers the direct value and falls back to the
                            // user-prefixed one. For example, a hit with no userId but documentId
                            // "d1" gets id "d1", and one with neither gets an empty id.
                            FeedUser(
                                id = it.userId ?: it.documentId.orEmpty(),
                                username = it.username ?: it.userUsername,
                                fullName = it.fullName ?: it.userFullName,
                                avatarUrl = it.avatarUrl ?: it.userAvatarUrl
                            )
                        }
                )
                is ApiError2 -> ApiError2(cause = result.throwable, message = result.message)
                is EmptyResult -> EmptyResult.EMPTY
            }
        }

    /**
     * The scope's kind is turned into type, excludeType and types filter codes, and its authorId
     * restricts the search to that user's posts.
     */
    suspend fun searchUserFeeds(scope: PostSearchScope, query: String, cursor: String? = null): BaseResult<FeedResponse> {
        val filter = toSearchFilterCode(scope.kind)
        return RetrofitCalls.safeApiCall {
            feedApi.searchUserFeeds(
                userId = scope.authorId,
                query = query,
                cursor = cursor,
                type = filter.type,
                excludeType = filter.excludeType,
                types = filter.types
            )
        }
    }
}
