package live.vync.features.cylara.game.ludo.motion

/** A begin or retire point on the simulated clock. */
internal data class Beat(
    val time: Double,
    val action: MotionEvent,
    val isRetire: Boolean,
)
