/*
 * Tests the verification request flow two ways against the AppServer, which is started once for
 * the class. The first test goes through MainActivity's own screens at a fixed 411 by 891 dp size.
 * The second uses VerificationViewModel on its own. The UI test waits on the server's status
 * endpoint to know the document upload landed before it submits.
 */
package live.vync.features.verification

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import live.social.MainActivity
import live.vync.core.AppServer
import live.vync.core.answerPicker
import live.vync.core.openSettingsRow
import live.vync.core.waitUntil
import live.vync.features.verification.viewmodel.VerificationViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Applying for a badge on the server replacement: from the app's start, Settings' Verification applies for the chosen
 * type with its document, and the status then shows it in review; the types of a category, and another type dropping
 * the request made for the first.
 */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class VerificationApplyTest {
    /**
     * An empty rule: it finds the content of the activity that ActivityScenario launches instead
     * of setting its own.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Polls up to 30 s for any node with this exact text. Counting matches avoids the error a
     * single lookup throws when there are none or several.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun settingsVerificationAppliesWithADocumentAndTheStatusShowsItInReview() {
        val ann = AppServer.register("ann.va@example.com", "Ann Vale")
        AppServer.signIn("ann.va@example.com")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.openSettingsRow("Verification")

            waitFor("Apply for verification")
            compose.onNodeWithText("Apply for verification").performClick()
            waitFor("Individual")
            compose.onNodeWithText("Individual").performClick()
            waitFor("Creator")
            compose.onNodeWithText("Creator").performClick()

            // The form is ready once any editable field exists; the first one is taken to be the
            // name field.
            compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("Ann Vale")
            // performScrollTo comes first in case the button lies below the visible part of the
            // form.
            compose.onNodeWithTag("verification_pick_government_id").performScrollTo().performClick()
            // The document picker answers with a scan of the ID.
            val scan = Uri.parse("content://documents/scan")
            // Registers ScanProvider under the Uri's authority so its name and type queries
            // answer. The shadow resolver is given the bytes to return when the Uri is opened.
            Robolectric.setupContentProvider(ScanProvider::class.java, "documents")
            shadowOf(ApplicationProvider.getApplicationContext<Context>().contentResolver).registerInputStream(scan, "%PDF-1.4 id".byteInputStream())
            scenario.answerPicker(scan)
            // The upload counts as done when the server's current request has one document. JSON
            // numbers from the client come back as Long, hence 1L. The looper is idled on each
            // poll so work posted to the main thread keeps moving.
            compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idle()
                ann.get("verification/requests/status/")["current_request"].let { it is Map<*, *> && it["document_count"] == 1L }
            }
            compose.onNodeWithText("Submit").performScrollTo().performClick()
            waitFor("In review")
        }
    }

    @Test
    fun aCategoryListsItsTypesAndAnotherTypeDropsTheRequest() {
        AppServer.register("ann.v@example.com", "Ann Vale")
        AppServer.signIn("ann.v@example.com")
        val vm = VerificationViewModel(AppServer.app.verificationRepositoryProvider.get())
        vm.loadTypes()
        // loadTypes loads in the background, so the test waits until some types are in.
        waitUntil { vm.uiState.value.types.isNotEmpty() }

        vm.selectCategory("individual")
        // The individual category shows exactly these two types, in this order.
        assertEquals(listOf("Creator", "Public figure"), vm.uiState.value.visibleTypes.map { it.name })
        val (creator, publicFigure) = vm.uiState.value.visibleTypes
        vm.selectType(creator)
        val id = runBlocking { vm.createRequest("Ann Vale", "", "GB", "", "") }
        assertEquals(id, vm.uiState.value.requestId)

        // An equal copy counts as the same type and keeps the request; only a different type
        // clears it.
        vm.selectType(creator.copy())
        assertEquals(id, vm.uiState.value.requestId)
        vm.selectType(publicFigure)
        assertNull(vm.uiState.value.requestId)
    }

    /** The document picker's source: one scan, named "id.pdf". */
    class ScanProvider : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "application/pdf"
        /**
         * Every query gets one row with the display name, whatever the Uri or projection. Writes
         * change nothing.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("id.pdf")) }
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
