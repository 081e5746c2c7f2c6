/*
 * Wraps the settings endpoints of SettingsApi in BaseResult calls, caches privacy settings in
 * memory, and caches saved, archived and hidden feed lists in FeedDao under the active account.
 * Privacy reads and writes run one at a time under privacyMutex. Each privacy request is tagged
 * with a PrivacyOwner (account plus session counter) and is checked against the current owner
 * before and after the network call, so a reply that arrives after an account switch or a session
 * end is turned into an owner-changed error and never reaches the cache. Feed list calls write to
 * FeedDao only if the active account is the same after the call returns, and getCachedFeeds reads
 * those rows back as Feed objects.
 */
package live.vync.features.settings.repository

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import live.vync.core.database.OwnerScope
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.safeApiCall
import live.vync.features.auth.models.User
import live.vync.features.home.database.FeedDao
import live.vync.features.home.database.FeedEntity
import live.social.features.home.models.Feed
import live.social.features.home.models.FeedMedia
import live.social.features.home.models.FeedPoll
import live.social.features.home.models.FeedResponse
import live.vync.features.settings.api.BlockedUsersResponse
import live.vync.features.settings.api.ChangePasswordRequest
import live.vync.features.settings.api.DeleteAccountRequest
import live.vync.features.settings.api.LLMConsentResponse
import live.vync.features.settings.api.LLMConsentUpdateRequest
import live.vync.features.settings.api.MyCommentsPage
import live.vync.features.settings.api.PrivacyExportJobResponse
import live.vync.features.settings.api.PrivacySettings
import live.vync.features.settings.api.RecordSearchRequest
import live.vync.features.settings.api.RevokeSessionResponse
import live.vync.features.settings.api.SearchHistoryResponse
import live.vync.features.settings.api.SessionsResponse
import live.vync.features.settings.api.SettingsApi
import live.vync.features.settings.api.UpdateProfileRequest
import live.vync.features.settings.models.PrivacyField
import live.vync.features.settings.models.PrivacyPatch

/**
 * Repository for Settings-related data.
 *
 * Handles:
 * - Search history
 * - Saved/Archived/Hidden feeds
 * - User profile updates
 * - Active sessions
 * - Blocked users
 * - LLM consent
 * - GDPR/DSAR privacy exports
 *
 * Uses SettingsApi for network operations and FeedDao for local caching.
 */
