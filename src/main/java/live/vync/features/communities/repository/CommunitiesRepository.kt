/*
 * Serves community data to the app and keeps a per-account local cache of the discovery lists.
 * Most methods wrap one CommunitiesApi call in safeApiCall and return its BaseResult as is, or
 * unwrap a paginated body to its results list. Discovery (trending and recommended) comes from a
 * GraphQL query through the Apollo client and is turned into Community models by
 * toCommunityFromDiscovery. CommunityDao rows are written under ownerScope.activeAccountId(),
 * which is read again at each call, so every cache read and write applies to whichever account is
 * active at that moment. getCommunityDiscoveryWithCache emits the cached snapshot first and then
 * the network result, follow and unfollow update cached follow state only after a successful call,
 * and getMessageRoom parses its raw body itself instead of using safeApiCall.
 */
package live.vync.features.communities.repository


import com.apollographql.apollo.ApolloClient

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json
import reporting.ErrorReporter
import timber.log.Timber
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import javax.inject.Inject
import javax.inject.Singleton
import live.social.CommunityDiscoveryQuery
import live.vync.core.database.OwnerScope
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.safeApiCall
import live.social.features.home.models.FeedResponse
import live.vync.features.communities.api.CategoriesResponse
import live.vync.features.communities.api.CommunitiesApi
import live.vync.features.communities.api.CommunityMediaResponse
import live.vync.features.communities.api.CommunityMembersResponse
import live.vync.features.communities.api.CommunityUploadUrlResponse
import live.vync.features.communities.api.FeaturedCommunitiesResponse
import live.vync.features.profile.models.CommunityMember
import live.vync.features.profile.models.CommunityResponse
import live.vync.features.communities.api.CommunityFilters
import live.vync.features.communities.api.CommunityJoinRequest
import live.vync.features.communities.api.CommunityMediaUrlUpdateRequest
import live.vync.features.communities.api.CommunityModerationAction
import live.vync.features.communities.api.CommunityPostSubmission
import live.vync.features.communities.api.CommunityReportedPost
import live.vync.features.communities.api.CommunityUploadUrlRequest
import live.vync.features.communities.api.FollowCommunityResponse
import live.vync.features.communities.api.RemoveFeedRequest
import live.vync.features.communities.api.RemoveMemberRequest
import live.vync.features.communities.api.SetMemberRoleRequest
import live.vync.features.communities.models.MessageRoom
import live.vync.features.communities.models.UpdateCommunityRequest
import live.vync.features.home.api.ReportRequest
import live.social.features.messaging.models.PaginatedResponse
import live.vync.features.profile.database.CommunityDao
import live.vync.features.profile.database.CommunityEntity
import live.vync.features.profile.models.Community
import live.vync.features.profile.models.CreateCommunityRequest
import okhttp3.ResponseBody
import retrofit2.HttpException
import sorting.SortType

/**
 * One shared instance, so every caller's cache reads and writes go through the same DAO and the
 * same OwnerScope.
 */
