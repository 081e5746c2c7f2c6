/*
 * Draws the participant at index as a person row: tapping the row passes that participant to
 * onSelect, and the action slot gets RoomPeopleRowButton with onAction.
 */
package live.vync.features.cylara.components.molecules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import live.vync.features.cylara.models.AudioParticipantInfo

@Composable
fun LazyItemScope.ParticipantItem(
    index: Int,
    participants: List<AudioParticipantInfo>,
    localIdentity: String,
    canManage: Boolean,
    onSelect: (AudioParticipantInfo) -> Unit,
    onAction: (AudioParticipantInfo) -> Unit,
) {
    val p = participants[index]
    // Compares identities only; the result is passed both to the row and to its button.
    val isSelf = p.identity == localIdentity
    InvokePersonRowLambda(
        participant = p,
        isSelf = isSelf,
        onClick = { onSelect(p) },
        actionContent = {
            RoomPeopleRowButton(
                canManage = canManage,
                isSelf = isSelf,
                participant = p,
                onAction = onAction,
            )
        },
    )
}