@Singleton
class SettingsRepository @JvmOverloads constructor(
    private val settingsApi: SettingsApi,
    private val feedDao: FeedDao,
    private val ownerScope: OwnerScope,

    private val switchInProgress: () -> Boolean = { false },
    channelsCleared: Flow<*> = emptyFlow<Any>(),
    scope: CoroutineScope? = null,

    private val now: () -> Long = { System.currentTimeMillis() },
) {

    // Two owners are equal only for the same account id and the same session count, so ending a
    // session makes every earlier owner stale even when the account stays the same.
    data class PrivacyOwner(val userId: String, val session: Int)

    // Settings are stored with the owner they were read for and the now() time of the read, so
    // cachedForNow and cachedPrivacyIsFresh can reject entries that are stale or belong to someone
    // else.
    class CachedPrivacy(
        val owner: PrivacyOwner,
        val settings: PrivacySettings,
        val readAt: Long,
    )

    // Set when a write was saved but could not be confirmed: the owner's next
    // screen must read the settings from the server again.
    @Volatile
    private var rereadOwedTo: PrivacyOwner? = null

    // Starts from the default Json settings; unknown keys are skipped, and a null or unknown value
    // for a field that has a default falls back to that default, so older cached feed rows still
    // decode.
    private val json: Json = Json(from = Json) {
        ignoreUnknownKeys = true
        coerceInputValues = true
        isLenient = true
    }

    // A counter for privacy sessions within the signed-in account; ending one
    // drops what was cached for it.
    private val privacySession = AtomicInteger(0)
    // Holds at most one entry; it is only meant to be served while its owner equals
    // privacyOwner().
    private val privacyCache = MutableStateFlow<CachedPrivacy?>(null)
    // Serializes privacy reads and patches; the Mutex is not reentrant, so code already holding it
    // must call readPrivacy directly and never getPrivacySettings.
    private val privacyMutex = Mutex()

    // With no scope, nothing listens to channelsCleared and privacy sessions never end on their
    // own.
    init {
        if (scope != null) {
            // Every signal ends the current privacy session.
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                // UNDISPATCHED runs the collector on the constructor's thread up to its first
                // suspension, so it is already subscribed when the constructor returns and a
                // signal sent right after construction is not missed.
                channelsCleared.collect { endPrivacySession() }
            }
        }
    }

    // Read at call time: a caller that keeps this value and a session then ends gets an
    // owner-changed error on its next request.
    fun privacyOwner(): PrivacyOwner = PrivacyOwner(ownerScope.activeAccountId(), privacySession.get())

    // Incrementing first means that a request already in flight fails its stillFor check when it
    // returns and cannot store its result again after the cache is cleared.
    private fun endPrivacySession() {
        privacySession.incrementAndGet()
        // What survives belongs to the session that ended.
        privacyCache.value = null
        rereadOwedTo = null
    }

    private fun cachedForNow(): CachedPrivacy? {
        val value = privacyCache.value
        // An entry for an earlier session or a different account is treated as absent but is left
        // in place.
        return if (value != null && value.owner == privacyOwner()) value else null
    }

    fun cachedPrivacyIsFresh(maxAgeMs: Long = PRIVACY_FRESH_MS): Boolean {
        val privacy = cachedForNow() ?: return false
        val age = now() - privacy.readAt
        // Age outside the range counts as stale, including a negative age after a clock change;
        // with readAt 1,000,000 and now 1,200,000 the age is 200,000, which is fresh under the
        // default 300,000, while now 1,400,000 gives 400,000, which is stale.
        return age in 0L..maxAgeMs
    }

    fun cachedPrivacySettings(): PrivacySettings? = cachedForNow()?.settings

    // True only after a patch ended with PrivacySavedUnconfirmed for this owner, until a
    // successful read or patch or the end of the session clears it.
    fun privacyNeedsReread(): Boolean = rereadOwedTo == privacyOwner()

    // Fails during an account switch, even when the owner still matches.
    private fun stillFor(owner: PrivacyOwner): Boolean =
        !switchInProgress() && owner == privacyOwner()

    // A response with every field left at its default carries no settings.
    private fun PrivacySettings.isBlank(): Boolean = this == PrivacySettings()

    // Returned when the server's reply equals an all-default PrivacySettings, which is not cached
    // because it cannot be told apart from an empty body.
    private fun noSettingsError(): ApiError =
        ApiError(IllegalStateException("The server answered without privacy settings"))

    private fun ownerChanged(): ApiError = ApiError(PrivacyOwnerChanged())

    /**
     * Reads the current privacy settings.
     */
    suspend fun getPrivacySettings(
        owner: PrivacyOwner = privacyOwner(),
    ): BaseResult<PrivacySettings> = privacyMutex.withLock {
        // The owner's default is taken when the call is made, before waiting for the lock, so a
        // session that ends during the wait makes this call fail.
        if (!stillFor(owner)) return@withLock ownerChanged()

        // Called while the lock is held, so the read cannot overlap a patch.
        readPrivacy(owner)
    }

    /** Updates one privacy switch. */
    suspend fun updatePrivacyFlag(
        field: PrivacyField,
        value: Boolean,
        owner: PrivacyOwner = privacyOwner(),
    ): BaseResult<PrivacySettings> = patchPrivacy(PrivacyPatch.flag(field, value), owner)

    // Same path as updatePrivacyFlag, with a string value built into the patch body by
    // PrivacyPatch.choice.
    suspend fun updatePrivacyChoice(
        field: PrivacyField,
        value: String,
        owner: PrivacyOwner = privacyOwner(),
    ): BaseResult<PrivacySettings> = patchPrivacy(PrivacyPatch.choice(field, value), owner)

    // The caller must hold privacyMutex; this method takes no lock itself, and patchPrivacy calls
    // it with the lock held.
    private suspend fun readPrivacy(owner: PrivacyOwner): BaseResult<PrivacySettings> {
        val result = safeApiCall {
            settingsApi.getPrivacySettings()
        }
        if (result is NetworkSuccess) {
            // The owner is checked again after the network call, because the account or session
            // may have changed while the request was in flight.
            if (!stillFor(owner)) return ownerChanged()
            if (result.data.isBlank()) return noSettingsError()
            // A successful read also clears any owed reread, because the screen now has server
            // values.
            privacyCache.value = CachedPrivacy(owner, result.data, now())
            rereadOwedTo = null
            return result
        }
        // A failure is reported as an owner change if the owner moved meanwhile, so callers never
        // show an error that belongs to an account that is no longer active.
        return if (stillFor(owner)) result else ownerChanged()
    }

    private suspend fun patchPrivacy(
        body: JsonObject,
        owner: PrivacyOwner,
    ): BaseResult<PrivacySettings> = privacyMutex.withLock {
        // Checked before the request so that nothing is sent for an account that is no longer
        // active.
        if (!stillFor(owner)) return@withLock ownerChanged()

        val result = safeApiCall {
            settingsApi.updatePrivacySettings(body)
        }
        // Checked again after the request: the server may have saved the change, but the reply
        // belongs to an owner that is no longer current and must not be cached.
        if (!stillFor(owner)) return@withLock ownerChanged()

        when (result) {
            is NetworkSuccess -> {
                // A reply with null or all-default settings counts as unconfirmed and falls
                // through to a fresh read.
                val settings = result.data.settings?.takeUnless { it.isBlank() }
                if (settings != null) {
                    privacyCache.value = CachedPrivacy(owner, settings, now())
                    rereadOwedTo = null
                    return@withLock NetworkSuccess(settings)
                }
                // The reply carried no settings: read them back from the server.
                val reread = readPrivacy(owner)
                // The save went through but its values could not be read back, so the stale cache
                // is dropped and the owner is marked as owing a reread; an owner-changed error
                // from the read is passed on unchanged.
                if (reread is ApiError && reread.throwable !is PrivacyOwnerChanged) {
                    privacyCache.value = null
                    rereadOwedTo = owner
                    ApiError(PrivacySavedUnconfirmed(reread.throwable))
                } else {
                    // Either the confirmed settings from the read or the owner-changed error.
                    reread
                }
            }
            is ApiError -> result
            is EmptyResult -> result
        }
    }


    // ==================== Search History ====================

    suspend fun getSearchHistory(
        cursor: String? = null
    ): BaseResult<SearchHistoryResponse> {
        return safeApiCall {
            settingsApi.getSearchHistory(cursor = cursor)
        }
    }

    suspend fun recordSearch(query: String) {
        val trimmed = query.trim()
        // Queries shorter than two characters after trimming are never sent; "  a " becomes "a"
        // and is skipped.
        if (trimmed.length < 2) return
        // Best-effort: the result is ignored.
        safeApiCall {
            // Failures are ignored, so recording a search never surfaces an error to the caller.
            settingsApi.recordSearch(RecordSearchRequest(trimmed))
        }
    }

    suspend fun deleteSearch(id: Long): BaseResult<Unit> {
        return safeApiCall {
            settingsApi.deleteSearch(id)
        }
    }

    suspend fun clearSearchHistory(): BaseResult<Unit> {
        return safeApiCall {
            settingsApi.clearSearchHistory()
        }
    }

    // ==================== Comments ====================

    suspend fun getMyComments(
        cursor: String? = null
    ): BaseResult<MyCommentsPage> {
        return safeApiCall {
            settingsApi.getMyComments(cursor)
        }
    }

    // ==================== Saved Feeds ====================

    suspend fun getSavedFeeds(
        cursor: String? = null,
        pageSize: Int = 20
    ): BaseResult<FeedResponse> {
        // Taken before the request so the cache write can be skipped if the account changes while
        // the request is in flight.
        val userId = ownerScope.activeAccountId()
        val result = safeApiCall {
            settingsApi.getSavedFeeds(cursor = cursor, pageSize = pageSize)
        }
        // Saved feeds are only added to the cache: a first-page load does not delete the rows
        // stored earlier, unlike archived and hidden feeds.
        if (result is NetworkSuccess && ownerScope.activeAccountId() == userId) {
            val feeds = result.data.results ?: emptyList()
            if (feeds.isNotEmpty()) {
                saveFeedsToCache(feeds, FEED_TYPE_SAVED)
            }
        }
        return result
    }

    // ==================== Archived Feeds ====================

    suspend fun getArchivedFeeds(
        cursor: String? = null,
        pageSize: Int = 20
    ): BaseResult<FeedResponse> {
        val userId = ownerScope.activeAccountId()
        val result = safeApiCall {
            settingsApi.getArchivedFeeds(cursor = cursor, pageSize = pageSize)
        }
        return when (result) {
            is NetworkSuccess -> {
                // The server result is still returned to the caller, but it is not written under
                // the account that is now active.
                if (ownerScope.activeAccountId() != userId) return result
                if (cursor == null) {
                    // A null cursor means the first page, so the stored list is replaced rather
                    // than extended.
                    feedDao.deleteFeedsByType(userId, FEED_TYPE_ARCHIVED)
                }
                val feeds = result.data.results ?: emptyList()
                if (feeds.isNotEmpty()) {
                    saveFeedsToCache(feeds, FEED_TYPE_ARCHIVED)
                }
                result
            }
            is ApiError -> ApiError(result.throwable, result.message)
            is EmptyResult -> EmptyResult
        }
    }

    // ==================== Hidden Feeds ====================

    suspend fun getHiddenFeeds(
        cursor: String? = null,
        pageSize: Int = 20
    ): BaseResult<FeedResponse> {
        val userId = ownerScope.activeAccountId()
        val result = safeApiCall {
            settingsApi.getHiddenFeeds(cursor = cursor, pageSize = pageSize)
        }
        if (result is NetworkSuccess && ownerScope.activeAccountId() == userId) {
            // Clear the cached list on a fresh load.
            if (cursor == null) {
                // Runs before saveFeedsToCache, so on a first-page load there are no older rows
                // whose isHidden value can be kept.
                feedDao.deleteFeedsByType(userId, FEED_TYPE_HIDDEN)
            }
            val feeds = result.data.results ?: emptyList()
            if (feeds.isNotEmpty()) {
                saveFeedsToCache(feeds, FEED_TYPE_HIDDEN)
            }
        }
        return result
    }

    // ==================== Profile ====================

    suspend fun updateProfile(
        showMatureContent: Boolean? = null,
        fullName: String? = null,
        bio: String? = null
    ): BaseResult<User> {
        return safeApiCall {
            // Null arguments are passed into the request as null; whether a null leaves a field
            // unchanged depends on how the request is serialized.
            settingsApi.updateProfile(
                UpdateProfileRequest(showMatureContent, fullName, bio)
            )
        }
    }

    // ==================== Active Sessions ====================

    suspend fun getActiveSessions(): BaseResult<SessionsResponse> {
        return safeApiCall {
            settingsApi.getActiveSessions()
        }
    }

    suspend fun revokeSession(sessionId: String): BaseResult<RevokeSessionResponse> {
        return safeApiCall {
            settingsApi.revokeSession(sessionId)
        }
    }

    suspend fun logoutAllDevices(): BaseResult<Unit> {
        return safeApiCall {
            settingsApi.logoutAllDevices()
        }
    }

    // ==================== Blocked Users ====================

    suspend fun getBlockedUsers(
        cursor: String? = null,
        pageSize: Int = 20
    ): BaseResult<BlockedUsersResponse> {
        return safeApiCall {
            settingsApi.getBlockedUsers(cursor = cursor, pageSize = pageSize)
        }
    }

    // ==================== LLM Consent ====================

    suspend fun getLLMConsent(): BaseResult<LLMConsentResponse> {
        return safeApiCall {
            settingsApi.getLLMConsent()
        }
    }

    // The platform defaults to "android" unless the caller gives another value.
    suspend fun updateLLMConsent(
        accepted: Boolean,
        version: String,
        platform: String = "android"
    ): BaseResult<LLMConsentResponse> {
        return safeApiCall {
            settingsApi.updateLLMConsent(
                LLMConsentUpdateRequest(accepted, version, platform)
            )
        }
    }

    // ==================== GDPR/DSAR Privacy Export ====================

    suspend fun createPrivacyExport(): BaseResult<PrivacyExportJobResponse> {
        return safeApiCall {
            settingsApi.createPrivacyExport()
        }
    }

    // Polls a job created by createPrivacyExport, using the job id from that response.
    suspend fun getPrivacyExportStatus(jobId: String): BaseResult<PrivacyExportJobResponse> {
        return safeApiCall {
            settingsApi.getPrivacyExportStatus(jobId)
        }
    }

    // ==================== Password ====================

    suspend fun changePassword(
        oldPassword: String?,
        newPassword: String,
        confirmPassword: String
    ): BaseResult<Unit> {
        // A blank old password is sent as null, so "   " and "" are both sent as no old password.
        return safeApiCall {
            settingsApi.changePassword(
                ChangePasswordRequest(
                    oldPassword = oldPassword?.ifBlank { null },
                    newPassword = newPassword,
                    confirmPassword = confirmPassword
                )
            )
        }
    }

    // ==================== Account Management ====================

    suspend fun deleteAccount(reason: String, password: String? = null): BaseResult<Unit> {
        return safeApiCall {
            settingsApi.deleteAccount(
                DeleteAccountRequest(reason = reason, password = password)
            )
        }
    }

    suspend fun cancelAccountDeletion(): BaseResult<Unit> {
        return safeApiCall {
            settingsApi.cancelAccountDeletion()
        }
    }

    // ==================== Feed Cache Methods ====================

    suspend fun clearCachedFeeds(feedType: String) {
        // Clears rows only for the account that is active when this runs.
        val userId = ownerScope.activeAccountId()
        feedDao.deleteFeedsByType(userId, feedType)
    }

    fun getCachedFeeds(feedType: String): Flow<List<Feed>> {
        // The account id is read once, when the flow is built, so the flow keeps listing that
        // account's rows after a switch; rows that fail to decode are dropped.
        return feedDao.getFeedsByType(ownerScope.activeAccountId(), feedType)
            .map { entities ->
                entities.mapNotNull { entity ->
                    entity.toFeed()
                }
            }
            .flowOn(Dispatchers.IO)
    }

    // Runs only after the calling method has checked that the account is unchanged, and the rows
    // are stored under ownerScope.activeAccountId() read at this point.
    private suspend fun saveFeedsToCache(feeds: List<Feed>, feedType: String) {
        // Read the entries already cached for this type first.
        val existingById = feedDao.getFeedsByType(ownerScope.activeAccountId(), feedType)
            .firstOrNull()
            .orEmpty()
            .associate { it.id to it.isHidden }
        // For example, if feed 7 is cached with isHidden true and the server returns it with
        // false, the stored row keeps true; feeds that are not yet cached take the server's value.
        val entities = feeds.map { feed ->
            val entity = feed.toEntity(feedType)
            // Keep the isHidden state already cached for this feed.
            val preservedHidden = existingById[feed.id]
            if (preservedHidden != null) entity.copy(isHidden = preservedHidden) else entity
        }
        feedDao.insertFeeds(entities)
    }

    // User, media and poll are stored as JSON strings in the entity, and the parent feed is stored
    // only by its id.
    private fun Feed.toEntity(feedType: String): FeedEntity {
        return FeedEntity(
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
            user = user?.let { json.encodeToString(User.serializer(), it) },
            media = media?.let { json.encodeToString(ListSerializer(FeedMedia.serializer()), it) },
            poll = poll?.let { json.encodeToString(FeedPoll.serializer(), it) },
            parentFeedId = parentFeed?.id,
            feedType = feedType
        )
    }

    // Returns null when any stored JSON fails to decode, so one bad row is skipped and does not
    // fail the whole list in getCachedFeeds.
    private fun FeedEntity.toFeed(): Feed? {
        return try {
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
                user = user?.let { json.decodeFromString(User.serializer().nullable, it) },
                media = media?.let { json.decodeFromString(ListSerializer(FeedMedia.serializer()).nullable, it) },
                poll = poll?.let { json.decodeFromString(FeedPoll.serializer().nullable, it) },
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
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the catch-all below cannot swallow it.
            throw e
        } catch (_: Exception) {
            null
        }
    }

    companion object {
        /**
         * These strings are the feedType keys under which FeedDao stores and filters each cached
         * list.
         */
        const val FEED_TYPE_SAVED = "saved_feeds"
        const val FEED_TYPE_DELETED = "deleted_feeds"
        const val FEED_TYPE_ARCHIVED = "archived_feeds"
        const val FEED_TYPE_HIDDEN = "hidden_feeds"

        /**
         * Five minutes, in milliseconds; this is the default age limit used by
         * cachedPrivacyIsFresh.
         */
        const val PRIVACY_FRESH_MS = 300_000L
    }
}
