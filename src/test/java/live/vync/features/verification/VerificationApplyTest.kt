package live.vync.features.verification

import kotlinx.coroutines.runBlocking
import live.vync.core.AppServer
import live.vync.core.waitUntil
import live.vync.features.verification.viewmodel.VerificationViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Applying for a badge on the server replacement: the types of the chosen category, the request made for the chosen
 * type (which the status then shows pending), and another type dropping the request made for the first.
 */
@RunWith(RobolectricTestRunner::class)
class VerificationApplyTest {
    @Test
    fun theChosenTypeIsAppliedForAndAnotherTypeDropsTheRequest() {
        val ann = AppServer.register("ann.v@example.com", "Ann Vale")
        AppServer.signIn("ann.v@example.com")
        val vm = VerificationViewModel(AppServer.app.verificationRepositoryProvider.get())
        vm.loadTypes()
        waitUntil { vm.uiState.value.types.isNotEmpty() }

        vm.selectCategory("individual")
        assertEquals(listOf("Creator", "Public figure"), vm.uiState.value.visibleTypes.map { it.name })
        val (creator, publicFigure) = vm.uiState.value.visibleTypes
        vm.selectType(creator)
        val id = runBlocking { vm.createRequest("Ann Vale", "", "GB", "", "") }
        assertEquals(id, vm.uiState.value.requestId)
        val status = ann.get("verification/requests/status/")["current_request"] as Map<*, *>
        assertEquals(listOf(id, "pending", "Creator"), listOf(status["id"], status["status"], status["verification_type_name"]))

        vm.selectType(creator.copy())
        assertEquals(id, vm.uiState.value.requestId)
        vm.selectType(publicFigure)
        assertNull(vm.uiState.value.requestId)
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
