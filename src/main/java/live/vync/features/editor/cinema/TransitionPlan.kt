package live.vync.features.editor.cinema

/**
 * Track and window entries are typed as Any, so callers must cast them.
 */
data class TransitionPlan(
    val requiresComposition: Boolean,
    val trackA: List<Any>,
    val trackB: List<Any>,
    val entryWindows: Map<Any, Any>,
    val exitWindows: Map<Any, Any>,
    val totalDurationUs: Long,
)
