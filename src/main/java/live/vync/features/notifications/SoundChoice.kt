package live.vync.features.notifications

/**
 * Sound of message notifications: the app's bundled sound or the device's default. [key] is what
 * the "message_sound" preference stores; each choice has its own channel, since Android keeps a
 * channel's sound once the channel exists.
 */
enum class SoundChoice(val key: String) {
    Vync("vync"),
    Device("device");

    fun channelId(): String = "vync_messages_$key"
}
