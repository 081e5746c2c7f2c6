/*
 * Shows a bottom sheet that explains screen sharing before it starts, with a title, a body, a
 * tappable keys link, a "don't show again" row and a Continue button. The checkbox choice is local
 * remembered state and reaches the caller only through onContinue when Continue is tapped.
 * Dismissing the sheet or tapping the keys link does not report the choice. The text is in string
 * resources and the colours and styles come from the app theme objects.
 */
package live.vync.features.livestream.components.molecules

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.features.home.components.bottomsheets.BottomSheetWrapper
import modifiers.roundedCorners

/**
 * The caller decides what each outcome means: onContinue gets the checkbox value as it is at the
 * moment of the tap, and onKeysClick takes no argument.
 */
@Composable
fun ScreenShareInfoSheet(
    onDismiss: () -> Unit,
    onContinue: (Boolean) -> Unit,
    onKeysClick: () -> Unit,
) {
    // "Don't show again" choice, handed to onContinue.
    val dontShow = remember { mutableStateOf(false) }

    // Dismissing goes only to onDismiss, so a checked box is lost unless Continue was tapped
    // first.
    BottomSheetWrapper(onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = stringResource(R.string.livestream_screen_share_info_title),
                style = AppTypography.currentTypography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface
            )
            Text(
                text = stringResource(R.string.livestream_screen_share_info_body),
                style = AppTypography.currentTypography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // The padding comes after clickable in the chain, so the 12dp vertical padding is
            // inside the tap area and makes the link easier to hit.
            Text(
                text = stringResource(R.string.livestream_screen_share_info_keys),
                style = AppTypography.currentTypography.labelLarge,
                color = AppColors.Secondary,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .roundedCorners(12.dp)
                    .clickable(onClick = onKeysClick)
                    .padding(vertical = 12.dp)
            )
            // The whole row toggles the flag, so tapping the label flips it the same way as
            // tapping the box.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .roundedCorners(12.dp)
                    .clickable { dontShow.value = !dontShow.value }
            ) {
                // The Checkbox handles its own taps and writes the new value directly, so the
                // row's toggle does not run a second time.
                Checkbox(
                    checked = dontShow.value,
                    onCheckedChange = {
                        dontShow.value = it
                    }
                )
                Text(
                    text = stringResource(R.string.livestream_screen_share_info_dont_show),
                    style = AppTypography.currentTypography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            // The background is set before clickable and padding, so the 14dp padding is filled
            // with colour and also counts toward the tap area.
            Text(
                text = stringResource(R.string.livestream_screen_share_info_continue),
                style = AppTypography.currentTypography.labelLarge,
                color = Color.White,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .roundedCorners(24.dp)
                    .background(AppColors.Secondary)
                    .clickable { onContinue(dontShow.value) }
                    .padding(vertical = 14.dp)
            )
        }
    }
}
