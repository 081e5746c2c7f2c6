/*
 * Drops the participant selection from RESULT back to NONE while the livestream has not ended, so
 * RESULT lasts only for an ended stream.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.vync.features.livestream.state.LivestreamState
import live.vync.features.livestream.state.LivestreamStatus

internal fun ParticipantResetEffect(
    livestreamState: State<LivestreamState>,
    participantSelection: MutableState<ParticipantSelection>,
) {
    // Any other selection is left alone.
    if (participantSelection.value == ParticipantSelection.RESULT &&
        livestreamState.value.status != LivestreamStatus.ENDED
    ) {
        participantSelection.value = ParticipantSelection.NONE
    }
}
