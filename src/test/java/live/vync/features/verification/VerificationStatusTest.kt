/*
 * Builds a real VerificationRepository and view model aimed at a MockWebServer, then feeds one
 * status reply per check. refreshWith queues the reply, calls refresh and polls the main looper
 * until loading ends, returning the action the model derived. The cases pin the mapping from
 * request status, document count and badge to a VerificationState.
 */
package live.vync.features.verification

import android.os.Looper
import live.vync.core.network.ServerAddress
import live.vync.features.explore.JsonApi
import live.vync.features.verification.api.VerificationApi
import live.vync.features.verification.repository.VerificationRepository
import live.vync.features.verification.viewmodel.VerificationViewModel
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import verification.VerificationState

/** How the verification status screen reads each answer of the status endpoint (a server on localhost); the apply job and its status are VerificationApplyTest's. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class VerificationStatusTest {
    private val server = MockWebServer()
    private lateinit var vm: VerificationViewModel

    @Before
    fun setUp() {
        server.start()
        // Set before the API is created and cleared in tearDown, so the address does not leak into
        // other tests.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        vm = VerificationViewModel(VerificationRepository(JsonApi.create(VerificationApi::class.java), OkHttpClient()))
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun refreshWith(body: String): VerificationState {
        // MockWebServer hands out queued replies in order, so each refresh gets exactly this body.
        server.enqueue(MockResponse().setBody(body))
        vm.refresh()
        // About 20 s at most. On timeout the current action is returned and the assertion decides.
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!vm.uiState.value.loading) return vm.uiState.value.action
            Thread.sleep(10)
        }
        return vm.uiState.value.action
    }

    @Test
    fun pendingWithoutDocumentsIsUnfinished() {
        // Under review but with zero documents counts as unfinished, not as in review.
        assertEquals(VerificationState.UNFINISHED, refreshWith("""{"current_request":{"id":"r1","status":"under_review","document_count":0}}"""))
    }

    @Test
    fun badgeWinsOverRequestStatus() {
        assertEquals(VerificationState.VERIFIED, refreshWith("""{"current_request":{"id":"r1","status":"rejected"},"badge":{"name":"Verified","badge_type":"individual"}}"""))
    }

    @Test
    fun otherStatusesMapToTheirActions() {
        assertEquals(VerificationState.REJECTED, refreshWith("""{"current_request":{"id":"r1","status":"rejected"}}"""))
        assertEquals(VerificationState.ACTION_NEEDED, refreshWith("""{"current_request":{"id":"r1","status":"more_info_required"}}"""))
        // An unknown status and a reply with no request both fall back to applying.
        assertEquals(VerificationState.APPLY, refreshWith("""{"current_request":{"id":"r1","status":"something_new"}}"""))
        assertEquals(VerificationState.APPLY, refreshWith("""{}"""))
    }
}
