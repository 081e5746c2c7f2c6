/*
 * Sets the selection to RESULT when enabled and an optimistic result exists; otherwise the
 * selection is left unchanged.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.MutableState

internal fun ParticipantResultEffect(
    isEnabled: Boolean,
    optimisticResult: String?,
    participantSelection: MutableState<ParticipantSelection>,
) {
    if (isEnabled && optimisticResult != null) {
        participantSelection.value = ParticipantSelection.RESULT
    }
}
