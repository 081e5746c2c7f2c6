package live.vync.features.settings

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import live.vync.core.account.AccountRosterStore
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.network.testRetrofit
import live.vync.core.storage.StorageManager
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.notifications.NotificationChannelManager
import live.vync.features.notifications.api.NotificationsApi
import live.vync.features.notifications.repository.NotificationsRepository
import live.vync.features.notifications.service.NotificationSyncService
import live.vync.features.settings.viewmodel.NotificationPreferenceViewModel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Notification preferences: one toggle sends the whole merged set; the message sound picks its channel. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class NotificationPreferencesTest {
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    private lateinit var model: NotificationPreferenceViewModel
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    private fun await(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        val retrofit = testRetrofit()
        val repository = NotificationsRepository(
            retrofit.create(NotificationsApi::class.java), db.notificationDao(),
            OwnerScope(AccountRosterStore(StorageManager(context))), NotificationSyncService(),
        )
        server.enqueue(json("""{"push_notifications_enabled":true,"notify_on_like":true,"notify_on_follow":false}"""))
        model = NotificationPreferenceViewModel(repository, NotificationChannelManager(context))
        await { model.preferenceFlow.value != null }
    }

    @After
    fun tearDown() {
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun aToggleSendsTheLoadedSettingsWithTheOneChangeAndShowsTheServersAnswer() {
        server.takeRequest()
        server.enqueue(json("""{"push_notifications_enabled":true,"notify_on_like":false,"notify_on_follow":false}"""))
        model.updateNotifyOnLike(false)
        await { model.preferenceFlow.value?.notifyOnLike == false }

        val patch = server.takeRequest()
        assertEquals("PATCH", patch.method)
        val body = patch.body.readUtf8()
        assertTrue(body, body.contains("\"notify_on_like\":false") && body.contains("\"push_notifications_enabled\":true"))
        assertEquals(false, model.preferenceFlow.value?.notifyOnLike)

        // A refused change leaves what is shown as it was.
        server.enqueue(MockResponse().setResponseCode(500))
        model.updateNotifyOnFollow(true)
        server.takeRequest()
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(false, model.preferenceFlow.value?.notifyOnFollow)
    }

    @Test
    fun theMessageSoundChoiceIsStoredAndOnlyItsChannelIsKept() {
        val manager = context.getSystemService(NotificationManager::class.java)!!
        model.updateMessageSound(context, enabled = false)
        assertFalse(model.messageSoundFlow.value)
        assertEquals("device", model.channelManager.preferences.getString("message_sound", null))
        assertNotNull(manager.getNotificationChannel("vync_messages_device"))
        assertNull(manager.getNotificationChannel("vync_messages_vync"))

        model.updateMessageSound(context, enabled = true)
        assertTrue(model.messageSoundFlow.value)
        assertNotNull(manager.getNotificationChannel("vync_messages_vync"))
        assertNull(manager.getNotificationChannel("vync_messages_device"))
    }
}
