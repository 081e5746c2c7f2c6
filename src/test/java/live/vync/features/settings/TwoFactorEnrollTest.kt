package live.vync.features.settings

import android.os.Looper
import live.vync.features.settings.api.TrustedDevicesResponse
import live.vync.features.settings.api.TwoFactorBackupCodesResponse
import live.vync.features.settings.api.TwoFactorConfirmRequest
import live.vync.features.settings.api.TwoFactorManagementApi
import live.vync.features.settings.api.TwoFactorReauthRequest
import live.vync.features.settings.api.TwoFactorSetupResponse
import live.vync.features.settings.api.TwoFactorStatusResponse
import live.vync.features.settings.repository.TwoFactorRepository
import live.vync.features.settings.viewmodel.BackupCodesState
import live.vync.features.settings.viewmodel.EnrollStartAction
import live.vync.features.settings.viewmodel.QrSetupState
import live.vync.features.settings.viewmodel.TwoFactorEnrollViewModel
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response

/** The enrol wizard: a code is confirmed only at the QR step, and a wrong code keeps the user there. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class TwoFactorEnrollTest {
    /** The server side of the two-factor endpoints: accepts only "123456". */
    private class Server : TwoFactorManagementApi {
        val confirmed = mutableListOf<String>()
        override suspend fun getStatus(): Response<TwoFactorStatusResponse> = error("not used")
        override suspend fun setup() = Response.success(
            TwoFactorSetupResponse("SECRET", "otpauth://totp/x?secret=SECRET", "x", "ann"))
        override suspend fun confirm(request: TwoFactorConfirmRequest): Response<TwoFactorBackupCodesResponse> {
            confirmed += request.code
            return if (request.code == "123456") Response.success(TwoFactorBackupCodesResponse(listOf("a1", "b2")))
            else Response.error(400, """{"detail":"Invalid code"}""".toResponseBody())
        }
        override suspend fun disable(request: TwoFactorReauthRequest): Response<Unit> = error("not used")
        override suspend fun regenerateBackupCodes(request: TwoFactorReauthRequest): Response<TwoFactorBackupCodesResponse> = error("not used")
        override suspend fun getTrustedDevices(): Response<TrustedDevicesResponse> = error("not used")
        override suspend fun revokeTrustedDevice(deviceId: String): Response<Unit> = error("not used")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun setupThenRightCodeShowsBackupCodes() {
        val server = Server()
        val model = TwoFactorEnrollViewModel(TwoFactorRepository(server))

        model.verifyCode("123456"); idle()
        assertSame(EnrollStartAction, model.setupState.value)
        assertTrue(server.confirmed.isEmpty())

        model.beginSetup(); idle()
        assertEquals("SECRET", (model.setupState.value as QrSetupState).setup.secret)

        model.verifyCode("000000"); idle()
        assertTrue(model.setupState.value is QrSetupState)
        assertTrue(model.errorMessage.value != null)

        model.verifyCode(" 123456 "); idle()
        assertEquals(listOf("a1", "b2"), (model.setupState.value as BackupCodesState).codes)
        assertEquals(listOf("000000", "123456"), server.confirmed)
    }
}
