package timeline

import live.vync.features.editor.cinema.PlannedClip
import live.vync.features.editor.cinema.TransitionPlan
import live.vync.features.editor.cinema.TransitionType
import live.vync.features.editor.cinema.TransitionWindow
import transitions.TransitionTypes

/**
 * Plans the transitions between the export's clips. A clip's transition plays on its way in: the
 * window lasts 500 ms, or less when either clip is shorter than twice that, as in the transition
 * picker's preview. An overlapping transition (a dissolve or a wipe) plays both clips at once, so
 * it shortens the output by its length and needs the clips composed; a fade does not.
 */
object TransitionTimeline {
    private const val MAX_WINDOW_US = 500_000L

    fun build(clips: List<PlannedClip>): TransitionPlan {
        val entryWindows = HashMap<Int, TransitionWindow>()
        val exitWindows = HashMap<Int, TransitionWindow>()
        var totalUs = 0L
        clips.forEachIndexed { index, clip ->
            totalUs += clip.effectiveDurationUs
            if (index == 0 || clip.transition == TransitionType.NONE) return@forEachIndexed
            val previous = clips[index - 1]
            val durationUs = minOf(MAX_WINDOW_US, previous.effectiveDurationUs / 2, clip.effectiveDurationUs / 2)
            if (durationUs <= 0L) return@forEachIndexed
            val window = TransitionWindow(durationUs, clip.transition)
            entryWindows[index] = window
            exitWindows[index - 1] = window
            if (TransitionTypes.isOverlapping(clip.transition)) totalUs -= durationUs
        }
        val overlapping = entryWindows.filterValues { TransitionTypes.isOverlapping(it.type) }
        return TransitionPlan(
            requiresComposition = overlapping.isNotEmpty(),
            trackA = clips.filterIndexed { index, _ -> index % 2 == 0 },
            trackB = clips.filterIndexed { index, _ -> index % 2 == 1 },
            entryWindows = entryWindows,
            exitWindows = exitWindows,
            totalDurationUs = totalUs,
        )
    }
}
