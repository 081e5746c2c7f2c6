package live.vync.core.settings

/** A playback quality preset; [value] is the stored height in pixels (0 lets the player choose). */
enum class PlaybackQuality(@JvmField val value: Int) {
    AUTO(0),
    HIGH(1080),
    MEDIUM(720),
    LOW_480(480),
    LOW_360(360),
    LOW_240(240);

    companion object {
        /** The first quality with [value]; an unknown value gives AUTO. */
        fun fromValue(value: Int): PlaybackQuality = entries.firstOrNull { it.value == value } ?: AUTO
    }
}
