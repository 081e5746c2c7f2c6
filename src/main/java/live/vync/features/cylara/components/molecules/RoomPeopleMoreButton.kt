/*
 * Adds a more-options icon button to a row only when a manager views someone other than
 * themselves; in every other case it draws nothing. Tapping the button passes the participant to
 * onMoreClick, and the icon is tinted from the given colorScheme.
 */
package live.vync.features.cylara.components.molecules

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import live.social.R
import live.vync.features.cylara.models.AudioParticipantInfo

@Composable
fun RowScope.RoomPeopleMoreButton(
    canManage: Boolean,
    isSelf: Boolean,
    participant: AudioParticipantInfo,
    onMoreClick: (AudioParticipantInfo) -> Unit,
    colorScheme: ColorScheme,
) {
    if (canManage && !isSelf) {
        // The label is the formatted string resource with the participant's name as its argument;
        // it goes on the button's semantics with a DropdownList role.
        val moreLabel = stringResource(R.string.cylara_people_more, participant.name)
        IconButton(onClick = { onMoreClick(participant) }, modifier = Modifier.semantics {
            contentDescription = moreLabel
            role = Role.DropdownList
        }) {
            Icon(
                Icons.Default.MoreVert,
                contentDescription = null,
                tint = colorScheme.onSurfaceVariant,
            )
        }
    }
}
