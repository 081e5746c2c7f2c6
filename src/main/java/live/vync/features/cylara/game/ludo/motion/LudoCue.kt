package live.vync.features.cylara.game.ludo.motion

/** One designed motion beat. */
internal data class LudoCue(
    val action: MotionEvent,
    val delay: Double,
    val duration: Double,
)
