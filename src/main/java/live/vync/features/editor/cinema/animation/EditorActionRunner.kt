package live.vync.features.editor.cinema.animation

import kotlinx.coroutines.flow.update
import live.vync.features.cylara.components.molecules.MoleculeHelpers
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.cinema.CinemaTool
import statemappers.AudioRouteUtils
import camera.output.BattleMappers

class EditorActionRunner(
    val viewModel: VideoEditorViewModel,
    val action: Int
) : () -> Unit {
    override fun invoke() {
        // Each action code selects one editor operation. Several codes share the same call.
        when (action) {
            0 -> viewModel.seekToOverlayStart(0L)
            1 -> {
                val player = viewModel.player ?: return
                val state = viewModel.stateFlow.value
                val selectedId = state.studioOverlayId
                // This only applies when the player exists, is paused, an overlay is selected and
                // segments exist.
                if (selectedId != null && !player.isPlaying && state.segments.isNotEmpty()) {
                    (if (state.isStickerSelected) {
                        state.stickerOverlays.find { it.id == selectedId }?.endMs
                    } else {
                        state.textOverlays.find { it.id == selectedId }?.endMs
                    })?.let { eMs ->
                        val trimTotal = live.vync.features.editor.VideoEditorViewModel.Companion.totalDurationMs(state.segments)
                        // The overlay end is capped at the trimmed total. For example, an end of
                        // 8000ms with a total of 6000ms gives a limit of 6000.
                        val lim = minOf(eMs, trimTotal)
                        val pos = BattleMappers.globalPositionMs(state.segments, state.currentSegmentIndex, state.currentPosition)
                        // If the playhead is at or past that limit, it seeks back first. Toggling
                        // playback then plays from the start instead of the end.
                        if (pos >= lim) {
                            viewModel.seekToOverlayStart(0L)
                        }
                    }
                }
                viewModel.togglePlayback()
            }
            2 -> viewModel.stateFlow.update { it.copy(activeSheet = null) }
            3 -> viewModel.clearFlag()
            4 -> viewModel.clearFlag()
            5 -> {
                // The snapshot must be taken before the change, because it is passed to the
                // session binding as the previous state.
                val old = AudioRouteUtils.snapshotOf(viewModel.stateFlow.value)
                viewModel.setOriginalSoundMuted(!viewModel.stateFlow.value.isOriginalSoundMuted)
                // The state is marked dirty after the change and before binding. Codes 11 and 28
                // follow the same order.
                viewModel.stateDirty = true
                MoleculeHelpers.bindEditorCinemaSession(viewModel.stateFlow.value, viewModel.historyStacks, old, viewModel)
            }
            6 -> viewModel.resetAndRefresh()
            7 -> viewModel.startVoiceoverRecording()
            8 -> viewModel.stopVoiceoverRecording()
            9 -> viewModel.discardVoiceover()
            10 -> viewModel.redo()
            11 -> {
                val old = AudioRouteUtils.snapshotOf(viewModel.stateFlow.value)
                viewModel.stateFlow.update { it.copy(drawStrokes = emptyList()) }
                viewModel.stateDirty = true
                MoleculeHelpers.bindEditorCinemaSession(viewModel.stateFlow.value, viewModel.historyStacks, old, viewModel)
            }
            12 -> viewModel.selectTool(CinemaTool.DRAW)
            13 -> viewModel.rememberSnapshot()
            14 -> viewModel.undo()
            15 -> viewModel.rememberSnapshot()
            16 -> viewModel.undo()
            17 -> viewModel.rememberSnapshot()
            18 -> {
                viewModel.scheduleEffectsApply()
                viewModel.undo()
            }
            19 -> viewModel.setFlag(true)
            20 -> viewModel.undo()
            21 -> viewModel.undo()
            22 -> viewModel.undo()
            23 -> viewModel.rememberSnapshot()
            24 -> viewModel.undo()
            25 -> viewModel.rememberSnapshot()
            26 -> viewModel.undo()
            27 -> viewModel.pausePlayback()
            28 -> {
                val old = AudioRouteUtils.snapshotOf(viewModel.stateFlow.value)
                // The horizontal flip is kept as it is, and only the vertical flip is toggled.
                viewModel.setFlipped(viewModel.stateFlow.value.isFlippedHorizontally, !viewModel.stateFlow.value.isFlippedVertically)
                viewModel.stateDirty = true
                MoleculeHelpers.bindEditorCinemaSession(viewModel.stateFlow.value, viewModel.historyStacks, old, viewModel)
            }
            else -> viewModel.undo()
        }
    }
}
