/*
 * Keeps each account's local feed rows and the screens that show them in step with post actions:
 * like, save, hide, repost and their reverses. Most actions write an optimistic value through
 * FeedDao, emit it on a shared flow, call FeedRepository, and then either overwrite it with the
 * server's answer or restore the value read before the call. repostFeed instead waits for the
 * server before it writes anything. Every DAO call is keyed by ownerScope.activeAccountId(). Like
 * and repost actions run under striped locks, while save and hide take no lock at all.
 */
package live.vync.features.home.service

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import live.vync.core.database.OwnerScope
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.home.api.LikeResponse
import live.vync.features.home.api.SaveResponse
import live.vync.features.home.api.UnrepostResponse
import live.vync.features.home.database.FeedDao
import live.social.features.home.models.Feed
import live.vync.features.home.repository.FeedRepository

@Singleton
class FeedInteractionService @Inject constructor(
    internal val repository: FeedRepository,
    private val feedDao: FeedDao,
    private val ownerScope: OwnerScope
) {
    /**
     * With replay = 0 and no extra buffer, a value emitted while nobody collects is dropped. While
     * collectors are present, emit suspends until each of them has taken the value.
     */
    private val likeEvents = MutableSharedFlow<FeedLikeUpdate>(replay = 0)
    val likeEventsFlow: SharedFlow<FeedLikeUpdate> = likeEvents.asSharedFlow()

    private val saveEvents = MutableSharedFlow<FeedSaveUpdate>(replay = 0)
    val saveEventsFlow: SharedFlow<FeedSaveUpdate> = saveEvents.asSharedFlow()

    private val hideEvents = MutableSharedFlow<FeedHideUpdate>(replay = 0)
    val hideEventsFlow: SharedFlow<FeedHideUpdate> = hideEvents.asSharedFlow()

    val readOnlyEventsFlow: SharedFlow<FeedReadOnlyUpdate> = MutableSharedFlow<FeedReadOnlyUpdate>(replay = 0).asSharedFlow()

    private val repostEvents = MutableSharedFlow<FeedRepostUpdate>(replay = 0)
    val repostEventsFlow: SharedFlow<FeedRepostUpdate> = repostEvents.asSharedFlow()

    /**
     * Only publishFeed emits here.
     */
    private val latestFeedEvents = MutableSharedFlow<FeedCreated>(replay = 1)
    val latestFeedEventsFlow: SharedFlow<FeedCreated> = latestFeedEvents.asSharedFlow()

    /** Posts saved from the edit screen; screens that show a post replace it with the edited one. */
    val events = MutableSharedFlow<FeedEdited>(replay = 0)

    private val miscEvents = MutableSharedFlow<FeedMiscUpdate>(replay = 0)
    val miscEventsFlow: SharedFlow<FeedMiscUpdate> = miscEvents.asSharedFlow()

    // Striped locks: each feedId maps to one of 64 mutexes, so feedIds sharing an index are serialized.
    private val likeLocks = Array(64) { Mutex() }

    /**
     * This stripe set is separate from likeLocks, so a like and a repost on the same post never
     * wait on each other.
     */
    private val repostLocks = Array(64) { Mutex() }

    suspend fun likeFeed(feedId: String): BaseResult<LikeResponse> {
        // Masking with Int.MAX_VALUE clears the sign bit so the modulo result is never negative.
        // For example, a hashCode of -5 becomes 2147483643, and 2147483643 % 64 = 59.
        val lock = likeLocks[(feedId.hashCode() and Int.MAX_VALUE) % likeLocks.size]
        return lock.withLock {
            // The read and both writes happen under the stripe lock, so two likes on one post
            // cannot both read the same count. A post with no local row reads as 0, so the
            // optimistic write stores 1.
            val currentLikes = feedDao.getLikesCount(ownerScope.activeAccountId(), feedId) ?: 0

            // Optimistic update — no global lock, direct DAO call per feedId
            feedDao.updateLikeState(ownerScope.activeAccountId(), feedId, true, currentLikes + 1)
            // Listeners see the optimistic value before the network call starts. Because emit can
            // suspend on slow collectors, the stripe stays held while they catch up.
            likeEvents.emit(FeedLikeUpdate(feedId, true, currentLikes + 1))

            // Sync with server
            when (val result = repository.likeFeed(feedId)) {
                is NetworkSuccess -> {
                    val response = result.value
                    // The server's flag and count replace the optimistic ones. For example, a
                    // stored 10 becomes 11 optimistically, and becomes 12 if the server reports
                    // 12.
                    feedDao.updateLikeState(ownerScope.activeAccountId(), feedId, response.has_liked, response.likes)
                    likeEvents.emit(FeedLikeUpdate(feedId, response.has_liked, response.likes))
                    result
                }
                else -> {
                    // Rollback on failure
                    feedDao.updateLikeState(ownerScope.activeAccountId(), feedId, false, currentLikes)
                    // Any result that is not NetworkSuccess lands here. The row is set to not
                    // liked with the count read before the call, and the failed result is still
                    // returned to the caller.
                    likeEvents.emit(FeedLikeUpdate(feedId, false, currentLikes))
                    result
                }
            }
        }
    }

    suspend fun unlikeFeed(feedId: String): BaseResult<LikeResponse> {
        val lock = likeLocks[(feedId.hashCode() and Int.MAX_VALUE) % likeLocks.size]
        return lock.withLock {
            // This mirrors likeFeed under the same stripe, so a like and an unlike on one post are
            // serialized.
            val currentLikes = feedDao.getLikesCount(ownerScope.activeAccountId(), feedId) ?: 0

            // Optimistic update — no global lock, direct DAO call per feedId
            val newLikes = (currentLikes - 1).coerceAtLeast(0)
            // coerceAtLeast keeps a stored 0 from becoming -1. A stored 5 writes 4.
            feedDao.updateLikeState(ownerScope.activeAccountId(), feedId, false, newLikes)
            likeEvents.emit(FeedLikeUpdate(feedId, false, newLikes))

            // Sync with server
            when (val result = repository.unlikeFeed(feedId)) {
                is NetworkSuccess -> {
                    val response = result.value
                    feedDao.updateLikeState(ownerScope.activeAccountId(), feedId, response.has_liked, response.likes)
                    likeEvents.emit(FeedLikeUpdate(feedId, response.has_liked, response.likes))
                    result
                }
                else -> {
                    // On failure the row goes back to liked, with the count read before the call.
                    feedDao.updateLikeState(ownerScope.activeAccountId(), feedId, true, currentLikes)
                    likeEvents.emit(FeedLikeUpdate(feedId, true, currentLikes))
                    result
                }
            }
        }
    }

    /**
     * No lock is taken here, so two overlapping saves on one post can each read the same starting
     * count.
     */
    suspend fun saveFeed(feedId: String): BaseResult<SaveResponse> {
        // ⚠️ Optimistic update — no global lock, direct DAO call per feedId
        val currentSaves = feedDao.getFeedById(ownerScope.activeAccountId(), feedId)?.saves ?: 0
        // getFeedById loads the whole row only for its saves field. A missing row gives 0, so the
        // optimistic count is 1.
        val optimisticSaves = currentSaves + 1
        // The flag and the count are written by two separate DAO calls. A reader that runs between
        // them sees the new flag alongside the old count.
        feedDao.updateSaveStatus(ownerScope.activeAccountId(), feedId, true)
        feedDao.updateSavesCount(ownerScope.activeAccountId(), feedId, optimisticSaves)
        saveEvents.emit(FeedSaveUpdate(feedId, true, optimisticSaves))

        // Sync with server
        return when (val result = repository.saveFeed(feedId)) {
            is NetworkSuccess -> {
                val saveResponse = result.value
                feedDao.updateSaveStatus(ownerScope.activeAccountId(), feedId, saveResponse.isSaved)
                // Both the flag and the count come from SaveResponse, so the server's values win
                // over the optimistic ones.
                feedDao.updateSavesCount(ownerScope.activeAccountId(), feedId, saveResponse.saves)
                saveEvents.emit(FeedSaveUpdate(feedId, saveResponse.isSaved, saveResponse.saves))
                result
            }
            else -> {
                // Rollback on failure
                feedDao.updateSaveStatus(ownerScope.activeAccountId(), feedId, false)
                feedDao.updateSavesCount(ownerScope.activeAccountId(), feedId, currentSaves)
                saveEvents.emit(FeedSaveUpdate(feedId, false, currentSaves))
                result
            }
        }
    }

    suspend fun unsaveFeed(feedId: String): BaseResult<SaveResponse> {
        // ⚠️ Optimistic update — no global lock, direct DAO call per feedId
        val currentSaves = feedDao.getFeedById(ownerScope.activeAccountId(), feedId)?.saves ?: 0
        // A stored 0 stays 0 instead of going negative. A stored 4 becomes 3.
        val optimisticSaves = (currentSaves - 1).coerceAtLeast(0)
        feedDao.updateSaveStatus(ownerScope.activeAccountId(), feedId, false)
        feedDao.updateSavesCount(ownerScope.activeAccountId(), feedId, optimisticSaves)
        saveEvents.emit(FeedSaveUpdate(feedId, false, optimisticSaves))

        // Sync with server
        return when (val result = repository.unsaveFeed(feedId)) {
            is NetworkSuccess -> {
                val saveResponse = result.value
                feedDao.updateSaveStatus(ownerScope.activeAccountId(), feedId, saveResponse.isSaved)
                feedDao.updateSavesCount(ownerScope.activeAccountId(), feedId, saveResponse.saves)
                saveEvents.emit(FeedSaveUpdate(feedId, saveResponse.isSaved, saveResponse.saves))
                result
            }
            else -> {
                // Rollback on failure
                feedDao.updateSaveStatus(ownerScope.activeAccountId(), feedId, true)
                // On failure the saved flag and the count read before the call are put back. The
                // event reports the same restored values.
                feedDao.updateSavesCount(ownerScope.activeAccountId(), feedId, currentSaves)
                saveEvents.emit(FeedSaveUpdate(feedId, true, currentSaves))
                result
            }
        }
    }

    /**
     * Only the hidden flag changes locally. hideEventsFlow hears nothing until the server
     * succeeds, and a failure restores visibility without emitting any event.
     */
    suspend fun hideFeed(feedId: String): BaseResult<Unit> {
        // ⚠️ Optimistic update — no global lock, direct DAO call per feedId
        feedDao.updateFeedHiddenStatus(ownerScope.activeAccountId(), feedId, true)

        // Sync with server
        return when (val result = repository.hideFeed(feedId)) {
            is NetworkSuccess -> {
                hideEvents.emit(FeedHideUpdate(feedId, true))
                result
            }
            else -> {
                // Rollback on failure
                feedDao.updateFeedHiddenStatus(ownerScope.activeAccountId(), feedId, false)
                result
            }
        }
    }

    /**
     * This is the reverse of hideFeed: the flag is cleared at once, the event is sent only on
     * success, and a failure sets the flag back to hidden.
     */
    suspend fun unhideFeed(feedId: String): BaseResult<Unit> {
        // ⚠️ Optimistic update — no global lock, direct DAO call per feedId
        feedDao.updateFeedHiddenStatus(ownerScope.activeAccountId(), feedId, false)

        // Sync with server
        return when (val result = repository.unhideFeed(feedId)) {
            is NetworkSuccess -> {
                hideEvents.emit(FeedHideUpdate(feedId, false))
                result
            }
            else -> {
                // Rollback on failure
                feedDao.updateFeedHiddenStatus(ownerScope.activeAccountId(), feedId, true)
                result
            }
        }
    }

    /**
     * Unlike the other actions, nothing is written before the server answers. The stripe lock is
     * held across the network call, so a concurrent unrepostFeed on the same stripe waits for it.
     */
    suspend fun repostFeed(feedId: String): BaseResult<Feed> {
        val lock = repostLocks[(feedId.hashCode() and Int.MAX_VALUE) % repostLocks.size]
        return lock.withLock {
            when (val result = repository.repostFeed(feedId)) {
                is NetworkSuccess -> {
                    // The stored count plus one is written and emitted. For example, a stored
                    // count of 7 becomes 8.
                    val currentReposts = feedDao.getFeedById(ownerScope.activeAccountId(), feedId)?.reposts ?: 0
                    feedDao.updateRepostStatus(ownerScope.activeAccountId(), feedId, true, currentReposts + 1)
                    // The event carries the account id read at emit time, alongside the post id,
                    // the flag and the new count.
                    repostEvents.emit(FeedRepostUpdate(feedId, true, currentReposts + 1, ownerScope.activeAccountId()))
                    result
                }
                else -> {
                    result
                }
            }
        }
    }

    /**
     * This shares repostLocks with repostFeed, so the count read-modify-write for one post cannot
     * interleave with a repost.
     */
    suspend fun unrepostFeed(feedId: String): BaseResult<UnrepostResponse> {
        val lock = repostLocks[(feedId.hashCode() and Int.MAX_VALUE) % repostLocks.size]
        return lock.withLock {
            // For example, a stored 3 gives newReposts 2. A missing row gives 0, and 0 stays 0
            // after the coerce.
            val currentReposts = feedDao.getFeedById(ownerScope.activeAccountId(), feedId)?.reposts ?: 0
            val newReposts = (currentReposts - 1).coerceAtLeast(0)

            // Optimistic update
            feedDao.updateRepostStatus(ownerScope.activeAccountId(), feedId, false, newReposts)
            repostEvents.emit(FeedRepostUpdate(feedId, false, newReposts, ownerScope.activeAccountId()))

            when (val result = repository.unrepostFeed(feedId)) {
                is NetworkSuccess -> {
                    val unrepostResponse = result.value
                    // Server fields may be null; fall back to the local values
                    val finalHasReposted = unrepostResponse.has_reposted ?: false
                    // For example, if the server sends has_reposted null and reposts null after a
                    // stored 3, the row ends as not reposted with 2 reposts.
                    val finalReposts = unrepostResponse.reposts ?: newReposts
                    feedDao.updateRepostStatus(ownerScope.activeAccountId(), feedId, finalHasReposted, finalReposts)
                    repostEvents.emit(FeedRepostUpdate(feedId, finalHasReposted, finalReposts, ownerScope.activeAccountId()))
                    result
                }
                else -> {
                    // Rollback on failure
                    feedDao.updateRepostStatus(ownerScope.activeAccountId(), feedId, true, currentReposts)
                    // The rollback marks the post as reposted again with the count read before the
                    // call, for example 3.
                    repostEvents.emit(FeedRepostUpdate(feedId, true, currentReposts, ownerScope.activeAccountId()))
                    result
                }
            }
        }
    }

    /**
     * Nothing is written to FeedDao here. The post reaches only the collectors of
     * latestFeedEventsFlow.
     */
    suspend fun publishFeed(feed: Feed) {
        // replay = 1 lets a late subscriber still get the last published feed.
        latestFeedEvents.emit(FeedCreated(feed))
    }
}
