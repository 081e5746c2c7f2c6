package live.vync.features.rewards.repository

import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import live.vync.core.database.OwnerScope
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.RetrofitCalls
import live.vync.features.rewards.api.AppOpenRewardResponse
import live.vync.features.rewards.api.CatalogPreferencesUpdateRequest
import live.vync.features.rewards.api.ClaimAchievementRequest
import live.vync.features.rewards.api.ClaimRewardResponse
import live.vync.features.rewards.api.RescheduleRequest
import live.vync.features.rewards.api.RewardsApi
import live.vync.features.rewards.api.SetDisplayedRequest
import live.vync.features.rewards.database.LeaderboardCacheEntity
import live.vync.features.rewards.database.MyBoostsCacheEntity
import live.vync.features.rewards.database.RewardCatalogCacheEntity
import live.vync.features.rewards.database.RewardsDao
import live.vync.features.rewards.database.RewardsSummaryCacheEntity
import live.social.features.rewards.models.CatalogPreferencesDto
import live.social.features.rewards.models.ClaimInviteError
import live.social.features.rewards.models.ClaimInviteRequest
import live.social.features.rewards.models.ClaimInviteResponse
import live.social.features.rewards.models.ClaimRefusal
import live.social.features.rewards.models.CursorPage
import live.social.features.rewards.models.InviteSummary
import live.social.features.rewards.models.Leaderboard
import live.social.features.rewards.models.LeaderboardEntriesResponse
import live.social.features.rewards.models.PageNumberPage
import live.social.features.rewards.models.RedeemError
import live.social.features.rewards.models.RedeemRequest
import live.social.features.rewards.models.RedeemResult
import live.social.features.rewards.models.RewardItemDto
import live.social.features.rewards.models.RewardsBalanceDto
import live.social.features.rewards.models.RewardsSummary
import live.social.features.rewards.models.UserRewardInventoryDto
import retrofit2.Response

