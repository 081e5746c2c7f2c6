package live.vync.features.notifications

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.notifications.api.NotificationsApi
import live.vync.features.notifications.inapp.InAppNotificationManager
import live.vync.features.notifications.repository.NotificationsRepository
import live.vync.features.notifications.service.NotificationSyncService
import live.vync.features.notifications.sse.NotificationSseClient
import live.vync.features.notifications.viewmodel.NotificationsSuccessState
import live.vync.features.notifications.viewmodel.NotificationsViewModel
import live.vync.features.notifications.viewmodel.UnreadCountSuccess
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The notifications list: pages from the server, the unread count, a filter chip and mark-all. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class NotificationsListTest {
    private val server = MockWebServer()
    private val scope = CoroutineScope(SupervisorJob())
    private val models = ViewModelStore()
    private lateinit var db: VyncDatabase
    private val verbsAsked = java.util.Collections.synchronizedList(mutableListOf<String?>())
    private var unread = 1

    private fun item(id: String, verb: String, readAt: String?) =
        """{"id":"$id","recipient":{"id":"u1","username":"ann"},"actor":{"id":"a-$id","username":"bo"},"verb":"$verb",
        "level":"info","read_at":${readAt?.let { "\"$it\"" } ?: "null"},"created_at":"2026-01-01T00:00:00Z",
        "updated_at":"2026-01-01T00:00:00Z","message":"Bo $verb"}"""

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                val body = when {
                    url.encodedPath.endsWith("/notifications/notifications/") -> {
                        val verb = url.queryParameter("verb")
                        verbsAsked += verb
                        val all = listOf(item("n1", "followed_you", null), item("n2", "liked_your_post", "2026-01-01T01:00:00Z"))
                        val shown = if (verb == null) all else all.filter { json -> verb.split(",").any { json.contains("\"verb\":\"$it\"") } }
                        """{"count":${shown.size},"next":null,"results":[${shown.joinToString(",")}]}"""
                    }
                    url.encodedPath.endsWith("/unread-count/") -> """{"unread_count":$unread}"""
                    url.encodedPath.endsWith("/mark_all_as_read/") -> { unread = 0; """{"status":"ok"}""" }
                    url.encodedPath.endsWith("/notifications/sse/") -> return MockResponse()
                        .setHeader("Content-Type", "text/event-stream")
                        // After the first page has loaded, so the event is prepended to it.
                        .setHeadersDelay(500, java.util.concurrent.TimeUnit.MILLISECONDS)
                        .setBody("event: new_notification\ndata: ${item("n3", "liked_your_post", null).replace("\n", "")}\n\n")
                    else -> return MockResponse().setResponseCode(404)
                }
                return MockResponse().setHeader("Content-Type", "application/json").setBody(body.replace("\n", ""))
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        // The banner state is process-wide: a banner left up would cover the next test's screens.
        InAppNotificationManager().currentNotification.value = null
        scope.cancel()
        // The view model's own scope reads the database: it ends before the database closes.
        models.clear()
        if (::db.isInitialized) db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun viewModel(token: String? = null): NotificationsViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        val accounts = TestAccounts(db, scope)
        val sync = NotificationSyncService()
        return NotificationsViewModel(
            context,
            NotificationsRepository(accounts.retrofit.create(NotificationsApi::class.java), db.notificationDao(), accounts.ownerScope, sync),
            accounts.profiles(),
            // Without a token the live stream reports an error and makes no request.
            NotificationSseClient(OkHttpClient(), { token }, scope),
            scope,
            sync,
            InAppNotificationManager(),
        ).also { models.put("notifications", it) }
    }

    private fun await(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun NotificationsViewModel.ids() =
        (notificationsState.value as? NotificationsSuccessState)?.notifications?.map { it.id }

    @Test
    fun listLoadsWithUnreadCountAndAFilterChipNarrowsIt() {
        val model = viewModel()
        await { model.ids() == listOf("n1", "n2") && model.unreadCountState.value is UnreadCountSuccess }
        assertEquals(listOf("n1", "n2"), model.ids())
        // Unread follows read_at, not the server's flag.
        assertEquals(listOf(true, false), (model.notificationsState.value as NotificationsSuccessState).notifications.map { it.unread })
        assertEquals(UnreadCountSuccess(1), model.unreadCountState.value)

        model.applyFilter(NotificationItem.FOLLOW)
        model.loadNotifications(refresh = true)
        await { model.ids() == listOf("n1") }
        assertEquals(listOf("n1"), model.ids())
        assertEquals("followed_you,started_following_you,follow_request", verbsAsked.last())
    }

    @Test
    fun markAllClearsTheBadgeAtOnce() {
        val model = viewModel()
        await { model.unreadCountState.value == UnreadCountSuccess(1) }
        model.startMarkAll(null)
        assertEquals(UnreadCountSuccess(0), model.unreadCountState.value)
        // The server is told too, so a later count agrees.
        await { unread == 0 }
        assertEquals(0, unread)
    }

    @Test
    fun aStreamedNotificationShowsTheBannerAndJoinsTheList() {
        val banners = InAppNotificationManager()
        banners.currentNotification.value = null
        val model = viewModel(token = "tok")
        await { model.ids()?.firstOrNull() == "n3" && banners.currentNotification.value != null }
        assertEquals("n3", model.ids()?.first())
        val banner = banners.currentNotification.value!!
        assertEquals("bo", banner.title)
        assertEquals("liked_your_post", banner.notificationType)
    }
}
