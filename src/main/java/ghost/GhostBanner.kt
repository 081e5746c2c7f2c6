package ghost

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import live.social.R

/**
 * Asks a user with observer access how to enter a room: unseen as a ghost, or visibly. Dismissing
 * it leaves the room screen.
 */
@Composable
fun GhostJoinDialog(onJoinAsGhost: () -> Unit, onJoinVisibly: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.cylara_ghost_join_title)) },
        text = { Text(stringResource(R.string.cylara_ghost_join_message)) },
        confirmButton = { TextButton(onClick = onJoinAsGhost) { Text(stringResource(R.string.cylara_ghost_join_ghost)) } },
        dismissButton = { TextButton(onClick = onJoinVisibly) { Text(stringResource(R.string.cylara_ghost_join_visible)) } },
    )
}