@Singleton
class RewardsRepository @Inject constructor(
    internal val rewardsApi: RewardsApi,
    internal val rewardsDao: RewardsDao,
    internal val ownerScope: OwnerScope,
) {
    /**
     * Unknown keys are ignored, so cached blobs and responses carrying fields the models lack
     * still decode instead of dropping to the corrupt-cache path.
     */
    internal val json = Json { ignoreUnknownKeys = true }

    /**
     * Reinterprets a non-success result under another success type. It is only applied on the
     * ApiError and EmptyResult branches, never to a NetworkSuccess, so no success value is ever
     * read as the wrong type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> forwardFailure(result: BaseResult<*>): BaseResult<T> = result as BaseResult<T>

    /**
     * Catalog data flows share the SWR choreography (cache-then-network, persist
     * only after the network succeeds). The category flows differ only in
     * [feedKey] (the Room cache row) and [apiCall]. Cache-hit rehydration is
     * defensive: a corrupt blob falls through to the network call instead of
     * surfacing as an exception. Failure pass-through happens after the cache
     * emit so a cached list isn't lost when the refresh fails.
     */
    private fun catalogFlow(
        feedKey: String,
        apiCall: suspend () -> Response<PageNumberPage<RewardItemDto>>,
    ): Flow<BaseResult<List<RewardItemDto>>> = flow {
        val owner = ownerScope.activeAccountId()
        // first() takes one snapshot of the cached row instead of observing it. The flow emits at
        // most one cached value and one network result, then completes.
        rewardsDao.getCatalog(owner, feedKey).first()?.let { cached ->
            val items = try {
                json.decodeFromString(ListSerializer(RewardItemDto.serializer()), cached.itemsJson)
            } catch (e: CancellationException) {
                // Cancellation must propagate. Without this rethrow, the generic catch below would
                // swallow it as if the cache row were corrupt, and the flow would go on to the
                // network call.
                throw e
            } catch (e: Exception) {
                // Corrupt cache entry — continue to the network call.
                null
            }
            if (items != null) emit(NetworkSuccess(items))
        }

        // This runs even after a cache hit, so a collector can see a cached success followed by a
        // failure. It should keep the earlier data rather than treat the last emission as the
        // whole state.
        when (val response = RetrofitCalls.safeApiCall { apiCall() }) {
            is NetworkSuccess -> {
                val items = response.value.results
                // The cache is written before the fresh list is emitted. If the collector stops
                // during that emit, the row is already updated for the next observation.
                rewardsDao.insertCatalog(
                    RewardCatalogCacheEntity(
                        feedKey = feedKey,
                        ownerUserId = owner,
                        itemsJson = json.encodeToString(ListSerializer(RewardItemDto.serializer()), items),
                    )
                )
                emit(NetworkSuccess(items))
            }
            is ApiError -> emit(forwardFailure(response))
            // EmptyResult is forwarded as-is under the list type. No cached value is invented for
            // it.
            is EmptyResult -> emit(forwardFailure(response))
        }
    }

    /** Catalog feed for [catalogCategory], or the full catalog when none is given. */
    fun getCatalogFlow(catalogCategory: String? = null): Flow<BaseResult<List<RewardItemDto>>> =
        catalogFlow(catalogCategory ?: FEED_ALL) {
            rewardsApi.getRewardItems(catalogCategory)
        }

    fun getFeaturedFlow(): Flow<BaseResult<List<RewardItemDto>>> = catalogFlow(FEED_FEATURED) {
        rewardsApi.getFeaturedItems()
    }

    fun getForYouFlow(): Flow<BaseResult<List<RewardItemDto>>> = catalogFlow(FEED_FOR_YOU) {
        rewardsApi.getForYouItems()
    }

    fun getLeaderboardFlow(period: String): Flow<BaseResult<List<Leaderboard>>> = flow {
        val owner = ownerScope.activeAccountId()
        rewardsDao.getLeaderboards(owner, period).first()?.let { cached ->
            val items = try {
                json.decodeFromString(ListSerializer(Leaderboard.serializer()), cached.leaderboardsJson)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Corrupt cache entry — continue to the network call.
                null
            }
            if (items != null) emit(NetworkSuccess(items))
        }

        when (val response = RetrofitCalls.safeApiCall { rewardsApi.getLeaderboard(period) }) {
            is NetworkSuccess -> {
                rewardsDao.insertLeaderboards(
                    LeaderboardCacheEntity(
                        period = period,
                        ownerUserId = owner,
                        leaderboardsJson = json.encodeToString(
                            ListSerializer(Leaderboard.serializer()),
                            response.value,
                        ),
                    )
                )
                // The whole response is forwarded unchanged, because the leaderboard endpoint
                // returns a plain list rather than a page with results.
                emit(response)
            }
            is ApiError -> emit(response)
            is EmptyResult -> emit(response)
        }
    }

    fun getRewardsSummaryFlow(): Flow<BaseResult<RewardsSummary>> = flow {
        val owner = ownerScope.activeAccountId()
        rewardsDao.getRewardsSummary(owner).first()?.let { cached ->
            val summary = try {
                json.decodeFromString(RewardsSummary.serializer(), cached.dataJson)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Corrupt cache entry — fall through to fetch.
                null
            }
            if (summary != null) emit(NetworkSuccess(summary))
        }

        when (val response = RetrofitCalls.safeApiCall { rewardsApi.getRewardsSummary() }) {
            is NetworkSuccess -> {
                rewardsDao.insertRewardsSummary(
                    RewardsSummaryCacheEntity(
                        ownerUserId = owner,
                        dataJson = json.encodeToString(RewardsSummary.serializer(), response.value),
                    )
                )
                emit(response)
            }
            is ApiError -> emit(response)
            is EmptyResult -> emit(response)
        }
    }

    /**
     * Redeem a catalog item, with an idempotency key the caller supplies once per attempt.
     *
     * Error responses are parsed into a typed [RedeemError] and returned as
     * [RedeemOutcome.Failure] rather than thrown. On Success, clears catalog + boost
     * caches so the next feed observation re-fetches.
     */
    suspend fun redeem(itemId: String, idempotencyKey: String, startAt: String, auraColor: String? = null): RedeemOutcome {
        return when (val response = RetrofitCalls.safeApiCall {
            rewardsApi.redeemItem(itemId, RedeemRequest(idempotencyKey, startAt, auraColor))
        }) {
            is NetworkSuccess -> {
                // Both caches are dropped only on success. A failed redeem leaves the cached
                // catalog and boosts in place.
                rewardsDao.clearCatalog(ownerScope.activeAccountId())
                rewardsDao.clearMyBoosts(ownerScope.activeAccountId())
                RedeemOutcome.Success(
                    RedeemResult(
                        redemption = response.value.redemption,
                        balanceAfter = response.value.balanceAfter,
                    )
                )
            }
            is ApiError -> RedeemOutcome.Failure(
                RedeemError.fromCode(response.errorCode, response.message),
            )
            // An empty result carries no error code to parse, so it maps to the generic Unknown
            // error.
            is EmptyResult -> RedeemOutcome.Failure(RedeemError.Unknown())
        }
    }

    // ── My Boosts (Inventory) ────────────────────────────────────────────────

    /**
     * The caller's own inventory rows. Emits cached data first (if available),
     * then fetches fresh; a network failure is emitted after the cached list.
     */
    fun getMyBoostsFlow(): Flow<BaseResult<List<UserRewardInventoryDto>>> = flow {
        val owner = ownerScope.activeAccountId()
        rewardsDao.getMyBoosts(owner).first()?.let { cached ->
            val items = try {
                json.decodeFromString(ListSerializer(UserRewardInventoryDto.serializer()), cached.boostsJson)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Corrupt cache entry — continue to the network call.
                null
            }
            if (items != null) emit(NetworkSuccess(items))
        }

        when (val response = RetrofitCalls.safeApiCall { rewardsApi.getMyBoostsAndPerks() }) {
            is NetworkSuccess -> {
                // Only the results of the page are cached and emitted. Paging fields from the
                // response are discarded.
                val items = response.value.results
                rewardsDao.insertMyBoosts(
                    MyBoostsCacheEntity(
                        ownerUserId = owner,
                        boostsJson = json.encodeToString(ListSerializer(UserRewardInventoryDto.serializer()), items),
                    )
                )
                emit(NetworkSuccess(items))
            }
            is ApiError -> emit(forwardFailure(response))
            is EmptyResult -> emit(forwardFailure(response))
        }
    }

    /** Active boosts only, fetched straight from the network. */
    suspend fun getActiveBoosts(): BaseResult<List<UserRewardInventoryDto>> {
        return when (val response = RetrofitCalls.safeApiCall { rewardsApi.getActiveBoosts() }) {
            is NetworkSuccess -> NetworkSuccess(response.value.results)
            is ApiError -> forwardFailure(response)
            is EmptyResult -> forwardFailure(response)
        }
    }

    /**
     * Cancels a boost. Clears the My Boosts cache on success so the next
     * observation re-fetches with the updated state.
     */
    suspend fun cancelBoost(id: String): BaseResult<UserRewardInventoryDto> {
        val result = RetrofitCalls.safeApiCall { rewardsApi.cancelBoost(id) }
        // A failed cancel leaves the cache untouched, so observers keep the previous inventory.
        if (result is NetworkSuccess) rewardsDao.clearMyBoosts(ownerScope.activeAccountId())
        return result
    }

    /**
     * Toggle the server-side displayed flag on an inventory row. Clears the
     * My Boosts cache on success.
     */
    suspend fun setBadgeDisplayed(id: String, isDisplayed: Boolean): BaseResult<UserRewardInventoryDto> {
        val result = RetrofitCalls.safeApiCall {
            rewardsApi.setBadgeDisplayed(id, SetDisplayedRequest(isDisplayed))
        }
        if (result is NetworkSuccess) rewardsDao.clearMyBoosts(ownerScope.activeAccountId())
        return result
    }

    /**
     * Reschedule a boost to [newStartAtIso]. Clears the My Boosts cache on
     * success so the next observation pulls fresh inventory.
     */
    suspend fun rescheduleBoost(id: String, newStartAtIso: String): BaseResult<UserRewardInventoryDto> {
        val result = RetrofitCalls.safeApiCall {
            rewardsApi.rescheduleBoost(id, RescheduleRequest(newStartAtIso))
        }
        if (result is NetworkSuccess) rewardsDao.clearMyBoosts(ownerScope.activeAccountId())
        return result
    }

    suspend fun getRedemptionHistory(cursor: String? = null): BaseResult<CursorPage<UserRewardInventoryDto>> {
        return RetrofitCalls.safeApiCall { rewardsApi.getRedemptionHistory(cursor) }
    }

    /** Lightweight balance call for screens that only need the wallet fields. */
    suspend fun getRewardsBalance(): BaseResult<RewardsBalanceDto> {
        return RetrofitCalls.safeApiCall { rewardsApi.getRewardsBalance() }
    }

    suspend fun getRewardsSummary(): BaseResult<RewardsSummary> {
        return RetrofitCalls.safeApiCall { rewardsApi.getRewardsSummary() }
    }

    /** Notify the backend of an app-open. */
    suspend fun trackAppOpen(): BaseResult<AppOpenRewardResponse?> {
        return RetrofitCalls.safeApiCall { rewardsApi.trackAppOpen() }
    }

    /**
     * Clear the active owner's rewards caches (summary, leaderboards,
     * leaderboard entries, catalog, boosts) so the next observation is
     * forced to re-fetch.
     */
    suspend fun clearCache() {
        // The owner is read once, so all five clears target the same account.
        val owner = ownerScope.activeAccountId()
        rewardsDao.clearRewardsSummary(owner)
        rewardsDao.clearLeaderboards(owner)
        rewardsDao.clearLeaderboardEntries(owner)
        rewardsDao.clearCatalog(owner)
        rewardsDao.clearMyBoosts(owner)
    }

    suspend fun claimAchievementReward(achievementId: String): BaseResult<ClaimRewardResponse> {
        val result = RetrofitCalls.safeApiCall {
            rewardsApi.claimAchievementReward(ClaimAchievementRequest(achievementId))
        }
        // Successful claim shifts balance(s); drop the wallet cache so the next
        // observation refetches.
        if (result is NetworkSuccess) {
            // Only the summary row is dropped. Leaderboards, catalog and boosts caches stay as
            // they were.
            rewardsDao.clearRewardsSummary(ownerScope.activeAccountId())
        }
        return result
    }

    suspend fun getLeaderboardEntries(
        leaderboardId: String,
        cursor: String? = null,
    ): BaseResult<LeaderboardEntriesResponse> {
        return RetrofitCalls.safeApiCall {
            rewardsApi.getLeaderboardEntries(leaderboardId, cursor)
        }
    }

    fun getLeaderboardEntriesFlow(
        leaderboardId: String,
        cursor: String? = null,
    ): Flow<BaseResult<LeaderboardEntriesResponse>> = flow {
        // This is a single emission with no cache. Each collection of this cold flow issues a new
        // request.
        emit(getLeaderboardEntries(leaderboardId, cursor))
    }

    /** Claim an invite code for this install. */
    suspend fun claimInvite(code: String, deviceId: String): BaseResult<ClaimInviteResponse?> =
        RetrofitCalls.safeApiCall { rewardsApi.claimInvite(ClaimInviteRequest(code, deviceId)) }

    /**
     * Maps a failed invite claim to a [ClaimRefusal], preferring the error code in
     * the response body and falling back to the error's own message.
     */
    fun claimRefusalOf(error: ApiError): ClaimRefusal {
        val errorBody = error.errorBody
        val message = error.message
        // With no body to parse, the error's message is used as the code.
        if (errorBody == null) {
            return ClaimRefusal.fromCode(message)
        }
        // Any decoding failure, including a malformed body or a missing error field, falls back to
        // the message below instead of throwing.
        return try {
            ClaimRefusal.fromCode(
                Json { ignoreUnknownKeys = true }
                    .decodeFromString(ClaimInviteError.serializer(), errorBody)
                    .error
            )
        } catch (e: Exception) {
            ClaimRefusal.fromCode(message)
        }
    }

    suspend fun getInviteSummary(): BaseResult<InviteSummary?> =
        RetrofitCalls.safeApiCall { rewardsApi.getInviteSummary() }

    suspend fun applyCosmetic(id: String): BaseResult<UserRewardInventoryDto> =
        mutateInventory { rewardsApi.applyCosmetic(id) }

    suspend fun unapplyCosmetic(id: String): BaseResult<UserRewardInventoryDto> =
        mutateInventory { rewardsApi.unapplyCosmetic(id) }

    suspend fun getLeaderboard(period: String): BaseResult<List<Leaderboard>> =
        RetrofitCalls.safeApiCall { rewardsApi.getLeaderboard(period) }

    suspend fun updateCatalogPreferences(categories: List<String>): BaseResult<CatalogPreferencesDto?> {
        val result = RetrofitCalls.safeApiCall {
            rewardsApi.updateCatalogPreferences(CatalogPreferencesUpdateRequest(categories))
        }
        if (result is NetworkSuccess) {
            // Clearing is per owner rather than per feed key, so the all, featured, for_you and
            // category rows are all refetched.
            rewardsDao.clearCatalog(ownerScope.activeAccountId())
        }
        return result
    }

    suspend fun getCatalogPreferences(): BaseResult<CatalogPreferencesDto?> =
        RetrofitCalls.safeApiCall { rewardsApi.getCatalogPreferences() }

    /**
     * Runs an inventory mutation and, on success, drops the My Boosts row for
     * this owner so the next [getMyBoostsFlow] observation refetches.
     */
    private suspend fun mutateInventory(
        call: suspend () -> Response<UserRewardInventoryDto>,
    ): BaseResult<UserRewardInventoryDto> {
        // The call is handed straight to safeApiCall. The cache is touched only after a
        // NetworkSuccess.
        val result = RetrofitCalls.safeApiCall(call)
        if (result is NetworkSuccess) rewardsDao.clearMyBoosts(ownerScope.activeAccountId())
        return result
    }

    companion object {
        private const val FEED_ALL = "all"
        private const val FEED_FOR_YOU = "for_you"
        private const val FEED_FEATURED = "featured"
    }
}
