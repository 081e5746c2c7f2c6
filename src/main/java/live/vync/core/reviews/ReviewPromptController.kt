package live.vync.core.reviews

import timber.log.Timber
import reporting.ErrorReporter
import android.app.Activity
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import live.vync.core.storage.StorageManager
import live.vync.core.utils.InAppReviewHelper
/**
 * Coordinates the engagement-driven in-app review prompt. It ties the
 * eligibility rules to the review launcher and to the stored counters and
 * timestamps.
 *
 * ### Where it sits
 *  - [record]: the only counter mutator. Increments one stored user signal.
 *  - [recordActionCount]: convenience alias for [record]
 *    `(MEANINGFUL_ACTION_COUNT_KEY)`, so call sites read like a domain event
 *    (`controller.recordActionCount()`) rather than a key-value lookup.
 *  - [requestReviewIfEligible]: the entry point. Reads the stored state,
 *    checks eligibility, and — only on a "yes" — calls
 *    [InAppReviewHelper.requestReview] and persists the prompt timestamp.
 *
 * ### Why the timestamp is gated on the launcher's result
 *
 * The prompt timestamp is only written when the launcher returns `true`.
 * A launch that reports `false` does not start the 120-day cooldown, so the
 * user can still be prompted later.
 *
 * ### Side effects
 *  - Reads four values from [StorageManager] on every evaluation.
 *  - Writes one value (`vync_review_last_prompted_at`) on a successful
 *    prompt. No prompt → no persistence.
 */
@Singleton
class ReviewPromptController @Inject constructor(
    private val storageManager: StorageManager,
) {

    /** Launches the in-app review flow; returns `true` when the launch went through. */
    internal val reviewLauncher: suspend (Activity, Boolean) -> Boolean =
        { hostActivity, flag -> InAppReviewHelper.requestReview(hostActivity, flag) }

    /**
     * Re-reads the two counters and two timestamps. Strictly side-effect-free.
     *
     * All timestamps are epoch millis; `0L` means "nothing recorded yet".
     */
    suspend fun loadState(): ReviewPromptState {
        val sessions = storageManager.getLongFlow(SESSION_COUNT_KEY).first()?.toInt() ?: 0
        val actions = storageManager.getLongFlow(MEANINGFUL_ACTION_COUNT_KEY).first()?.toInt() ?: 0
        val first = storageManager.getLongFlow(FIRST_SESSION_AT_KEY).first() ?: 0L
        val last = storageManager.getLongFlow(LAST_PROMPTED_AT_KEY).first() ?: 0L
        return ReviewPromptState(sessions, actions, first, last)
    }

    /**
     * Records one tick of [key], stamping the first-signal time if it is not
     * set yet. Best-effort: failures are logged and reported, never thrown;
     * only cancellation propagates.
     */
    suspend fun record(key: String) {
        try {
            // Stamped before the increment, so recording any key starts the 3-day clock. The
            // reference point is kept even if the increment then fails.
            stampFirstSignalIfAbsent()
            val current = storageManager.getLongFlow(key).first() ?: 0L
            storageManager.saveLongFlow(current + 1L, key)
        } catch (err: CancellationException) {
            // Cancellation must propagate so structured concurrency can unwind.
            throw err
        } catch (err: Exception) {
            Timber.tag("ReviewPrompt")
            ErrorReporter.reportRecordFailure(key)
        }
    }

    /** Convenience: bump the meaningful-action counter. NEVER throws. */
    suspend fun recordActionCount() = record(MEANINGFUL_ACTION_COUNT_KEY)

    /**
     * Reads the stored state, checks eligibility, and — only when eligible —
     * launches the in-app review dialog on the main dispatcher.
     *
     * The cooldown timestamp is stamped only when the launcher returns `true`.
     * Failures while reading the state or writing the timestamp are logged
     * and reported, not thrown.
     *
     * @param activity Hosting activity passed to the review launcher.
     */
    suspend fun requestReviewIfEligible(activity: Activity) {
        // Starts false, so a failed state read or eligibility check means no prompt.
        var eligible = false
        try {
            val snapshot = loadState()
            // Read once so both age checks use the same instant. Worked numbers: 3 days is 3 ×
            // 86,400,000 = 259,200,000 ms, and 120 days is 10,368,000,000 ms, which exceeds Int
            // range and so is written as a Long literal.
            val now = System.currentTimeMillis()
            // Eligible after at least 3 sessions and 1 meaningful action, at
            // least 3 days after the first signal, and when never prompted or
            // last prompted at least 120 days ago.
            eligible = snapshot.sessionCount >= 3 &&
                snapshot.meaningfulActionCount >= 1 &&
                snapshot.firstSignalAtMillis != 0L &&
                now - snapshot.firstSignalAtMillis >= 259_200_000L &&
                (snapshot.lastPromptedAtMillis == 0L ||
                    now - snapshot.lastPromptedAtMillis >= 10_368_000_000L)
        } catch (err: CancellationException) {
            // Cancellation must propagate so structured concurrency can unwind.
            throw err
        } catch (err: Exception) {
            Timber.tag("ReviewPrompt")
            ErrorReporter.reportEligibilityFailure()
        }
        // This return is outside the try, so an exception thrown by the launcher is not caught
        // here and reaches the caller.
        if (!eligible) return

        // The launcher touches the Activity, so it runs on the main dispatcher.
        withContext(Dispatchers.Main) {
            val launched = reviewLauncher(activity, false)
            // A false result skips the stamp, so the 120-day cooldown has not started and a later
            // call may prompt again.
            if (!launched) return@withContext
            // Stamp ONLY after the launcher reported success.
            try {
                // Takes a fresh time after the launch rather than reusing the eligibility-check
                // instant.
                storageManager.saveLongFlow(System.currentTimeMillis(), LAST_PROMPTED_AT_KEY)
            } catch (err: Exception) {
                Timber.tag("ReviewPrompt")
                ErrorReporter.reportLaunchFailure()
            }
        }
    }

    /**
     * On the FIRST tick ever, the eligibility check needs a reference point.
     * We stamp it lazily — the first signal call IS the first session.
     */
    private suspend fun stampFirstSignalIfAbsent() {
        val current = storageManager.getLongFlow(FIRST_SESSION_AT_KEY).first() ?: 0L
        // Any nonzero value means already stamped, so only the first call ever writes this key.
        if (current != 0L) return
        storageManager.saveLongFlow(System.currentTimeMillis(), FIRST_SESSION_AT_KEY)
    }

    /**
     * These strings are the persisted storage keys; renaming one leaves its stored value unread
     * and restarts that counter or timestamp from 0.
     */
    companion object {
        const val SESSION_COUNT_KEY = "vync_review_session_count"
        const val MEANINGFUL_ACTION_COUNT_KEY = "vync_review_action_count"
        const val FIRST_SESSION_AT_KEY = "vync_review_first_signal_at"
        const val LAST_PROMPTED_AT_KEY = "vync_review_last_prompted_at"
    }
}
