/*
 * Checks NotificationChannelManager.createChannels against Robolectric's NotificationManager. It
 * checks that exactly one messages channel exists, named after the stored sound choice, that its
 * sound matches that choice, and that an old messages channel is deleted. The test runs
 * createChannels twice, changing the message_sound preference in between, to see the channel swap.
 */
package live.vync.features.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Notification channels: one messages channel for the chosen sound, the stale ones removed. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class NotificationChannelsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val nm = context.getSystemService(NotificationManager::class.java)!!

    @Test
    fun messagesChannelFollowsTheSoundChoiceAndStaleChannelsGo() {
        // Plants a channel under the old id to show that createChannels deletes it.
        nm.createNotificationChannel(NotificationChannel("vync_messages", "Old", NotificationManager.IMPORTANCE_HIGH))
        val manager = NotificationChannelManager(context)

        manager.createChannels()
        // A fresh install gets the bundled sound.
        assertEquals(
            listOf("vync_general", "vync_messages_vync", "vync_social"),
            nm.notificationChannels.map { it.id }.sorted(),
        )
        // The bundled-sound channel must carry the manager's default sound URI.
        assertEquals(manager.defaultSoundUri(), nm.getNotificationChannel("vync_messages_vync").sound)

        // commit writes synchronously, so the next createChannels reads the new choice.
        manager.preferences.edit().putString("message_sound", "device").commit()
        manager.createChannels()
        // Switching to the device sound deletes the channel for the previous choice instead of
        // leaving two messages channels.
        assertNull(nm.getNotificationChannel("vync_messages_vync"))
        assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, nm.getNotificationChannel("vync_messages_device").sound)
    }
}
