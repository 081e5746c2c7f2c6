/*
 * Shows a bottom sheet of live-stream actions, each drawn as a full-width icon and label row by
 * MoreRow. Every row calls onDismiss before its own action, so the sheet is asked to close first.
 * Flip camera and share appear only when their callbacks are non-null, stream info appears only
 * when showStreamInfo is true, and settings is always shown last.
 */
package live.vync.features.livestream.components.molecules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.home.components.bottomsheets.BottomSheetWrapper

/** Bottom sheet for secondary live actions: camera, share, info, settings. */
@Composable
fun LiveMoreSheet(
    showStreamInfo: Boolean,
    onStreamInfo: () -> Unit,
    onOpenSettings: () -> Unit,
    onDismiss: () -> Unit,
    onFlipCamera: (() -> Unit)? = null,
    onShare: (() -> Unit)? = null
) {
    // The same dismiss callback goes to the wrapper and to every row, so closing by gesture and
    // closing by tapping an action use one path.
    BottomSheetWrapper(onDismiss = onDismiss) {
        Column(
            Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null callback leaves the row out entirely.
            if (onFlipCamera != null) {
                MoreRow(R.drawable.ic_camera_rotate, stringResource(R.string.livestream_switch_camera)) {
                    // Dismiss runs before the action, so the action starts after the sheet has
                    // been asked to close.
                    onDismiss()
                    onFlipCamera()
                }
            }
            if (onShare != null) {
                MoreRow(R.drawable.ic_share, stringResource(R.string.livestream_share)) {
                    onDismiss()
                    onShare()
                }
            }
            if (showStreamInfo) {
                MoreRow(R.drawable.ic_info, stringResource(R.string.livestream_stream_info)) {
                    onDismiss()
                    onStreamInfo()
                }
            }
            // Settings has no condition, so the sheet always holds at least this row.
            MoreRow(R.drawable.ic_gear, stringResource(R.string.livestream_settings)) {
                onDismiss()
                onOpenSettings()
            }
        }
    }
}

/**
 * Renders one full-width action row, with the icon and label centered vertically and spaced 16dp
 * apart.
 */
@Composable
private fun MoreRow(iconRes: Int, label: String, onClick: () -> Unit) {
    // The row is made clickable before padding is added, so the touch area includes the 16dp
    // padding.
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = MaterialTheme.colorScheme.onSurface
        )
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurface,
            style = AppTypography.currentTypography().bodyMedium
        )
    }
}
