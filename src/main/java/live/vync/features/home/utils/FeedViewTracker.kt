/*
 * Turns feed-item visibility into batched impression reports. onVisibilityChanged opens a session
 * per feed and keeps its largest visible share. A session qualifies once it has lasted 3 s,
 * reached half visibility or seen an interaction; enqueueIfViewed then queues one impression per
 * feed in pendingImpressions. A loop in the shared IO scope sends the queue every 10 s through the
 * repository, or sooner at 50 items, and puts items back on error. impressionFlags stops a feed
 * from being queued again until a new session starts.
 */
package live.vync.features.home.utils

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.NetworkSuccess
import live.vync.features.home.api.ImpressionItem
import live.vync.features.home.api.ImpressionResponse
import live.vync.features.home.repository.FeedRepository
import live.vync.features.rewards.v2.activity.ActiveMinuteReporter
import timber.log.Timber

@Singleton
class FeedViewTracker @Inject constructor(
    private val repository: FeedRepository,
    private val activeMinuteReporter: ActiveMinuteReporter
) {
    /**
     * An entry means the feed's session is open. It holds the start time and the largest share
     * seen.
     */
    private val viewSessions = ConcurrentHashMap<String, FeedSession>()
    /**
     * Set when a feed is first queued in a session, and cleared by startTracking.
     */
    private val impressionFlags = ConcurrentHashMap<String, Boolean>()
    private val pendingImpressions = ConcurrentHashMap<String, ImpressionItem>()
    private val trackingJobs = ConcurrentHashMap<String, Job>()
    /**
     * Last set of showing feed ids for each tab, kept so the next call can find feeds that left
     * the screen.
     */
    private val tabFeedIds = ConcurrentHashMap<String, Set<String>>()

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var batchFlushJob: Job? = null

    init {
        // Periodic flush every 10 seconds
        batchFlushJob?.cancel()
        // Each pass waits 10 s, then flushes. flushPendingImpressions catches its own errors, so
        // the loop keeps running.
        batchFlushJob = scope.launch {
            while (isActive) {
                delay(FLUSH_INTERVAL_MS)
                flushPendingImpressions()
            }
        }
    }

    companion object {
        private const val TAG = "FeedViewTracker"
        private const val REQUIRED_DURATION_MS = 3000L
        private const val REQUIRED_PERCENTAGE = 0.5f
        private const val FLUSH_INTERVAL_MS = 10_000L
        private const val MAX_BATCH_SIZE = 50
    }

    fun startTracking(feedId: String) {
        // A repeat call while the feed is visible is ignored, so its start time is not reset.
        if (feedId.isEmpty() || viewSessions.containsKey(feedId)) return

        viewSessions[feedId] = FeedSession(System.currentTimeMillis())
        impressionFlags.remove(feedId)
        trackingJobs[feedId]?.cancel()

        // Checks again after 3 s, so a feed that stays on screen with no further visibility change
        // still qualifies by duration.
        val job = scope.launch {
            delay(REQUIRED_DURATION_MS)
            enqueueIfViewed(feedId)
        }
        trackingJobs[feedId] = job
    }

    fun stopTracking(feedId: String) {
        if (feedId.isEmpty()) return
        // Must run before the session is removed, because enqueueIfViewed reads it.
        enqueueIfViewed(feedId)
        viewSessions.remove(feedId)
        trackingJobs[feedId]?.cancel()
        trackingJobs.remove(feedId)
    }

    fun enqueueIfViewed(feedId: String) {
        val session = viewSessions[feedId] ?: return
        val duration = System.currentTimeMillis() - session.startTime

        val meetsDuration = duration >= REQUIRED_DURATION_MS
        val meetsPercentage = session.maxPercentage >= REQUIRED_PERCENTAGE
        val hasInteracted = session.hasInteraction

        // Any one condition is enough. For example, a 1 s glance at 0.6 visible qualifies by
        // percentage alone.
        if (meetsDuration || meetsPercentage || hasInteracted) {
            val item = ImpressionItem(
                feedId,
                duration,
                session.maxPercentage * 100
            )

            synchronized(pendingImpressions) {
                val alreadyMarked = impressionFlags[feedId] == true
                val hasPending = pendingImpressions.containsKey(feedId)

                // The first qualification queues the item and signals activity. Later ones only
                // replace an item still waiting, so once it is sent nothing more is added until
                // the next session.
                if (!alreadyMarked) {
                    impressionFlags[feedId] = true
                    pendingImpressions[feedId] = item
                    activeMinuteReporter.markForeground() // Signal activity on new impression
                } else if (hasPending) {
                    pendingImpressions[feedId] = item // Update with newer data
                }
            }

            // Fast-track if batch gets too large
            if (pendingImpressions.size >= MAX_BATCH_SIZE) {
                scope.launch {
                    flushPendingImpressions()
                }
            }
        }
    }

    suspend fun flushPendingImpressions() {
        // Copies and clears under the same lock enqueueIfViewed uses, so no item added between the
        // copy and the clear is lost. The return here leaves the whole function.
        val items = synchronized(pendingImpressions) {
            if (pendingImpressions.isEmpty()) return
            val list = pendingImpressions.values.toList()
            pendingImpressions.clear()
            list
        }

        if (items.isEmpty()) return

        Timber.tag(TAG).d("Flushing ${items.size} impressions in batch...")

        try {
            val result = repository.trackImpressions(items, "discovery")
            when (result) {
                is NetworkSuccess -> {
                    val tracked = (result.data as ImpressionResponse).tracked
                    Timber.tag(TAG).i("Batch impressions flushed successfully. Server tracked=$tracked")
                }
                is ApiError -> {
                    Timber.tag(TAG).e("Batch impression failed")
                    // Re-queue failed items
                    synchronized(pendingImpressions) {
                        // An item is put back only if no newer one for that feed arrived during
                        // the request, so the fresher data wins.
                        items.forEach { item ->
                            if (!pendingImpressions.containsKey(item.feedId)) {
                                pendingImpressions[item.feedId] = item
                            }
                        }
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Exception during batch impression flush")
            // Thrown errors re-queue the items the same way as an ApiError result.
            synchronized(pendingImpressions) {
                items.forEach { item ->
                    if (!pendingImpressions.containsKey(item.feedId)) {
                        pendingImpressions[item.feedId] = item
                    }
                }
            }
        }
    }

    /**
     * Takes the visible share (0..1) of each feed on a list's screen: a feed that shows starts its
     * view session and keeps its largest share; the sessions of the feeds that [tabId]'s list
     * showed and no longer shows end.
     */
    fun onVisibilityChanged(tabId: String, ratios: Map<String, Float>) {
        // Feeds with a zero share are skipped and do not open a session.
        ratios.forEach { (feedId, ratio) ->
            if (ratio <= 0f) return@forEach
            startTracking(feedId)
            viewSessions[feedId]?.let { session -> if (ratio > session.maxPercentage) session.maxPercentage = ratio }
        }
        val showing = ratios.filterValues { it > 0f }.keys
        // put returns the tab's previous set, and feeds in it that are no longer showing are
        // stopped. For example, {a,b} followed by {b,c} stops a. On a tab's first call put returns
        // null, so nothing is stopped.
        tabFeedIds.put(tabId, showing)?.filter { it !in showing }?.forEach { stopTracking(it) }
    }

    /** Ends the view sessions of [feedIds] (the list left the screen) and sends what they earned. */
    fun flush(feedIds: Set<String>) {
        feedIds.forEach { stopTracking(it) }
        // Sends the queue at once instead of waiting for the 10 s loop.
        scope.launch { flushPendingImpressions() }
    }

    /**
     * Marks the feed item as interacted with and enqueues its impression.
     */
    fun forceImpression(feedId: String) {
        // Does nothing when the feed has no open session.
        viewSessions[feedId]?.let { session ->
            session.hasInteraction = true
            enqueueIfViewed(feedId)
        }
    }
}
