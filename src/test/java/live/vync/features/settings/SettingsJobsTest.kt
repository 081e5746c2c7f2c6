/*
 * Checks two things that need no server reply. DeleteAccountViewModel rejects a blank reason
 * before making any request. searchFaqs matches by tag and by part of a question, and returns
 * nothing for a blank query. The MockWebServer has no dispatcher or queued responses; its
 * requestCount shows whether a call was made.
 */
package live.vync.features.settings

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import live.vync.core.account.AccountRosterStore
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.network.testRetrofit
import live.vync.core.storage.StorageManager
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.settings.api.SettingsApi
import live.vync.features.settings.repository.SettingsRepository
import live.vync.features.settings.screens.searchFaqs
import live.vync.features.settings.viewmodel.DeleteAccountEvent
import live.vync.features.settings.viewmodel.DeleteAccountViewModel
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Delete account's reason check (the deletion itself is DeleteAccountRouteTest's, on the server replacement), and the help search. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class SettingsJobsTest {
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    private lateinit var repository: SettingsRepository
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        // Built with testRetrofit and an OwnerScope over a new AccountRosterStore, not through
        // TestAccounts.
        val retrofit = testRetrofit()
        repository = SettingsRepository(
            retrofit.create(SettingsApi::class.java),
            db.feedDao(),
            OwnerScope(AccountRosterStore(StorageManager(context))),
        )
    }

    @After
    fun tearDown() {
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun deleteAccountWithABlankReasonIsRefusedWithoutARequest() {
        val model = DeleteAccountViewModel(repository)
        // A reason made only of spaces counts as blank.
        model.deleteAccount("pw", "  ")
        assertEquals(DeleteAccountEvent.Error("Please enter a reason"), model.status.value)
        // Zero requests: the reason is checked before the repository is called.
        assertEquals(0, server.requestCount)
    }

    @Test
    fun helpSearchMatchesQuestionsAndTagsAndIgnoresABlankQuery() {
        // A whitespace-only query gives an empty list, not every FAQ.
        assertTrue(searchFaqs(context, "   ").isEmpty())
        // "2FA" finds the two-factor-auth entry.
        assertTrue(searchFaqs(context, "2FA").any { it.id == "two-factor-auth" })
        // Uses the first 12 characters of the localized question, so part of a question is enough
        // and the query follows the app's string resources.
        val byQuestion = searchFaqs(context, context.getString(live.social.R.string.faq_delete_account_q).take(12))
        assertTrue(byQuestion.any { it.id == "delete-account" })
    }
}
