/*
 * Maps an integer action code to one call, or a short sequence of calls, on VideoEditorViewModel,
 * so one class can serve many no-argument UI callbacks. Snapshot codes pair with commit codes so
 * that an edit made between them becomes one undo step. Codes with no branch, such as 2, 6 and 19,
 * fall to else and commit any pending edit.
 */
package live.vync.features.editor.cinema.animation

import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.cinema.CinemaTool
import camera.output.BattleMappers

class EditorActionRunner(
    val viewModel: VideoEditorViewModel,
    val action: Int
) : () -> Unit {
    override fun invoke() {
        // Each action code selects one editor operation. Several codes share the same call: the
        // gesture codes remember the state at the start (13, 15 ...) and commit it as one undo
        // step at the end (14, 16 ...).
        when (action) {
            0 -> viewModel.seekToOverlayStart(0L)
            // This branch toggles play. If an overlay is selected, playback is paused and the
            // playhead has reached that overlay's end, it first calls seekToOverlayStart, so play
            // does not resume past the end.
            1 -> {
                val player = viewModel.exoPlayer ?: return
                val state = viewModel.state.value
                val selectedId = state.studioOverlayId
                if (selectedId != null && !player.isPlaying && state.segments.isNotEmpty()) {
                    (if (state.studioOverlayIsSticker) {
                        state.stickerOverlays.find { it.id == selectedId }?.endMs
                    } else {
                        state.textOverlays.find { it.id == selectedId }?.endMs
                    })?.let { eMs ->
                        val trimTotal = live.vync.features.editor.VideoEditorViewModel.Companion.totalDurationMs(state.segments)
                        // lim is the earlier of the overlay end and the trimmed total. With endMs
                        // 8000 and a total of 6000, any position from 6000 on triggers the seek.
                        val lim = minOf(eMs, trimTotal)
                        val pos = BattleMappers.timelinePositionMs(state.segments, state.currentSegmentIndex, state.currentPosition)
                        if (pos >= lim) {
                            viewModel.seekToOverlayStart(0L)
                        }
                    }
                }
                // This runs whenever a player exists, after the optional seek.
                viewModel.togglePlayback()
            }
            3 -> viewModel.clearAnimationTarget()
            4 -> viewModel.clearAnimationTarget()
            5 -> {
                // The snapshot is taken before the change, so the toggle is one undo step. Code 28
                // does the same.
                viewModel.rememberSnapshot()
                viewModel.setMuted(!viewModel.state.value.isOriginalSoundMuted)
                viewModel.commitPendingEdit()
            }
            7 -> viewModel.startVoiceoverRecording()
            8 -> viewModel.stopVoiceoverRecording()
            9 -> viewModel.discardVoiceover()
            10 -> viewModel.undo()
            11 -> {
                // This clears every drawing stroke through editTextStep, the same call
                // EditorValueAction uses for its aspect-ratio change.
                viewModel.editTextStep { it.copy(drawingStrokes = emptyList()) }
            }
            // Done in draw mode: choosing the open tool again closes it.
            12 -> viewModel.setActiveTool(CinemaTool.DRAW)
            13 -> viewModel.rememberSnapshot()
            14 -> viewModel.commitPendingEdit()
            15 -> viewModel.rememberSnapshot()
            16 -> viewModel.commitPendingEdit()
            17 -> viewModel.rememberSnapshot()
            18 -> {
                viewModel.scheduleEffectsApply()
                viewModel.commitPendingEdit()
            }
            20 -> viewModel.commitPendingEdit()
            21 -> viewModel.commitPendingEdit()
            22 -> viewModel.commitPendingEdit()
            23 -> viewModel.rememberSnapshot()
            24 -> viewModel.commitPendingEdit()
            25 -> viewModel.rememberSnapshot()
            26 -> viewModel.commitPendingEdit()
            27 -> viewModel.pausePlayback()
            28 -> {
                viewModel.rememberSnapshot()
                // Only the vertical flag is inverted; the horizontal one is passed back unchanged.
                viewModel.setFlip(viewModel.state.value.isFlippedHorizontally, !viewModel.state.value.isFlippedVertically)
                viewModel.commitPendingEdit()
            }
            else -> viewModel.commitPendingEdit()
        }
    }
}
