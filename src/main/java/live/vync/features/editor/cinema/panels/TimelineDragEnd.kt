/*
 * Applies a finished timeline gesture to a video segment. The pixel amount gathered during the
 * drag is converted to milliseconds, with these as pixels per second, and the result goes to the
 * view model as a trim or a split. A trim takes a snapshot, trims, refreshes the segment's media
 * item, commits and then seeks to the new edge, in that order. Each branch clears its shared
 * state, so the next gesture starts from zero or null.
 */
package live.vync.features.editor.cinema.panels

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlin.math.roundToLong
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.VideoSegment

/**
 * Release handler for a clip: mode 0 trims the end, mode 1 trims the start,
 * mode 2 splits the clip at the released position.
 */
class TimelineDragEnd private constructor(
    private val mode: Int,
    private val feedback: HapticFeedback,
    private val segment: VideoSegment,
    private val these: Float,
    private val viewModel: VideoEditorViewModel,
    private val state: MutableState<*>,
) : Function0<Unit> {

    /**
     * Builds a trim handler for mode 0 or 1, where state is the pixel accumulator filled during
     * the drag.
     */
    constructor(
        feedback: HapticFeedback,
        segment: VideoSegment,
        these: Float,
        viewModel: VideoEditorViewModel,
        state: MutableFloatState,
        mode: Int,
    ) : this(mode, feedback, segment, these, viewModel, state)

    /**
     * Builds the split handler; state holds the pixel offset of the split point, or null when none
     * is pending.
     */
    constructor(
        these: Float,
        segment: VideoSegment,
        feedback: HapticFeedback,
        viewModel: VideoEditorViewModel,
        state: MutableState<Float?>,
    ) : this(2, feedback, segment, these, viewModel, state)

    override fun invoke() {
        when (mode) {
            0 -> {
                val accumulator = state as MutableFloatState
                if (accumulator.floatValue > 0f) {
                    feedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    // Example: with these at 100 and an accumulator of 50 px, the delta is 500 ms,
                    // so a trimEnd of 8000 becomes 7500.
                    val deltaMs = (accumulator.floatValue / these * 1000f).roundToLong()
                    val newTrimEnd = segment.trimEnd - deltaMs
                    // The snapshot is taken before trimSegment changes the segment.
                    viewModel.rememberSnapshot()
                    viewModel.trimSegment(isStart = false, segmentId = segment.id, trimStart = segment.trimStart, trimEnd = newTrimEnd)
                    viewModel.refreshSegmentMediaItem(segment.id)
                    viewModel.commitPendingEdit()
                    viewModel.seekTo(newTrimEnd)
                }
                // Reset on every release, so a drag that ended at zero or below is discarded.
                accumulator.floatValue = 0f
            }
            1 -> {
                val accumulator = state as MutableFloatState
                if (accumulator.floatValue > 0f) {
                    feedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    // The start moves right by the converted amount: 30 px at these 100 adds 300
                    // ms to trimStart.
                    val newTrimStart = (accumulator.floatValue / these * 1000f).roundToLong() + segment.trimStart
                    viewModel.rememberSnapshot()
                    viewModel.trimSegment(isStart = true, segmentId = segment.id, trimStart = newTrimStart, trimEnd = segment.trimEnd)
                    viewModel.refreshSegmentMediaItem(segment.id)
                    viewModel.commitPendingEdit()
                    viewModel.seekTo(newTrimStart)
                }
                accumulator.floatValue = 0f
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val splitOffset = state as MutableState<Float?>
                val offsetPx = splitOffset.value
                // Cleared before the range check, so an out-of-range offset is not kept for a
                // later release.
                splitOffset.value = null
                if (offsetPx != null) {
                    val splitMs = (offsetPx / these * 1000f).roundToLong() + segment.trimStart
                    // A split on either edge or outside the segment does nothing. Example: with
                    // trimStart 1000, these 100 and an offset of 250 px, splitMs is 3500.
                    if (splitMs > segment.trimStart && splitMs < segment.trimEnd) {
                        feedback.performHapticFeedback(HapticFeedbackType.LongPress)
                        // Both halves get fresh ids, so the original id no longer exists after
                        // the split, and the second half becomes the selection.
                        viewModel.splitSegment(segment.id, splitMs)
                    }
                }
            }
        }
    }
}
