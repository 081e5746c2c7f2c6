package live.vync.features.notifications

/**
 * Pure sound-key → SoundChoice conversion. No Android dependencies.
 *
 * Falls back to the default sound when a stored key is unknown.
 */
object NotificationSoundLookup {
    /**
     * Keys compare with ==, so the first entry with an equal key wins.
     */
    fun fromKey(key: String?): SoundChoice =
        SoundChoice.entries.firstOrNull { it.key == key } ?: SoundChoice.Vync
}
