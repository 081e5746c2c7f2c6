/*
 * Builds a no-argument callback bound to one segment. It either clears that segment's reframe and
 * records the change against a before-snapshot, or selects the segment. The constructor's argument
 * order picks which.
 */
package live.vync.features.editor

import audio.AudioRouteUtils
import live.vync.features.cylara.components.molecules.MoleculeHelpers

/**
 * Segment callbacks: kind 0 resets the segment's reframe so the scene is seen at
 * original framing and records the edit; kind 1 passes the segment id to
 * [VideoEditorViewModel.selectSegment].
 */
class ResetSegmentAction private constructor(
    val kind: Int,
    val viewModel: VideoEditorViewModel,
    val segment: VideoSegment?,
) : () -> Unit {
    /**
     * Segment-first order builds the reset action, and a null segment makes that action do
     * nothing.
     */
    constructor(segment: VideoSegment?, viewModel: VideoEditorViewModel) : this(0, viewModel, segment)

    constructor(viewModel: VideoEditorViewModel, segment: VideoSegment) : this(1, viewModel, segment)

    override fun invoke() {
        when (kind) {
            0 -> {
                val segmentId = segment?.id ?: return
                val uiState = viewModel.uiState
                // The snapshot is taken before the update so the recorded edit holds the prior
                // state.
                val previous = AudioRouteUtils.snapshotOf(uiState.value)
                // The list is rebuilt from the latest value and retried until compareAndSet wins,
                // so concurrent state writes are not lost.
                do {
                    val current = uiState.value
                    val segments = current.segments.map {
                        if (it.id == segmentId) it.copy(reframe = null) else it
                    }
                } while (!uiState.compareAndSet(current, current.copy(segments = segments)))
                viewModel.hasEdits = true
                val history = viewModel.editHistory
                MoleculeHelpers.recordEdit(uiState.value, history, previous, viewModel)
            }
            else -> viewModel.selectSegment(segment!!.id)
        }
    }
}
