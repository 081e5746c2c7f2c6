/*
 * Checks the review-prompt bookkeeping on one StorageManager. Three session signals and one action
 * signal are recorded, and the stored state is read back. An eligibility check against a real
 * Activity must then leave the prompt stamp at zero, because the first signal is too recent. The
 * fake key store is installed before StorageManager is built.
 */
package live.vync.core.reviews

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import live.vync.core.reviews.ReviewPromptController.Companion.SESSION_COUNT_KEY
import live.vync.core.storage.StorageManager
import live.vync.features.messaging.FakeAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** In-app review: signals are counted, and no prompt (no cooldown stamp) before three days have passed. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ReviewPromptControllerTest {
    @Test
    fun signalsAreCountedAndAFreshUserIsNotPrompted() = runBlocking {
        FakeAndroidKeyStore.install()
        val storage = StorageManager(ApplicationProvider.getApplicationContext())
        val controller = ReviewPromptController(storage)
        val before = System.currentTimeMillis()
        repeat(3) { controller.record(SESSION_COUNT_KEY) }
        controller.recordActionCount()

        val state = controller.loadState()
        assertEquals(3, state.sessionCount)
        assertEquals(1, state.meaningfulActionCount)
        // The first signal's time is taken inside the loop above, so it can be no earlier than the
        // clock read just before it.
        assertTrue(state.firstSignalAtMillis >= before)
        assertEquals(0L, state.lastPromptedAtMillis)

        // Enough sessions and actions, but the first signal is minutes old: not eligible.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        controller.requestReviewIfEligible(activity)
        assertEquals(0L, controller.loadState().lastPromptedAtMillis)
        Unit
    }
}
