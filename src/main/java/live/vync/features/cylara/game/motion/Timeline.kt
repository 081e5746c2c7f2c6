package live.vync.features.cylara.game.motion

/** The cues the runner schedules together; each waits for its own delay. */
data class Timeline(val cues: List<Cue>)
