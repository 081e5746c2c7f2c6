/*
 * Builds the account chain and its repositories over one database for view-model tests. Storage,
 * roster, owner scope, session store and registrar are made once per TestAccounts and shared by
 * every repository its factory methods return. Each factory call builds a new repository on those
 * shared parts. REST goes through testRetrofit and GraphQL through one monolith Apollo client.
 * waitUntil, defined beside it, drives the main looper until a condition holds.
 */
package live.vync.core

import android.content.Context
import android.os.Looper
import live.social.features.auth.api.AuthApi
import live.social.features.auth.api.TwoFactorApi
import androidx.test.core.app.ApplicationProvider
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import live.vync.core.account.AccountRegistrar
import live.vync.core.account.AccountRosterStore
import live.vync.core.account.AccountSessionStore
import live.vync.core.account.RemovedAccountPurger
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.di.ApolloModule
import live.vync.core.network.testRetrofit
import live.vync.core.session.UserSessionService
import live.vync.core.storage.RevealSeenStore
import live.vync.core.storage.StorageManager
import live.vync.core.utils.DeviceInfoProvider
import live.vync.features.auth.repository.AuthRepository
import live.vync.features.home.api.FeedApi
import live.vync.features.home.repository.FeedRepository
import live.vync.features.messaging.api.MessagingApi
import live.vync.features.messaging.repository.MessagingRepository
import live.vync.features.messaging.service.ConversationReadService
import live.vync.features.notifications.chat.ChatNotificationStore
import live.vync.features.profile.api.ProfileApi
import live.vync.features.profile.repository.ProfileRepository
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * The account chain and the repositories on it, built as the app's modules build them, for the tests of the view
 * models: storage, roster, owner scope and registrar on [db], REST on [testRetrofit], GraphQL on the monolith client.
 */
class TestAccounts(val db: VyncDatabase, scope: CoroutineScope = CoroutineScope(Dispatchers.IO)) {
    val context: Context = ApplicationProvider.getApplicationContext()
    val retrofit = testRetrofit()
    val storage = StorageManager(context)
    val roster = AccountRosterStore(storage)
    val ownerScope = OwnerScope(roster)
    val sessions = AccountSessionStore(storage)
    /**
     * The purger reaches the database through a Lazy that hands back db. It is given scope, which
     * is Dispatchers.IO unless the caller passes another.
     */
    val registrar = AccountRegistrar(roster, sessions, RemovedAccountPurger(context, Lazy { db }, roster, scope))
    /**
     * One monolith client is shared by profiles and feeds, while feeds also builds a new discovery
     * client on each call.
     */
    val apollo = ApolloModule.provideMonolithApolloClient(OkHttpClient())
    val profileApi: ProfileApi = retrofit.create(ProfileApi::class.java)

    fun profiles() = ProfileRepository(profileApi, db.userDao(), db.feedDao(), storage, ownerScope, registrar, apollo)

    /**
     * Each call gets a fresh UserSessionService but shares storage, registrar, owner scope, roster
     * and sessions with the other repositories.
     */
    fun auth() = AuthRepository(
        retrofit.create(AuthApi::class.java), storage, db, context, UserSessionService(),
        retrofit.create(TwoFactorApi::class.java), RevealSeenStore(context), DeviceInfoProvider(context),
        registrar, ownerScope, roster, sessions,
    )

    fun feeds() = FeedRepository(
        retrofit.create(FeedApi::class.java), db.feedDao(), ownerScope, profileApi,
        ApolloModule.provideDiscoveryApolloClient(OkHttpClient()), apollo,
    )

    /**
     * Both arguments default to the real API and a fresh read service, so a test can pass its own
     * for either.
     */
    fun messaging(
        api: MessagingApi = retrofit.create(MessagingApi::class.java),
        readService: ConversationReadService = ConversationReadService(),
    ) = MessagingRepository(
        api, db.messageDao(), db.conversationDao(), db.messageDraftDao(), ownerScope, readService, ChatNotificationStore(context),
    )
}

/** Runs the main looper until [condition] holds, for [timeoutMillis] (ten seconds) at the most. */
fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    // Each turn checks the condition, runs everything due on the main looper, then sleeps 20 ms
    // before checking again.
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    // The condition is checked once more after the loop, so one that turns true at the deadline
    // still passes. With a timeout of 0, the looper is never idled and the condition is simply
    // checked twice.
    assertTrue("timed out", condition())
}
