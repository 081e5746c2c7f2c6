package live.vync.core.components.decor

/**
 * The motion a speaking-decor layer repeats while shown. [peakScale] is the largest scale a
 * pulsing loop reaches, [swing] the largest turn in degrees of a rocking one.
 */
enum class LoopAnimation(val peakScale: Float = 1f, val swing: Float = 0f) {
    None,
    Breathe(peakScale = 1.06f),
    Sway(swing = 8f),
    Twitch(swing = 12f),
    Wave(swing = 14f),
    Twinkle,
    Rise,
    Orbit,
    Flicker(peakScale = 1.12f, swing = 4f),
}
