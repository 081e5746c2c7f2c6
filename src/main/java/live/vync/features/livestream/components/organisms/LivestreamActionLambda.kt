/*
 * Dispatches a no-argument callback to one view-model action picked by actionIndex. Several
 * indices share the same toggle or switch, and any index outside 0..12 toggles the microphone.
 * Only index 4 returns data, a snapshot of the current media flags; every other branch returns
 * Unit.
 */
package live.vync.features.livestream.components.organisms

import live.vync.features.livestream.battle.FighterMedia
import live.vync.features.livestream.models.LivestreamMediaState
import live.vync.features.livestream.viewmodel.LivestreamViewModel

/**
 * Livestream control callback; [actionIndex] selects which view-model action runs.
 */
class LivestreamActionLambda(
    val viewModel: LivestreamViewModel,
    val actionIndex: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        when (actionIndex) {
            0 -> viewModel.toggleMicrophone()
            1 -> viewModel.toggleCamera()
            2 -> viewModel.toggleMicrophone()
            3 -> viewModel.switchCamera()
            4 -> {
                val canonicalMediaState: LivestreamMediaState = viewModel.mediaStateFlow.stateFlow.value
                // The snapshot is read from the state flow's value at call time, so it does not
                // follow later changes.
                return FighterMedia(0, canonicalMediaState.isMicrophoneEnabled, canonicalMediaState.isCameraEnabled)
            }
            5 -> viewModel.switchCamera()
            6 -> viewModel.toggleMicrophone()
            7 -> viewModel.toggleCamera()
            8 -> viewModel.onScreenShareStopped()
            9 -> viewModel.toggleCamera()
            10 -> viewModel.toggleMicrophone()
            11 -> viewModel.switchCamera()
            12 -> {
                val mediaState = viewModel.mediaState
                // Flip the mirror flag atomically.
                while (true) {
                    val current = mediaState.value
                    // If another writer replaced the state between the read and the set, the
                    // compare fails and the loop retries with the fresh value.
                    if (mediaState.compareAndSet(current, current.copy(isMirrored = !current.isMirrored))) break
                }
                viewModel.emitRoomState()
            }
            else -> viewModel.toggleMicrophone()
        }
        return Unit
    }
}
