/*
 * Registers three notification channels (general, messages and social) and keeps a single messages
 * channel. The stored message_sound key picks a SoundChoice, which supplies the messages channel's
 * id and sound. Channels of every other choice and the legacy vync_messages channel are then
 * deleted. Android fixes a channel's sound once it is created, so a sound change takes effect
 * through a different channel id.
 */
package live.vync.features.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.provider.Settings

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import live.social.R

/**
 * Manages Android notification channels: general, messages and social.
 *
 * The messages channel id and sound follow the message sound choice stored in SharedPreferences.
 * Channels of the other sound choices and the legacy `vync_messages` channel are deleted.
 */
@Singleton
class NotificationChannelManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Holds the message_sound key that createChannels reads.
     */
    val preferences =
        context.getSharedPreferences("vync_notification_sound", Context.MODE_PRIVATE)

    /**
     * Calling this again after message_sound changes registers the newly chosen messages channel
     * and deletes the one for the previous choice.
     */
    fun createChannels() {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // General notifications
        val generalChannel = NotificationChannel(
            "vync_general",
            "General",
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = "General notifications from Vync"
            enableVibration(true)
            setShowBadge(true)
        }

        // Messages / direct messages — custom sound
        val savedChoiceKey = preferences.getString("message_sound", null)
        // A missing or unknown key resolves to SoundChoice.Vync, so a messages channel is always
        // built.
        val chosen = NotificationSoundLookup.fromKey(savedChoiceKey)
        val messageChannel = NotificationChannel(
            chosen.channelId(),
            "Messages",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "Chat messages and direct messages"
            enableVibration(true)
            setShowBadge(true)
            // Vync plays the bundled raw resource, and Device plays the system default
            // notification sound; both use notification sonification attributes.
            when (chosen) {
                SoundChoice.Vync   -> setSound(
                    defaultSoundUri(),
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                )
                SoundChoice.Device -> setSound(
                    Settings.System.DEFAULT_NOTIFICATION_URI,
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                )
            }
        }

        // Social (likes, comments, follows)
        val socialChannel = NotificationChannel(
            "vync_social",
            "Social",
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = "Likes, comments, follows, and other social interactions"
            enableVibration(true)
            setShowBadge(true)
        }

        // Later deletions each run inside runCatching, so one failed delete does not stop the
        // rest.
        nm.createNotificationChannels(listOf(generalChannel, messageChannel, socialChannel))

        // Delete channels from sound choices that are no longer active.
        SoundChoice.entries
            .filter { it != chosen }
            .forEach { stale ->
                runCatching { nm.deleteNotificationChannel(stale.channelId()) }
            }

        // Delete the legacy messages channel.
        runCatching { nm.deleteNotificationChannel("vync_messages") }
    }

    fun defaultSoundUri(): android.net.Uri {
        // Builds an android.resource URI from the package name and the raw resource id of the
        // bundled sound.
        return android.net.Uri.parse("android.resource://${context.packageName}/${R.raw.vync}")
    }
}
