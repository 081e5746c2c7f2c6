package live.vync.features.settings

import live.vync.core.AppServer
import live.vync.core.waitUntil
import live.vync.features.settings.viewmodel.BackupCodesState
import live.vync.features.settings.viewmodel.EnrollStartAction
import live.vync.features.settings.viewmodel.QrSetupState
import live.vync.features.settings.viewmodel.TwoFactorDisableViewModel
import live.vync.features.settings.viewmodel.TwoFactorEnrollViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vync.server.TwoFactor

/**
 * Two-factor on the server replacement: the enrol wizard confirms a code only at the QR step (a wrong code keeps the
 * user there, the authenticator's code turns it on and shows backup codes), and it is turned off with the password.
 */
@RunWith(RobolectricTestRunner::class)
class TwoFactorEnrollTest {
    @Test
    fun aConfirmedCodeTurnsItOnAndThePasswordTurnsItOff() {
        val ann = AppServer.register("ann.2fa@example.com", "Ann Tate")
        AppServer.signIn("ann.2fa@example.com")
        val repository = AppServer.app.twoFactorRepositoryProvider.get()
        val model = TwoFactorEnrollViewModel(repository)

        model.verifyCode("123456")
        assertSame(EnrollStartAction, model.setupState.value)

        model.beginSetup()
        waitUntil { model.setupState.value is QrSetupState }
        val secret = (model.setupState.value as QrSetupState).setup.secret

        model.verifyCode("000000")
        waitUntil { model.errorMessage.value != null }
        assertTrue(model.setupState.value is QrSetupState)

        // The authenticator app's code for the secret the QR step showed.
        model.verifyCode(" " + TwoFactor(secret).codeAt(System.currentTimeMillis() / 1000) + " ")
        waitUntil { model.setupState.value is BackupCodesState }
        assertEquals(8, (model.setupState.value as BackupCodesState).codes.size)
        assertNull(model.errorMessage.value)
        assertEquals(true, AppServer.store.account(ann.id).twoFactor?.enabled)

        val disable = TwoFactorDisableViewModel(repository, AppServer.app.storageManagerProvider.get())
        disable.disable("wrong-password", "")
        waitUntil { disable.error.value != null }
        assertEquals(true, AppServer.store.account(ann.id).twoFactor?.enabled)
        disable.disable("password1", "")
        waitUntil { disable.disabled.value }
        assertNull(AppServer.store.account(ann.id).twoFactor)
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
