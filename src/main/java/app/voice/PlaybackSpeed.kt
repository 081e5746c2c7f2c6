package app.voice

/** The speeds a voice message plays at, in the order a tap cycles through them. */
enum class PlaybackSpeed(@JvmField val multiplier: Float, val label: String) {
    X1(1f, "1x"),
    X1_5(1.5f, "1.5x"),
    X2(2f, "2x");

    /** The speed after this one; the last wraps round to the first. */
    fun next(): PlaybackSpeed = entries[(ordinal + 1) % entries.size]
}
