/*
 * Blocks two users through the feed repository as the signed-in account. It then checks
 * BlockedUsersViewModel's list, and its unblock, against the account's block set in AppServer's
 * store.
 */
package live.vync.features.settings

import kotlinx.coroutines.runBlocking
import live.vync.core.AppServer
import live.vync.core.waitUntil
import live.vync.features.settings.viewmodel.BlockedUsersViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vync.server.blocked

/** Blocking on the server replacement: users blocked through the app are listed, and one unblocked leaves the list. */
@RunWith(RobolectricTestRunner::class)
class BlockedUsersTest {
    @Test
    fun blockedUsersAreListedAndAnUnblockedOneLeavesTheList() {
        AppServer.register("ann.b@example.com", "Ann Bloom")
        val bo = AppServer.register("bo.b@example.com", "Bo Bright")
        val cy = AppServer.register("cy.b@example.com", "Cy Brook")
        AppServer.signIn("ann.b@example.com")
        val feeds = AppServer.app.feedRepositoryProvider.get()
        // runBlocking lets both blocks finish before the view model is created, so its first load
        // already sees them.
        runBlocking { feeds.blockUser(bo.id); feeds.blockUser(cy.id) }

        val model = BlockedUsersViewModel(AppServer.app.settingsRepositoryProvider.get(), feeds)
        // Also requiring isLoading to be false keeps the wait from passing on a list that is still
        // loading.
        waitUntil { model.blockedUsers.value.size == 2 && !model.isLoading.value }
        assertEquals(setOf(bo.id, cy.id), model.blockedUsers.value.map { it.id }.toSet())

        model.unblockUser(bo.id)
        waitUntil { model.blockedUsers.value.map { it.id } == listOf(cy.id) }
        // Checks the server side too: only cy remains in the block set kept for ann's account id.
        assertEquals(setOf(cy.id), AppServer.store.blocked(AppServer.store.accountByLogin("ann.b@example.com")!!.id))
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
