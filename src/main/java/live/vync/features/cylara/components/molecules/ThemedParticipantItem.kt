/*
 * Draws the participant at index as a person row with RoomPeopleMoreButton in its action slot,
 * tinted from the passed colorScheme; unlike ParticipantItem, it takes no separate action
 * callback.
 */
package live.vync.features.cylara.components.molecules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import live.vync.features.cylara.models.AudioParticipantInfo

/** Themed people row using Material3 colorScheme; row and more button share [onSelect]. */
@Composable
fun LazyItemScope.ThemedParticipantItem(
  index: Int,
  participants: List<AudioParticipantInfo>,
  localIdentity: String,
  canManage: Boolean,
  onSelect: (AudioParticipantInfo) -> Unit,
  colorScheme: ColorScheme,
) {
  val p = participants[index]
  // True for the local user, which hides the more button even when canManage is set.
  val isSelf = p.identity == localIdentity
  InvokePersonRowLambda(
    participant = p,
    isSelf = isSelf,
    onClick = { onSelect(p) },
    actionContent = {
      RoomPeopleMoreButton(
        canManage = canManage,
        isSelf = isSelf,
        participant = p,
        onMoreClick = onSelect,
        colorScheme = colorScheme,
      )
    },
  )
}
