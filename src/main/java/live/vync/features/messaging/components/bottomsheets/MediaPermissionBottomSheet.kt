/*
 * Radio-choice sheets for room and chat settings. MediaPermissionBottomSheet offers three
 * media-permission values and hands them to OptionBottomSheet. NotificationPreferenceBottomSheet
 * and PostPermissionBottomSheet do the same with their own options. OptionBottomSheet draws one
 * row per option and checks the row whose value equals the selected value. It reports a picked
 * value and leaves closing to the caller, so the sheet stays open until the caller dismisses it or
 * the user presses Cancel.
 */
package live.vync.features.messaging.components.bottomsheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography
import permissions.MediaPermissions

/** Picks who may send media in a room; [onSelectedValueChange] gets the server's value. */
@Composable
fun MediaPermissionBottomSheet(
    selectedValue: String?,
    onSelectedValueChange: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // The list order sets the row order. The first string of each pair is the exact value passed
    // to onSelectedValueChange.
    OptionBottomSheet(
        title = R.string.room_media_permission_title,
        options = listOf(
            "all_members" to R.string.room_media_permission_all_members,
            "moderators" to R.string.room_media_permission_moderators,
            "owner_only" to R.string.room_media_permission_owner_only,
        ),
        selectedValue = MediaPermissions.normalize(selectedValue),
        onSelectedValueChange = onSelectedValueChange,
        onDismiss = onDismiss,
    )
}

/**
 * A sheet of radio rows, one per (value, label) option, with [selectedValue] checked; a tap on a
 * row hands its value on. Cancel closes it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun OptionBottomSheet(
    title: Int,
    options: List<Pair<String, Int>>,
    selectedValue: String?,
    onSelectedValueChange: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            Text(
                text = stringResource(title),
                style = AppTypography.titleMedium,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
            )
            // Each option is destructured into the value to report and the string resource shown
            // for it.
            options.forEach { (value, label) ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onSelectedValueChange(value) }.padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Checked by plain string equality. A null value, or one matching no option,
                    // leaves every row unchecked.
                    RadioButton(selected = value == selectedValue, onClick = { onSelectedValueChange(value) })
                    Text(text = stringResource(label), style = AppTypography.bodyLarge, color = MaterialTheme.colorScheme.onSurface)
                }
            }
            TextButton(onClick = onDismiss, modifier = Modifier.padding(horizontal = 12.dp)) {
                Text(stringResource(R.string.common_cancel))
            }
        }
    }
}
