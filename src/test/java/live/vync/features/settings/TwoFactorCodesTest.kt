package live.vync.features.settings

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import live.vync.core.storage.StorageManager
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.settings.api.TrustedDevicesResponse
import live.vync.features.settings.api.TwoFactorBackupCodesResponse
import live.vync.features.settings.api.TwoFactorConfirmRequest
import live.vync.features.settings.api.TwoFactorManagementApi
import live.vync.features.settings.api.TwoFactorReauthRequest
import live.vync.features.settings.api.TwoFactorSetupResponse
import live.vync.features.settings.api.TwoFactorStatusResponse
import live.vync.features.settings.repository.TwoFactorRepository
import live.vync.features.settings.viewmodel.TwoFactorDisableViewModel
import live.vync.features.settings.viewmodel.TwoFactorRegenerateViewModel
import live.vync.features.settings.viewmodel.TwoFactorStatusViewModel
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response

/** Two-factor status, new recovery codes and turning it off, which need the password and a current code. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class TwoFactorCodesTest {
    /** Accepts only password "pw" with code "123456". */
    private class Server : TwoFactorManagementApi {
        var enabled = true
        override suspend fun getStatus(): Response<TwoFactorStatusResponse> = Response.success(TwoFactorStatusResponse(enabled, 3, 1))
        override suspend fun setup(): Response<TwoFactorSetupResponse> = error("not used")
        override suspend fun confirm(request: TwoFactorConfirmRequest): Response<TwoFactorBackupCodesResponse> = error("not used")
        override suspend fun disable(request: TwoFactorReauthRequest): Response<Unit> =
            if (request == TwoFactorReauthRequest("pw", "123456")) Response.success(Unit).also { enabled = false }
            else Response.error(403, """{"detail":"Wrong password or code"}""".toResponseBody())
        override suspend fun regenerateBackupCodes(request: TwoFactorReauthRequest): Response<TwoFactorBackupCodesResponse> =
            if (request == TwoFactorReauthRequest("pw", "123456")) Response.success(TwoFactorBackupCodesResponse(listOf("c1", "c2", "c3")))
            else Response.error(403, """{"detail":"Wrong password or code"}""".toResponseBody())
        override suspend fun getTrustedDevices(): Response<TrustedDevicesResponse> = error("not used")
        override suspend fun revokeTrustedDevice(deviceId: String): Response<Unit> = error("not used")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun newCodesNeedTheRightReauthAndAreClearedOnceShown() {
        val model = TwoFactorRegenerateViewModel(TwoFactorRepository(Server()))

        model.reauthAndRegenerateCodes("pw", "000000"); idle()
        assertNull(model.backupCodes.value)
        assertTrue(model.error.value!!.contains("Wrong password or code"))

        model.reauthAndRegenerateCodes("pw", "123456"); idle()
        assertEquals(listOf("c1", "c2", "c3"), model.backupCodes.value)
        assertNull(model.error.value)

        model.clearBackupCodes()
        assertNull(model.backupCodes.value)
    }

    @Test
    fun statusShowsWhetherTwoFactorIsOnWithItsCounts() {
        val server = Server()
        val model = TwoFactorStatusViewModel(TwoFactorRepository(server)); idle()
        val on = (model.state.value as TwoFactorStatusViewModel.UiState.Success).status
        assertTrue(on.enabled)
        assertEquals(3, on.backupCodesRemaining)

        server.enabled = false
        model.loadStatus(); idle()
        assertEquals(false, (model.state.value as TwoFactorStatusViewModel.UiState.Success).status.enabled)
    }

    @Test
    fun disablingNeedsTheRightReauthAndThenForgetsThisDevicesTrust() {
        FakeAndroidKeyStore.install()
        val storage = StorageManager(ApplicationProvider.getApplicationContext())
        storage.saveEncryptedString("twofa_trusted_device_token", "t1")
        val server = Server()
        val model = TwoFactorDisableViewModel(TwoFactorRepository(server), storage)

        model.disable("pw", "000000"); idle()
        assertTrue(model.error.value!!.contains("Wrong password or code"))
        assertEquals(false, model.disabled.value)
        assertEquals("t1", storage.getEncryptedString("twofa_trusted_device_token"))

        model.disable("pw", "123456"); idle()
        assertTrue(model.disabled.value)
        assertEquals(false, server.enabled)
        assertNull(storage.getEncryptedString("twofa_trusted_device_token"))
    }
}
