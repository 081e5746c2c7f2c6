/*
 * Lists four mute durations for one member and reports the one tapped. A tap calls onMute with
 * that MuteDuration value and does nothing else, so closing the sheet is left to the caller.
 * Cancel and the sheet's own dismiss both call onDismiss.
 */
package live.vync.features.messaging.components.bottomsheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R
import live.social.features.messaging.models.MuteDuration
import live.vync.core.theme.AppTypography

/** Picks how long to mute [memberName]; [onMute] gets the server's duration value. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MuteMemberBottomSheet(
    memberName: String,
    onMute: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            // The title is the mute label, one space, then memberName as given.
            Text(
                text = stringResource(R.string.chat_rules_mute) + " " + memberName,
                style = AppTypography.titleMedium,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
            )
            // The list order sets the row order from shortest to FOREVER. Each row passes its
            // MuteDuration value, not the label text.
            listOf(
                MuteDuration.ONE_HOUR to R.string.mute_duration_one_hour,
                MuteDuration.ONE_DAY to R.string.mute_duration_one_day,
                MuteDuration.SEVEN_DAYS to R.string.mute_duration_seven_days,
                MuteDuration.FOREVER to R.string.mute_duration_forever,
            ).forEach { (duration, label) ->
                Text(
                    text = stringResource(label),
                    style = AppTypography.bodyLarge,
                    modifier = Modifier.fillMaxWidth().clickable { onMute(duration) }.padding(horizontal = 20.dp, vertical = 14.dp),
                )
            }
            TextButton(onClick = onDismiss, modifier = Modifier.padding(horizontal = 12.dp)) {
                Text(stringResource(R.string.common_cancel))
            }
        }
    }
}
