/*
 * Drives ActiveSessionsViewModel directly against AppServer with no UI, checking results both in
 * the view model's state flows and in AppServer's token store. waitUntil polls because loading,
 * revoking and signing out run asynchronously.
 */
package live.vync.features.settings

import live.vync.core.AppServer
import live.vync.core.waitUntil
import live.vync.features.settings.viewmodel.ActiveSessionsViewModel
import live.vync.features.settings.viewmodel.ActiveSessionsViewModel.UiState
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The signed-in sessions on the server replacement: ending another device's session signs it out, and so does signing out all others. */
@RunWith(RobolectricTestRunner::class)
class ActiveSessionsTest {
    /**
     * Null whenever the state is not SessionsSuccess, such as while loading or on error, so the
     * waits compare through ?. instead of throwing.
     */
    private fun ActiveSessionsViewModel.list() = (sessions.value as? UiState.SessionsSuccess)?.sessions

    @Test
    fun endingAnotherSessionSignsItOutAndSigningOutAllOthersLeavesThisOne() {
        // The account's other device: the session its registration signed in.
        val otherDevice = AppServer.register("ann.as@example.com", "Ann Ash")
        AppServer.signIn("ann.as@example.com")
        val model = ActiveSessionsViewModel(AppServer.app.settingsRepositoryProvider.get())
        waitUntil { model.list()?.size == 2 }

        // single throws unless exactly one session is not current, so this relies on the
        // two-session list awaited above.
        model.revokeSession(model.list()!!.single { !it.isCurrent }.id)
        // Also waiting for revokingSessionId to clear shows the revoke finished, not merely that
        // the list shrank.
        waitUntil { model.list()?.size == 1 && model.revokingSessionId.value == null }
        assertEquals(listOf(true), model.list()!!.map { it.isCurrent })
        // A null here shows the server dropped the other device's token.
        assertNull(AppServer.store.accountForToken(otherDevice.token))

        // A fresh client logs in again to make a second other session; password1 is the password
        // register leaves on accounts, as the password test also relies on.
        val third = AppServer.Client().post("auth/login/", mapOf("email" to "ann.as@example.com", "password" to "password1"))["access"] as String
        assertNotNull(AppServer.store.accountForToken(third))
        model.signOutAllOthers()
        waitUntil { model.list()?.size == 1 && AppServer.store.accountForToken(third) == null }
        assertNull(model.actionError.value)
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
