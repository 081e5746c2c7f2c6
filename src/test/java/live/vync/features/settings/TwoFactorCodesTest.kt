/*
 * Exercises the status, recovery-code and disable view models against the AppServer, which is
 * started once for the class. Each test registers its own address so accounts on the shared server
 * don't meet. Two-factor is turned on with turnOnTwoFactor, and codes are made with the returned
 * TwoFactor. Results are checked both in the model's state and in AppServer.store.
 */
package live.vync.features.settings

import live.vync.core.AppServer
import live.vync.core.waitUntil
import live.vync.features.settings.viewmodel.TwoFactorDisableViewModel
import live.vync.features.settings.viewmodel.TwoFactorRegenerateViewModel
import live.vync.features.settings.viewmodel.TwoFactorStatusViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vync.server.TwoFactor

/** Two-factor on the server replacement: its status, new recovery codes and turning it off, which need a current code. */
@RunWith(RobolectricTestRunner::class)
class TwoFactorCodesTest {
    /**
     * A getter, so each use asks AppServer.app for the repository after the server has started.
     */
    private val repository get() = AppServer.app.twoFactorRepositoryProvider.get()

    @Test
    fun statusShowsWhetherTwoFactorIsOnWithItsCounts() {
        val tia = AppServer.register("tia.st@example.com", "Tia Fox")
        AppServer.signIn("tia.st@example.com")
        tia.turnOnTwoFactor()
        val model = TwoFactorStatusViewModel(repository)
        waitUntil { model.state.value is TwoFactorStatusViewModel.UiState.Success }
        val on = (model.state.value as TwoFactorStatusViewModel.UiState.Success).status
        // Both values go in one list so a mismatch shows both. A fresh enrolment reports eight
        // codes left.
        assertEquals(listOf(true, 8), listOf(on.enabled, on.backupCodesRemaining))

        // Turned off straight on the server with the password; the model is then asked to load
        // again.
        tia.post("auth/twofa/disable/", mapOf("password" to "password1"))
        model.loadStatus()
        waitUntil { (model.state.value as? TwoFactorStatusViewModel.UiState.Success)?.status?.enabled == false }
    }

    @Test
    fun newCodesNeedTheRightReauthAndAreClearedOnceShown() {
        val tia = AppServer.register("tia.rc@example.com", "Tia Rowe")
        AppServer.signIn("tia.rc@example.com")
        val second = tia.turnOnTwoFactor()
        val model = TwoFactorRegenerateViewModel(repository)

        // A wrong code must give an error and no codes. The next call shows that an empty password
        // with a current code is accepted.
        model.reauthAndRegenerateCodes("", "000000")
        waitUntil { model.error.value != null }
        assertNull(model.backupCodes.value)

        model.reauthAndRegenerateCodes("", second.now())
        waitUntil { model.backupCodes.value != null }
        // Compared as sets, so only the codes themselves matter, not their order.
        assertEquals(AppServer.store.account(tia.id).twoFactor!!.backupCodes, model.backupCodes.value!!.toSet())
        assertNull(model.error.value)

        // Clearing takes effect at once and is asserted without waiting.
        model.clearBackupCodes()
        assertNull(model.backupCodes.value)
    }

    @Test
    fun disablingWithACodeForgetsThisDevicesTrust() {
        val tia = AppServer.register("tia.dt@example.com", "Tia Dale")
        AppServer.signIn("tia.dt@example.com")
        val second = tia.turnOnTwoFactor()
        val storage = AppServer.app.storageManagerProvider.get()
        // A saved trust token, which disabling must remove from this device.
        storage.saveEncryptedString("twofa_trusted_device_token", "t1")
        val model = TwoFactorDisableViewModel(repository, storage)

        model.disable("", second.now())
        waitUntil { model.disabled.value }
        assertNull(AppServer.store.account(tia.id).twoFactor)
        assertNull(storage.getEncryptedString("twofa_trusted_device_token"))
        assertNull(model.error.value)
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}

/** The authenticator app's current code. */
internal fun TwoFactor.now() = codeAt(System.currentTimeMillis() / 1000)

/** Turns two-factor on for this user through the endpoints the enrol wizard calls; the authenticator's secret. */
internal fun AppServer.Client.turnOnTwoFactor(): TwoFactor {
    // The setup reply's secret seeds the authenticator, and confirming with its current code turns
    // two-factor on. codeAt takes Unix seconds, hence the division in now().
    val second = TwoFactor(post("auth/twofa/setup/", emptyMap<String, Any>())["secret"] as String)
    post("auth/twofa/confirm/", mapOf("code" to second.now()))
    return second
}
