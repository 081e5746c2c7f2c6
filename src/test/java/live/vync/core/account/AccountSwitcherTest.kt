/*
 * Checks AccountSwitcher against a real AccountSessionStore and AccountRosterStore that share one
 * StorageManager, so the tokens a switch swaps are the ones stored there. Setup leaves A's tokens
 * live and B's kept for b. Each test builds a switcher whose adopted-user lambda reports whose
 * session was restored, calls switchTo("b"), and then reads back the live tokens, the teardown
 * count and the active roster id.
 */
package live.vync.core.account

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import live.vync.core.storage.StorageManager
import live.vync.features.messaging.FakeAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSwitcherTest {
    private lateinit var storage: StorageManager
    private lateinit var sessions: AccountSessionStore
    private lateinit var roster: AccountRosterStore
    /**
     * Counts observer calls; a refused switch must leave this at zero.
     */
    private var teardowns = 0

    private val teardown = object : AccountObserver {
        override suspend fun tearDownSessionScopedState() {
            teardowns++
        }
    }

    @Before
    fun signedInAsAWithBStashed() {
        // StorageManager's encrypted strings need the key store, so the fake is installed before
        // the StorageManager is built.
        FakeAndroidKeyStore.install()
        storage = StorageManager(ApplicationProvider.getApplicationContext<Context>())
        sessions = AccountSessionStore(storage)
        roster = AccountRosterStore(storage)
        // B signed in once, then A: B's tokens wait in B's snapshot.
        storage.saveEncryptedString("access_token", "token-b")
        storage.saveEncryptedString("refresh_token", "refresh-b")
        // The tokens written just before are the ones kept for b. The writes that follow replace
        // only the live copy, which the first test expects to read back as token-b.
        assertTrue(sessions.verifySession("b"))
        storage.saveEncryptedString("access_token", "token-a")
        storage.saveEncryptedString("refresh_token", "refresh-a")
        // b starts with lastActiveAt 2; the first test expects the switch to set it to the clock's
        // 500.
        roster.saveRoster(listOf(AccountRecord("a", "a", addedAt = 1, lastActiveAt = 1), AccountRecord("b", "b", addedAt = 2, lastActiveAt = 2)))
        roster.setActiveId("a")
    }

    /**
     * The empty lambdas do nothing here. The third lambda returns the user id the switcher sees
     * after adopting the target's tokens, and the last returns 500, which becomes b's
     * lastActiveAt.
     */
    private fun switcher(adoptedUserId: String?) =
        AccountSwitcher(sessions, roster, teardown, {}, {}, { adoptedUserId }, {}, { 500L })

    @Test
    fun aVerifiedSwitchSwapsTheTokensTearsDownAndMarksTheTargetActive() = runBlocking {
        val result = switcher(adoptedUserId = "b").switchTo("b")

        assertEquals(SwitchSucceeded, result)
        assertEquals("token-b", storage.getEncryptedString("access_token"))
        assertEquals("refresh-b", storage.getEncryptedString("refresh_token"))
        // A's live tokens must have been kept as a's session before b's took their place.
        assertTrue(sessions.hasSession("a"))
        assertEquals(1, teardowns)
        assertEquals("b", roster.loadActiveId())
        assertEquals(500L, roster.loadRoster().single { it.userId == "b" }.lastActiveAt)
    }

    @Test
    fun aSessionThatIsSomeoneElseIsRefusedAndTheOutgoingAccountRestored() = runBlocking {
        // The adopted id "x" is not the requested "b", so the switch must be refused.
        val result = switcher(adoptedUserId = "x").switchTo("b")

        assertTrue(result is SwitchFailed)
        // A's access token is back in storage and no teardown ran.
        assertEquals("token-a", storage.getEncryptedString("access_token"))
        assertEquals(0, teardowns)
        assertEquals("a", roster.loadActiveId())
    }
}
