/*
 * Starts an export through PrivacyExportViewModel and waits for its state to report completed and
 * polling stopped. It then fetches the download URL as the same account and checks the returned
 * data.
 */
package live.vync.features.settings

import androidx.lifecycle.ViewModelStore
import live.vync.core.AppServer
import live.vync.core.waitUntil
import live.vync.features.settings.viewmodel.PrivacyExportViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Exporting one's data on the server replacement: the job it starts ends with a link to the account's data. */
@RunWith(RobolectricTestRunner::class)
class DataExportTest {
    /**
     * Putting the view model in a ViewModelStore lets tearDown clear it, which cancels its
     * viewModelScope and any polling still running.
     */
    private val models = ViewModelStore()

    @After fun tearDown() = models.clear()

    @Test
    fun anExportJobEndsWithALinkToTheAccountsData() {
        val ann = AppServer.register("ann.x@example.com", "Ann Exley")
        AppServer.signIn("ann.x@example.com")
        val model = PrivacyExportViewModel(AppServer.app.settingsRepositoryProvider.get()).also { models.put("export", it) }
        model.createExportJob()
        waitUntil { model.uiState.value.status == "completed" }
        assertEquals(false, model.uiState.value.isPolling)

        // The download URL is absolute; stripping AppServer's base URL leaves the path that the
        // client's get expects.
        val data = ann.get(model.uiState.value.downloadUrl!!.removePrefix(AppServer.server.url))
        assertEquals("ann.x@example.com", (data["user"] as Map<*, *>)["email"])
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
