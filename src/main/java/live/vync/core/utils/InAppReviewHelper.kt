/*
 * Asks the Play in-app review API to show a review flow from a suspend function, and returns true
 * only after launchReview finishes. A single AtomicBoolean gate stops requests from overlapping.
 * The compareAndSet claims the gate, and the later liveness check, cancellation and other
 * exceptions each clear it again. The activity is checked for being alive both before the request
 * and after the review info arrives.
 */
package live.vync.core.utils

import timber.log.Timber
import reporting.ErrorReporter
import android.app.Activity
import android.os.Build
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManagerFactory
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

object InAppReviewHelper {
    private val requestInProgress = AtomicBoolean(false)

    suspend fun requestReview(activity: Activity, apiBlacklist: Boolean): Boolean {
        val alive = !activity.isFinishing && !activity.isDestroyed
        val sdkInt = Build.VERSION.SDK_INT
        // No review is requested on API 33, for a dead activity, while another
        // request runs, or when the caller asks to skip it.
        if (sdkInt == 33 || !alive || requestInProgress.get() || apiBlacklist) {
            Timber.tag("InAppReviewHelper")
            ErrorReporter.debug(sdkInt, alive, requestInProgress.get(), apiBlacklist)
            return false
        }
        // The get() above is only a quick check. compareAndSet claims the flag atomically, so two
        // concurrent callers cannot both pass, and the one that loses returns false.
        if (!requestInProgress.compareAndSet(false, true)) {
            Timber.tag("InAppReviewHelper")
            ErrorReporter.debug()
            return false
        }

        // Prefer the application context for the review manager.
        val context = activity.applicationContext ?: activity
        val manager = ReviewManagerFactory.create(context)

        try {
            val reviewInfo = manager.requestReview()
            // requestReview suspends, so the activity may have finished in the meantime. In that
            // case the launch is skipped and the flag is released.
            if (activity.isFinishing || activity.isDestroyed) {
                requestInProgress.set(false)
                Timber.tag("InAppReviewHelper")
                ErrorReporter.debug()
                return false
            }

            manager.launchReview(activity, reviewInfo)
            Timber.tag("InAppReviewHelper")
            ErrorReporter.debug()
            return true
        } catch (e: CancellationException) {
            // The flag is released before rethrowing, so the coroutine still cancels and a later
            // call can try again.
            requestInProgress.set(false)
            throw e
        } catch (e: Exception) {
            requestInProgress.set(false)
            Timber.tag("InAppReviewHelper")
            ErrorReporter.warn()
            return false
        }
    }
}
