package live.vync.features.settings

import live.vync.core.AppServer
import live.vync.core.waitUntil
import live.vync.features.settings.models.PrivacyField
import live.vync.features.settings.viewmodel.AccountPrivacyViewModel
import live.vync.features.settings.viewmodel.PrivacyLoadedState
import live.vync.features.settings.viewmodel.PrivacyViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Account privacy on the server replacement: a switch is shown at once, saved as one field, and read back so; the
 * consent to the assistant's model is kept on the server and read back by the Privacy screen.
 */
@RunWith(RobolectricTestRunner::class)
class AccountPrivacyTest {
    private fun AccountPrivacyViewModel.shown() = uiStateFlow.value as? PrivacyLoadedState

    private fun viewModel(): AccountPrivacyViewModel {
        val app = AppServer.app
        return AccountPrivacyViewModel(
            app.settingsRepositoryProvider.get(), app.appLockStoreProvider.get(), app.accountRosterStoreProvider.get(),
            app.profileRepositoryProvider.get(), app.applicationScopeProvider.get(),
        )
    }

    @Test
    fun aSwitchIsShownAtOnceAndSavedOnTheServer() {
        val ann = AppServer.register("ann.p@example.com", "Ann Page")
        AppServer.signIn("ann.p@example.com")
        val model = viewModel()
        waitUntil { model.shown() != null }
        assertEquals(true, model.shown()!!.settings.showFollowers)

        model.setFlag(PrivacyField.SHOW_FOLLOWERS, false)
        assertEquals(false, model.shown()!!.settings.showFollowers)
        waitUntil { model.shown()!!.saving.isEmpty() }
        assertEquals(false, ann.get("auth/privacy-settings/me/")["show_followers"])

        // A new screen reads it back from the server.
        val again = viewModel()
        waitUntil { again.shown() != null }
        assertEquals(false, again.shown()!!.settings.showFollowers)
    }

    @Test
    fun theAssistantConsentIsKeptOnTheServerAndReadBack() {
        val bo = AppServer.register("bo.p@example.com", "Bo Page")
        AppServer.signIn("bo.p@example.com")
        val consent = AppServer.app.aiAssistantConsentStoreProvider.get()
        PrivacyViewModel(consent).grantAiConsent()
        waitUntil { bo.get("auth/llm/consent/")["accepted"] == true }

        // Withdrawn elsewhere: the next Privacy screen reads that from the server.
        bo.post("auth/llm/consent/", mapOf("accepted" to false, "consent_version" to "v1", "platform" to "web"))
        PrivacyViewModel(consent)
        waitUntil { !consent.consentFlow.value }
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