@Singleton
class CommunitiesRepository @Inject constructor(
    private val communitiesApi: CommunitiesApi,
    private val communityDao: CommunityDao,
    private val monolithApolloClient: ApolloClient,
    private val ownerScope: OwnerScope,
) {

    /**
     * Get community discovery with local cache support
     * @param refresh When true, don't emit cached data before fetching from network
     * @return Flow of discovery results
     */
    fun getCommunityDiscoveryWithCache(refresh: Boolean = false): Flow<BaseResult<CommunityDiscoveryResult>> =
        flow {
            // First, emit cached data if available and not forcing refresh
            val cachedDiscovery = getCachedCommunityDiscovery()
            // The first emission depends on refresh: when false, the cached snapshot if either
            // list has entries, otherwise EMPTY; when true, always EMPTY, even if a cache exists.
            // The cache is read before this check because the ApiError2 branch below reuses it.
            if (!refresh) {
                // For example, 0 cached trending and 3 cached recommended rows still count as
                // cached data and are emitted as one NetworkSuccess holding both lists.
                if (cachedDiscovery.trendingCommunities.isNotEmpty() || cachedDiscovery.recommendedCommunities.isNotEmpty()) {
                    emit(NetworkSuccess(cachedDiscovery))
                } else {
                    emit(EmptyResult.EMPTY)
                }
            } else {
                // Show loading state while refreshing
                emit(EmptyResult.EMPTY)
            }

            // Then fetch fresh data from network
            when (val result = getCommunityDiscovery()) {
                is NetworkSuccess<*> -> {
                    // The star-projected NetworkSuccess loses the type argument, so the data is
                    // cast back; getCommunityDiscovery only produces CommunityDiscoveryResult
                    // here.
                    val discoveryData = result.data as CommunityDiscoveryResult
                    // Update cache with fresh data
                    saveTrendingCommunitiesToCache(discoveryData.trendingCommunities)
                    // Each save clears the old snapshot before inserting, so an empty list from
                    // the network also empties that cached list rather than leaving stale rows.
                    saveRecommendedCommunitiesToCache(discoveryData.recommendedCommunities)

                    // Emitted only after both saves finish, so the cache already matches what the
                    // collector receives.
                    emit(NetworkSuccess(discoveryData))
                }

                is ApiError2 -> {
                    // Emit error but keep showing cached data if available
                    if (!refresh && (cachedDiscovery.trendingCommunities.isNotEmpty() || cachedDiscovery.recommendedCommunities.isNotEmpty())) {
                        // Don't overwrite with error if we have cached data
                        emit(NetworkSuccess(cachedDiscovery))
                    } else {
                        // Reached when refresh is true or the cache was empty. For example, with
                        // refresh=true and a failing network the collector sees EMPTY and then
                        // this ApiError2; an EmptyResult from the network emits nothing more.
                        emit(result)
                    }
                }
                is EmptyResult -> {}
            }
        }

    /**
     * Get cached community discovery from local database
     */
    private suspend fun getCachedCommunityDiscovery(): CommunityDiscoveryResult {
        // first() takes one snapshot of each DAO flow rather than observing it, so later cache
        // writes do not reach this result.
        val trendingEntities =
            communityDao.getTrendingCommunities(ownerScope.activeAccountId()).first()
        val recommendedEntities =
            communityDao.getRecommendedCommunities(ownerScope.activeAccountId()).first()

        // Rows whose conversion returns null are dropped, so each list may be shorter than the
        // stored row count.
        return CommunityDiscoveryResult(
            trendingCommunities = trendingEntities.mapNotNull { it.toCommunity() },
            recommendedCommunities = recommendedEntities.mapNotNull { it.toCommunity() },
        )
    }

    /**
     * Save community discovery trending communities to local cache
     */
    private suspend fun saveTrendingCommunitiesToCache(communities: List<Community>) {
        // Clear existing trending list and preserve follow context in the new snapshot
        communityDao.clearTrendingCommunities(ownerScope.activeAccountId())
        // Mapping happens after the clear, so the old trending rows are gone even if the new list
        // is empty.
        val entities = communities.map { it.toTrendingEntity() }
        // An empty list skips the insert, leaving no trending rows for this account.
        if (entities.isNotEmpty()) {
            communityDao.insertCommunities(entities)
        }
    }

    /**
     * Save community discovery recommended communities to local cache
     */
    private suspend fun saveRecommendedCommunitiesToCache(communities: List<Community>) {
        // Clear existing recommended list and preserve follow context in the new snapshot
        communityDao.clearRecommendedCommunities(ownerScope.activeAccountId())
        // Same clear-then-replace sequence as the trending list, but rows are marked with the
        // recommended userId.
        val entities = communities.map { it.toRecommendedEntity() }
        // An empty list leaves the recommended snapshot empty.
        if (entities.isNotEmpty()) {
            communityDao.insertCommunities(entities)
        }
    }

    /**
     * Convert CommunityEntity to Community model
     * Returns null if conversion fails
     */
    private fun CommunityEntity.toCommunity(): Community? {
        // Only copies fields; any exception other than cancellation yields null, which
        // getCachedCommunityDiscovery then drops from its list, while cancellation is rethrown so
        // the coroutine still stops.
        return try {
            Community(
                id = this.id,
                name = this.name,
                slug = this.slug,
                shortName = this.shortName,
                description = this.description,
                image = this.image,
                followersCount = this.followersCount,
                isFollowed = this.isFollowed,
                isOwner = this.isOwner,
            )
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Re-throw cancellation to properly propagate coroutine cancellation
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Convert Community model to CommunityEntity
     */
    private fun Community.toEntity(userId: String) =
        CommunityEntity(
            id = this.id,
            userId = userId,
            ownerUserId = ownerScope.activeAccountId(),
            name = this.name,
            description = this.description,
            slug = this.slug,
            shortName = this.shortName,
            image = this.image,
            followersCount = this.followersCount,
            isFollowed = this.isFollowed,
            isOwner = this.isOwner,
        )

    /**
     * Convert Community model to recommended CommunityEntity
     * Special handling for recommended communities with sentinel userId
     */
    private fun Community.toRecommendedEntity() =
        CommunityEntity(
            id = this.id,
            userId = "recommended",
            ownerUserId = ownerScope.activeAccountId(),
            name = this.name,
            description = this.description,
            slug = this.slug,
            shortName = this.shortName,
            image = this.image,
            followersCount = this.followersCount ?: this.memberCount,
            isFollowed = this.isFollowed,
            isOwner = this.isOwner,
        )

    /**
     * Convert Community model to trending CommunityEntity
     * Special handling for trending communities with sentinel userId
     */
    private fun Community.toTrendingEntity() =
        CommunityEntity(
            id = this.id,
            userId = "trending",
            ownerUserId = ownerScope.activeAccountId(),
            name = this.name,
            description = this.description,
            slug = this.slug,
            shortName = this.shortName,
            image = this.image,
            followersCount = this.followersCount ?: this.memberCount,
            isFollowed = this.isFollowed,
            isOwner = this.isOwner,
        )

    /**
     * Get community discovery (trending and recommended) via the GraphQL CommunityDiscovery query
     */
    suspend fun getCommunityDiscovery(): BaseResult<CommunityDiscoveryResult> {
        // Fetches both discovery lists in one GraphQL request and returns them together, or the
        // result safeApiCall builds when the block throws.
        Timber.tag(TAG)
        ErrorReporter.d()

        // The block either returns a success Response or throws; what the caller receives in the
        // throwing case is decided by safeApiCall.
        return safeApiCall {
            val query = CommunityDiscoveryQuery()
            // execute() suspends until the single response for this query arrives.
            val response = monolithApolloClient.query(query).execute()

            // Only the first error's message is used. If there are two errors, the second is
            // ignored; if the first has no message, the text becomes "Unknown GraphQL error". Any
            // error fails the whole call, even when data is also present.
            if (response.hasErrors()) {
                val messageFromError =
                    response.errors
                        ?.firstOrNull()
                        ?.message
                throw Exception(messageFromError ?: "Unknown GraphQL error")
            }

            // A response with no errors and no data is still treated as a failure.
            val data = response.data ?: throw Exception("No data returned from CommunityDiscovery")
            // Both lists pass the same tile fields to toCommunityFromDiscovery, so trending and
            // recommended entries are built identically.
            val trendingCommunities =
                data.trendingCommunities.map { tile ->
                    toCommunityFromDiscovery(
                        tile.id,
                        tile.name,
                        tile.slug,
                        tile.avatarUrl,
                        tile.followersCount,
                        tile.isJoined,
                        tile.isMember,
                        tile.memberAvatars,
                    )
                }
            val recommendedCommunities =
                data.recommendedCommunities.map { tile ->
                    toCommunityFromDiscovery(
                        tile.id,
                        tile.name,
                        tile.slug,
                        tile.avatarUrl,
                        tile.followersCount,
                        tile.isJoined,
                        tile.isMember,
                        tile.memberAvatars,
                    )
                }
            // Wrapped in a Retrofit success Response so this Apollo result has the same form as
            // the REST calls safeApiCall receives elsewhere.
            retrofit2.Response.success(
                CommunityDiscoveryResult(
                    trendingCommunities = trendingCommunities,
                    recommendedCommunities = recommendedCommunities,
                ),
            )
        }
    }

    /**
     * Fetch discovery from network and store both lists in the local cache
     */
    suspend fun prefetchCommunityDiscovery() {
        // Unlike getCommunityDiscoveryWithCache, nothing is emitted; the network result only feeds
        // the cache.
        val result = getCommunityDiscovery()
        // Any non-success result returns early and leaves both cached lists untouched.
        if (result !is NetworkSuccess<*>) {
            return
        }
        // Trending is replaced before recommended; the cast is needed because the star-projected
        // result loses its type argument.
        saveTrendingCommunitiesToCache((result.data as CommunityDiscoveryResult).trendingCommunities)
        saveRecommendedCommunitiesToCache((result.data as CommunityDiscoveryResult).recommendedCommunities)
    }

    /**
     * Pages through one community's feed using the cursor and pageSize passed to the API.
     */
    suspend fun getCommunityFeeds(
        communityId: String,
        cursor: String? = null,
        pageSize: Int = 20,
        query: String? = null,
    ): BaseResult<FeedResponse> {
        Timber.tag(TAG)
        ErrorReporter.d()
        // The query is trimmed and blank becomes null. For example, "  cats " is sent as "cats"
        // and "   " is sent as null.
        val trimmed = query?.trim()?.takeIf { it.isNotEmpty() }
        return safeApiCall {
            communitiesApi.getCommunityFeeds(
                communityId,
                cursor,
                pageSize,
                trimmed,
            )
        }
    }

    /**
     * Lists communities in one category by slug, paged by cursor.
     */
    suspend fun getCommunitiesByCategory(
        categorySlug: String,
        cursor: String? = null,
    ): BaseResult<CommunityResponse> =
        safeApiCall {
            // The slug is passed as the API's category argument.
            communitiesApi.getCommunitiesByCategory(category = categorySlug, cursor = cursor)
        }

    suspend fun getCommunityCategories(): BaseResult<CategoriesResponse> =
        safeApiCall {
            communitiesApi.getCommunityCategories()
        }

    /**
     * Returns the safeApiCall result unchanged whatever the outcome; the when only reports each
     * case.
     */
    suspend fun getCommunityFilters(): BaseResult<CommunityFilters> {
        Timber.tag(TAG)
        ErrorReporter.d()
        val result =
            safeApiCall {
                communitiesApi.getCommunityFilters()
            }

        when (result) {
            is NetworkSuccess<*> -> {
                Timber.tag(TAG)
                val filters = result.data as CommunityFilters
                filters.categories.size
                filters.trendingHashtags.size
                ErrorReporter.d()
            }

            is ApiError2 -> {
                Timber.tag(TAG)
                ErrorReporter.e()
            }

            is EmptyResult -> {
                // no-op
            }
        }

        return result
    }

    /**
     * Returns the community the API sends back after creation.
     */
    suspend fun createCommunity(request: CreateCommunityRequest): BaseResult<Community> {
        return safeApiCall {
            communitiesApi.createCommunity(request)
        }
    }

    /**
     * Loads one community straight from the API, without reading or writing the cache.
     */
    suspend fun getCommunityById(communityId: String): BaseResult<Community> {
        Timber.tag(TAG)
        ErrorReporter.d()
        return safeApiCall {
            communitiesApi.getCommunityById(communityId)
        }
    }

    /**
     * The API's returned Community is passed through, not merged with any cached row.
     */
    suspend fun updateCommunity(
        communityId: String,
        request: UpdateCommunityRequest,
    ): BaseResult<Community> {
        Timber.tag(TAG)
        ErrorReporter.d()
        return safeApiCall {
            communitiesApi.updateCommunity(communityId, request)
        }
    }

    /**
     * Deletes on the server only; cached rows for this community are not touched here.
     */
    suspend fun deleteCommunity(communityId: String): BaseResult<Unit> =
        safeApiCall {
            communitiesApi.deleteCommunity(communityId)
        }

    /**
     * Pages through members, optionally filtered by search text and role.
     */
    suspend fun getCommunityMembers(
        communityId: String,
        cursor: String? = null,
        pageSize: Int = 20,
        search: String? = null,
        role: String? = null,
    ): BaseResult<CommunityMembersResponse> {
        // Blank search becomes null but, unlike getCommunityFeeds, is not trimmed. For example, "
        // cats " is sent as is, while "  " becomes null.
        val trimmedSearch = search?.takeIf { it.isNotBlank() }
        return safeApiCall {
            communitiesApi.getCommunityMembers(
                communityId = communityId,
                cursor = cursor,
                pageSize = pageSize,
                search = trimmedSearch,
                role = role,
            )
        }
    }

    /**
     * Always requests the featured list with the same fixed value, so callers cannot choose
     * another one.
     */
    suspend fun getFeaturedCommunities(): BaseResult<FeaturedCommunitiesResponse> {
        return safeApiCall {
            communitiesApi.getFeaturedCommunities("mobile_carousel")
        }
    }

    suspend fun getCommunityMedia(
        communityId: String,
        cursor: String? = null,
        pageSize: Int = 20,
    ): BaseResult<CommunityMediaResponse> {
        Timber.tag(TAG)
        ErrorReporter.d()
        return safeApiCall {
            communitiesApi.getCommunityMedia(
                communityId = communityId,
                cursor = cursor,
                pageSize = pageSize,
            )
        }
    }

    /**
     * Packs uploadType and contentType, in that order, into CommunityUploadUrlRequest for the API.
     */
    suspend fun generateCommunityUploadUrl(
        communityId: String,
        uploadType: String,
        contentType: String,
    ): BaseResult<CommunityUploadUrlResponse> =
        safeApiCall {
            communitiesApi.generateCommunityUploadUrl(
                communityId = communityId,
                request = CommunityUploadUrlRequest(uploadType, contentType),
            )
        }

    /**
     * Packs mediaType and url into CommunityMediaUrlUpdateRequest; the result is the community as
     * the API returns it.
     */
    suspend fun updateCommunityMediaUrl(
        communityId: String,
        mediaType: String,
        url: String,
    ): BaseResult<Community> =
        safeApiCall {
            communitiesApi.updateCommunityMediaUrl(
                communityId = communityId,
                request = CommunityMediaUrlUpdateRequest(mediaType, url),
            )
        }

    /**
     * Category and hashtag are always sent as null, so only the cursor changes the request.
     */
    suspend fun getCommunityTrendingFeeds(
        sort: SortType = SortType.DEFAULT,
        cursor: String? = null,
    ): BaseResult<FeedResponse> {
        return safeApiCall {
            communitiesApi.getCommunityTrendingFeeds(category = null, hashtag = null, cursor = cursor)
        }
    }

    /**
     * Lists pending join requests for one community.
     */
    suspend fun getJoinRequests(communityId: String): BaseResult<List<CommunityJoinRequest>> {
        val result =
            safeApiCall {
                communitiesApi.getJoinRequests(communityId)
            }
        // On success only the results list is kept from the PaginatedResponse; errors pass through
        // and EmptyResult is returned as EMPTY.
        return when (result) {
            is NetworkSuccess<*> -> NetworkSuccess((result.data as PaginatedResponse<CommunityJoinRequest>).results)
            is ApiError2 -> result
            is EmptyResult -> EmptyResult.EMPTY
        }
    }

    /**
     * The moderation body carries just the userId whose request is approved.
     */
    suspend fun approveJoinRequest(
        communityId: String,
        userId: String,
    ): BaseResult<Unit> =
        safeApiCall {
            communitiesApi.approveJoinRequest(communityId, CommunityModerationAction(userId = userId))
        }

    /**
     * Same body as approveJoinRequest, sent to the decline endpoint.
     */
    suspend fun declineJoinRequest(
        communityId: String,
        userId: String,
    ): BaseResult<Unit> =
        safeApiCall {
            communitiesApi.declineJoinRequest(communityId, CommunityModerationAction(userId = userId))
        }

    /**
     * Same unwrapping as getJoinRequests: only the results list of the first response is returned.
     */
    suspend fun getPostSubmissions(communityId: String): BaseResult<List<CommunityPostSubmission>> {
        val result =
            safeApiCall {
                communitiesApi.getPostSubmissions(communityId)
            }
        return when (result) {
            is NetworkSuccess<*> -> NetworkSuccess((result.data as PaginatedResponse<CommunityPostSubmission>).results)
            is ApiError2 -> result
            is EmptyResult -> EmptyResult.EMPTY
        }
    }

    /**
     * Post moderation identifies the post by feedId rather than by user.
     */
    suspend fun approvePostSubmission(
        communityId: String,
        feedId: String,
    ): BaseResult<Unit> =
        safeApiCall {
            communitiesApi.approvePostSubmission(communityId, CommunityModerationAction(feedId = feedId))
        }

    /**
     * Same body as approvePostSubmission, sent to the decline endpoint.
     */
    suspend fun declinePostSubmission(
        communityId: String,
        feedId: String,
    ): BaseResult<Unit> =
        safeApiCall {
            communitiesApi.declinePostSubmission(communityId, CommunityModerationAction(feedId = feedId))
        }

    /**
     * Same unwrapping as getJoinRequests, applied to reported posts.
     */
    suspend fun getReportedPosts(communityId: String): BaseResult<List<CommunityReportedPost>> {
        val result =
            safeApiCall {
                communitiesApi.getReportedPosts(communityId)
            }
        // Errors pass through unchanged and EmptyResult becomes EMPTY.
        return when (result) {
            is NetworkSuccess<*> -> NetworkSuccess((result.data as PaginatedResponse<CommunityReportedPost>).results)
            is ApiError2 -> result
            is EmptyResult -> EmptyResult.EMPTY
        }
    }

    /**
     * Carries feedId together with seenThrough in a single moderation action.
     */
    suspend fun dismissReportedPost(
        communityId: String,
        feedId: String,
        seenThrough: String,
    ): BaseResult<Unit> =
        safeApiCall {
            communitiesApi.dismissReportedPost(communityId, CommunityModerationAction(feedId = feedId, seenThrough = seenThrough))
        }

    /**
     * Sends the role string as given, with no checks here.
     */
    suspend fun setMemberRole(
        communityId: String,
        userId: String,
        role: String,
    ): BaseResult<Unit> = safeApiCall { communitiesApi.setMemberRole(communityId, SetMemberRoleRequest(userId = userId, role = role)) }

    /**
     * Removes the member on the server only; no cached rows change.
     */
    suspend fun removeCommunityMember(
        communityId: String,
        userId: String,
    ): BaseResult<Unit> = safeApiCall { communitiesApi.removeCommunityMember(communityId, RemoveMemberRequest(userId = userId)) }

    /**
     * Detaches one feed item from the community by feedId.
     */
    suspend fun removeFeedFromCommunity(
        communityId: String,
        feedId: String,
    ): BaseResult<Unit> = safeApiCall { communitiesApi.removeFeedFromCommunity(communityId, RemoveFeedRequest(feedId = feedId)) }

    /**
     * The three report fields are passed to ReportRequest positionally in this order.
     */
    suspend fun reportCommunity(
        communityId: String,
        category: String,
        reason: String,
        additionalContext: String,
    ): BaseResult<Unit> = safeApiCall { communitiesApi.reportCommunity(communityId, ReportRequest(category, reason, additionalContext)) }

    /**
     * Follows a community and updates the cached follow flag only when the follow took effect
     * right away.
     */
    suspend fun followCommunity(communityId: String): BaseResult<FollowCommunityResponse> {
        // A success whose body is null or not a FollowCommunityResponse is replaced with a default
        // FollowCommunityResponse(), so callers always get a body on success.
        var result = safeApiCall { communitiesApi.followCommunity(communityId) }
        if (result is NetworkSuccess<*>) {
            val body = (result.data as? FollowCommunityResponse) ?: FollowCommunityResponse()
            result = NetworkSuccess(body)
        }

        // Only mark the community as followed when the follow took effect right away,
        // not when a join request is still pending.
        val joinedSuccessfully = (result as? NetworkSuccess<*>)?.data?.let { (it as? FollowCommunityResponse)?.isRequest != true } == true
        // For example, isRequest=true leaves the cache alone, isRequest=false or null marks it
        // followed, and an error result never touches the DAO.
        if (joinedSuccessfully) {
            communityDao.updateFollowState(ownerScope.activeAccountId(), communityId, true)
        }

        return result
    }

    /**
     * Cache changes happen only after the server confirms the unfollow; a failed call leaves
     * cached state as it was.
     */
    suspend fun unfollowCommunity(communityId: String): BaseResult<Unit> {
        val result = safeApiCall { communitiesApi.unfollowCommunity(communityId) }
        // The active account id is passed both as owner and as the list's user, so only the
        // account's own list loses the community.
        if (result is NetworkSuccess<*>) {
            val ownerId = ownerScope.activeAccountId()
            communityDao.updateFollowState(ownerId, communityId, false)
            // Remove the community from the active account's own list
            communityDao.deleteFromUserList(ownerId, ownerId, communityId)
        }
        return result
    }

    // Caching methods for communities

    suspend fun saveCommunityToCache(
        userId: String,
        community: Community,
    ) {
        // The given userId becomes the row's userId while ownerUserId is the active account, which
        // keeps these rows apart from the trending and recommended rows.
        communityDao.insertCommunities(listOf(community.toEntity(userId)))
    }

    /**
     * Fetches the room with a raw Retrofit call and builds the BaseResult here; every failure path
     * ends in ApiError2.
     */
    suspend fun getMessageRoom(communityId: String): BaseResult<MessageRoom> {
        val tag = "CommunitiesRepository"
        Timber.tag(tag)
        ErrorReporter.d()

        // safeApiCall is not used here, so this try maps every failure itself.
        return try {
            val response = communitiesApi.getMessageRoomRaw(communityId)

            val logger = Timber
            logger.tag(tag)
            response.code()
            ErrorReporter.d()

            if (response.isSuccessful) {
                // The body is read into a string once; an OkHttp ResponseBody can be consumed only
                // once.
                val rawResponse = (response.body() as ResponseBody?)?.string()
                logger.tag(tag)
                ErrorReporter.d()

                if (rawResponse != null) {
                    try {
                        // A new Json instance is built on each call; ignoreUnknownKeys lets extra
                        // server fields through and isLenient accepts relaxed JSON syntax.
                        val json =
                            Json {
                                ignoreUnknownKeys = true
                                isLenient = true
                                prettyPrint = true
                            }
                        val messageRoom = json.decodeFromString(MessageRoom.serializer(), rawResponse)

                        logger.tag(tag)
                        messageRoom.toString()
                        ErrorReporter.d()

                        NetworkSuccess(messageRoom)
                    } catch (e: kotlinx.coroutines.CancellationException) {
                        // Cancellation is rethrown so a cancelled coroutine is not reported as a
                        // parse error.
                        throw e
                    } catch (e: Exception) {
                        Timber.tag(tag)
                        ErrorReporter.w()
                        // Parse failures keep the exception and prefix its message, e.g. "Failed
                        // to parse response: ...".
                        ApiError2(e, "Failed to parse response: ${e.message}")
                    }
                } else {
                    // A successful status with no body is still an error.
                    ApiError2(Exception("Response body is null"), "Response body is null")
                }
            } else {
                // The error body text becomes the message when present; otherwise it is built from
                // the status, e.g. "HTTP 404".
                val errorBody = response.errorBody()?.string()
                logger.tag(tag)
                ErrorReporter.e()
                val exception = HttpException(response)
                val message = errorBody ?: "HTTP ${response.code()}"
                ApiError2(exception, message)
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Cancellation from the request itself is rethrown for the same reason as above.
            throw e
        } catch (e: Exception) {
            Timber.tag(tag)
            ErrorReporter.w()
            // Other exceptions, such as I/O failures, use their own message or "Unknown error"
            // when it is null.
            ApiError2(e, e.message ?: "Unknown error")
        }
    }

    /**
     * Unlike getMessageRoom, this goes through safeApiCall and its usual parsing.
     */
    suspend fun createMessageRoom(communityId: String): BaseResult<MessageRoom> {
        return safeApiCall {
            communitiesApi.createMessageRoom(communityId)
        }
    }

    /**
     * TAG names the log tag used by most methods; getMessageRoom builds the same text as a local
     * value.
     */
    companion object {
        private const val TAG = "CommunitiesRepository"
    }
}

/**
 * Builds a discovery Community from one tile's fields; top-level so it has no repository state.
 */
internal fun toCommunityFromDiscovery(
    id: String,
    name: String,
    slug: String?,
    avatarUrl: String?,
    followersCount: Int?,
    isJoined: Boolean?,
    isMember: Boolean?,
    memberAvatars: List<String>?
): Community {
    // Blank avatar entries are dropped
    val memberAvatarsList = (memberAvatars ?: emptyList()).mapNotNull { avatar ->
        if (avatar.isNullOrBlank()) null else avatar
    }
    // Numbering starts after blanks are removed, so ids have no gaps. For example, id "abc" with
    // ["u1", "", "u2"] gives abc_member_0 for u1 and abc_member_1 for u2.
    var index = 0
    val mappedAvatars: List<CommunityMember> = memberAvatarsList.map { avatarUrl2 ->
        CommunityMember(id = id + "_member_" + index, avatarUrl = avatarUrl2).also { index++ }
    }
    // followersCount fills both followersCount and memberCount; isFollowed is true if either flag
    // is true, with null counting as false; isOwner is always false.
    return Community(
        id = id,
        name = name,
        slug = slug,
        image = avatarUrl,
        followersCount = followersCount,
        memberCount = followersCount,
        isFollowed = isJoined == true || isMember == true,
        isOwner = false,
        sampleMembers = mappedAvatars
    )
}
