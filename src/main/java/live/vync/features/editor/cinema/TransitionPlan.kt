package live.vync.features.editor.cinema

/**
 * The export's transitions: the windows by the index of the clip they lead into (entry) or out of
 * (exit), whether any needs the clips composed, and the output's length.
 */
data class TransitionPlan(
    val requiresComposition: Boolean,
    val trackA: List<Any>,
    val trackB: List<Any>,
    val entryWindows: Map<Int, TransitionWindow>,
    val exitWindows: Map<Int, TransitionWindow>,
    val totalDurationUs: Long,
)
