package live.vync.features.cylara.game.ludo.motion

/** A batch's designed motion. */
data class LudoTimeline internal constructor(internal val cues: List<LudoCue>)
