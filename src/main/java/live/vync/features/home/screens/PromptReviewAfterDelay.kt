/*
 * Waits four seconds while the user is not scrolling, then asks the review prompt controller to
 * request a review for the activity, but only if the screen is still resumed.
 */
package live.vync.features.home.screens

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.delay
import live.vync.core.di.ReviewPromptEntryPoint
import live.social.AppComponent

internal suspend fun promptReviewAfterDelay(
    lifecycleOwner: LifecycleOwner,
    activity: Activity,
    isUserScrolling: Boolean
) {
    if (isUserScrolling) return
    delay(4000L)
    val isResumed = lifecycleOwner.lifecycle.currentState
        .isAtLeast(Lifecycle.State.RESUMED)
    // The lifecycle can leave RESUMED during the delay, so the state is read after waiting rather
    // than before.
    if (!isResumed) return
    (EntryPointAccessors.fromApplication(
        activity.applicationContext,
        ReviewPromptEntryPoint::class.java
    ) as AppComponent).reviewPromptControllerProvider.get().requestReviewIfEligible(activity)
}
