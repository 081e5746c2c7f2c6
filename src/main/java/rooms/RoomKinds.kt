package rooms

/**
 * Room kinds as the server names them. A discussion room (type "AUDIO_ROOM") may run with cameras
 * on, and then its format is "AUDIO_VIDEO"; it is still a discussion room, not a livestream.
 */
object RoomKinds {
    /** Types of the discussion rooms whose format may be "AUDIO_VIDEO". */
    val audioVideoTypes: Set<String> = setOf("AUDIO_ROOM", "AUDIO", "CYLARA")

    /** Trims, upper-cases and turns dashes and spaces into underscores; null becomes "". */
    fun normalize(value: String?): String =
        value?.trim()?.uppercase()?.replace("-", "_")?.replace(" ", "_") ?: ""
}
