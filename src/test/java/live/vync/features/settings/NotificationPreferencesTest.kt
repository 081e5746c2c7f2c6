/*
 * Drives NotificationPreferenceViewModel against AppServer, built from the app's own repository
 * and channel-manager providers. Saves are checked by reading the preferences back from the server
 * as the registered user. Each test registers a fresh account with a nanoTime-suffixed email,
 * while the server is started once for the whole class. setUp waits for the preferences to load
 * before any toggle, because a toggle saves the loaded set with one change.
 */
package live.vync.features.settings

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import live.vync.core.AppServer
import live.vync.core.waitUntil
import live.vync.features.settings.viewmodel.NotificationPreferenceViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Notification preferences on the server replacement: one toggle saves the whole merged set; the message sound picks its channel. */
@RunWith(RobolectricTestRunner::class)
class NotificationPreferencesTest {
    private lateinit var model: NotificationPreferenceViewModel
    private lateinit var ann: AppServer.Client
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        // The nanoTime suffix keeps each test's login unique on the class-wide server.
        val email = "ann.np${System.nanoTime()}@example.com"
        ann = AppServer.register(email, "Ann Nash")
        AppServer.signIn(email)
        val app = AppServer.app
        model = NotificationPreferenceViewModel(app.notificationsRepositoryProvider.get(), app.notificationChannelManagerProvider.get())
        // Toggles are made only after the preferences have loaded.
        waitUntil { model.preferenceFlow.value != null }
    }

    @Test
    fun aToggleSavesTheLoadedSettingsWithTheOneChange() {
        assertEquals(true, model.preferenceFlow.value?.notifyOnLike)
        model.updateNotifyOnLike(false)
        waitUntil { model.preferenceFlow.value?.notifyOnLike == false }
        // Read straight from the server, so this checks what was saved, not the model's copy.
        val saved = ann.get("notifications/preferences/")
        assertEquals(false, saved["notify_on_like"])
        // A field no test touched keeps its value, showing that the whole merged set was sent.
        assertEquals(true, saved["push_notifications_enabled"])
    }

    @Test
    fun twoQuickTogglesAreBothSaved() {
        model.updateNotifyOnLike(false)
        model.updateNotifyOnComment(false)
        // Waits only for the second toggle; the assertions then show the first was not overwritten
        // by it.
        waitUntil { model.preferenceFlow.value?.notifyOnComment == false }
        val saved = ann.get("notifications/preferences/")
        assertEquals(false, saved["notify_on_like"])
        assertEquals(false, saved["notify_on_comment"])
    }

    @Test
    fun theMessageSoundChoiceIsStoredAndOnlyItsChannelIsKept() {
        val manager = context.getSystemService(NotificationManager::class.java)!!
        // With enabled = false the device sound is chosen: it is stored as "device", and only the
        // vync_messages_device channel remains.
        model.updateMessageSound(context, enabled = false)
        assertFalse(model.messageSoundFlow.value)
        assertEquals("device", model.channelManager.preferences.getString("message_sound", null))
        assertNotNull(manager.getNotificationChannel("vync_messages_device"))
        assertNull(manager.getNotificationChannel("vync_messages_vync"))

        // Switching back does the reverse swap, so in both cases just one of the two message
        // channels exists.
        model.updateMessageSound(context, enabled = true)
        assertTrue(model.messageSoundFlow.value)
        assertNotNull(manager.getNotificationChannel("vync_messages_vync"))
        assertNull(manager.getNotificationChannel("vync_messages_device"))
    }

    /**
     * The server lives for the whole class; the accounts differ per test.
     */
    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
