package live.vync.features.cylara.game.motion

/** A single timed occurrence inside a [Timeline]. */
data class Cue(
    val action: GameMotionEffect,
    val delay: Double,
    val duration: Double
)
