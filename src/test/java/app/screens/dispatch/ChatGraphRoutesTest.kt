/*
 * Builds a real NavHostController holding the chat graph that MultiActionLambda adds, then
 * navigates it to check the arguments its routes produce. The graph builder takes a
 * ShareOpenReporter, so a full one is wired from an in-memory Room database, a test Retrofit and
 * real account stores. Each test gets fresh instances, which tearDown releases.
 */
package app.screens.dispatch

import android.content.Context
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.social.features.auth.api.AuthApi
import live.social.features.auth.api.TwoFactorApi
import live.vync.core.account.AccountRegistrar
import live.vync.core.account.AccountRosterStore
import live.vync.core.account.AccountSessionStore
import live.vync.core.account.RemovedAccountPurger
import live.vync.core.config.RemoteConfigService
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.network.testRetrofit
import live.vync.core.session.UserSessionService
import live.vync.core.storage.RevealSeenStore
import live.vync.core.storage.StorageManager
import live.vync.core.utils.DeviceInfoProvider
import live.vync.features.auth.repository.AuthRepository
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.messaging.activity.ChatArgs
import live.vync.features.messaging.activity.ChatSettingsOpener
import live.vync.features.rewards.v2.RewardsV2Repository
import live.vync.features.rewards.v2.api.RewardsV2Api
import live.vync.features.rewards.v2.share.ShareOpenReporter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The chat host's routes, as the chat graph (MultiActionLambda branch 6) declares their arguments. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatGraphRoutesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * SupervisorJob keeps one failing child from cancelling the scope's other work. The scope is
     * handed to the purger and to the reporter.
     */
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * An in-memory database for this test. allowMainThreadQueries lets Room run queries on the
     * test thread, which it otherwise rejects.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()

    /**
     * JUnit creates a new instance for each test, so each test cancels its own scope and closes
     * its own database.
     */
    @After
    fun tearDown() {
        scope.cancel()
        db.close()
    }

    /**
     * The conversation id "c1" and current user "me" are fixed. Only the peer's userId and
     * fullName vary, and the rest is null or false.
     */
    private fun chatArgs(userId: String?, fullName: String?) =
        ChatArgs("c1", "me", userId, fullName, null, false, null, null, null, null, null, null)

    private fun shareOpenReporter(): ShareOpenReporter {
        // The fake key store is installed before StorageManager and the account stores are
        // created.
        FakeAndroidKeyStore.install()
        val retrofit = testRetrofit()
        val storage = StorageManager(context)
        val roster = AccountRosterStore(storage)
        val sessions = AccountSessionStore(storage)
        // AuthRepository is built by hand with the same storage, database, roster and session
        // stores. Lazy { db } hands the purger the in-memory database.
        val auth = AuthRepository(
            retrofit.create(AuthApi::class.java), storage, db, context, UserSessionService(),
            retrofit.create(TwoFactorApi::class.java), RevealSeenStore(context), DeviceInfoProvider(context),
            AccountRegistrar(roster, sessions, RemovedAccountPurger(context, Lazy { db }, roster, scope)),
            OwnerScope(roster), roster, sessions,
        )
        return ShareOpenReporter(RewardsV2Repository(retrofit.create(RewardsV2Api::class.java)), RemoteConfigService(), auth, scope)
    }

    /** A controller holding the chat graph, built the way ChatNavigationKt builds it. */
    private fun chatHost(args: ChatArgs): NavHostController {
        val nav = NavHostController(context)
        // Composable destinations need ComposeNavigator registered before the graph is set.
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        val reporter = shareOpenReporter()
        nav.graph = nav.createGraph(startDestination = "chat_root") {
            // The argument 6 picks the branch that adds the chat routes. The lambdas passed for
            // callbacks do nothing in these tests.
            MultiActionLambda(args, {}, nav, { _: Any? -> }, reporter, context, 6).invoke(this)
        }
        return nav
    }

    @Test
    fun chatSettingsOpensWithoutThePeerValuesTheChatDoesNotKnow() {
        // userId is null while fullName is set, to see which of them the settings route carries.
        val args = chatArgs(userId = null, fullName = "Ann Lee")
        val nav = chatHost(args)
        // Invoking the opener is expected to navigate nav to the chat settings destination.
        ChatSettingsOpener(1, nav, args).invoke()
        val entry = nav.currentBackStackEntry!!
        assertTrue(entry.destination.route!!.startsWith("chat_settings/"))
        // conversationId and fullName arrive, while userId and avatarUrl, which are null in args,
        // read back as null.
        val bundle = entry.arguments!!
        assertEquals("c1", bundle.getString("conversationId"))
        assertEquals("Ann Lee", bundle.getString("fullName"))
        assertNull(bundle.getString("userId"))
        assertNull(bundle.getString("avatarUrl"))
    }

    @Test
    fun groupMembersIsAPlainGroupUnlessTheRouteSaysCommunity() {
        val nav = chatHost(chatArgs(null, null))
        // Without the query, community takes its default, false. The second navigation sets it to
        // true from the query string.
        nav.navigate("group_members/g1")
        assertFalse(nav.currentBackStackEntry!!.arguments!!.getBoolean("community"))
        nav.navigate("group_members/g1?community=true")
        assertTrue(nav.currentBackStackEntry!!.arguments!!.getBoolean("community"))
    }
}
