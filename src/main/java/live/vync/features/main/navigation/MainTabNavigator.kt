package live.vync.features.main.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import live.social.R
import live.vync.core.theme.AppColors

// Empty full-screen surface in the theme's background colour
private val PlaceholderTab: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    )
}

/**
 * Holds no visibility state: it stays shown until the caller stops composing it. onAccept gets
 * roomId back, so the caller needn't keep it.
 */
@Composable
private fun SpeakerInviteDialog(
    roomTitle: String,
    roomId: String,
    onAccept: (String) -> Unit,
    onDecline: () -> Unit
) {
    // Back press or a tap outside calls onDecline, so any close without accepting counts as a
    // decline. The container colour is fixed, not taken from the theme.
    AlertDialog(
        onDismissRequest = onDecline,
        title = { Text(stringResource(R.string.speaker_invite_title)) },
        text = { Text(roomTitle) },
        confirmButton = {
            TextButton(onClick = { onAccept(roomId) }) {
                Text(stringResource(R.string.speaker_invite_accept), color = AppColors.SurfaceVariant)
            }
        },
        dismissButton = {
            TextButton(onClick = onDecline) {
                Text(stringResource(R.string.speaker_invite_decline), color = Color.Gray)
            }
        },
        containerColor = Color(0xFF1F2937)
    )
}
