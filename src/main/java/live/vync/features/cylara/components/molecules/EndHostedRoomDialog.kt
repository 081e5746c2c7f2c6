package live.vync.features.cylara.components.molecules

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import live.social.R

/**
 * Asks the host to end the room they host before joining another. The Kotlin form of
 * EndHostedRoomDialogKt.java, which calls material3's mangled composables (`AlertDialog-Oix01E0`,
 * `Text-Nvy7gAk`) that Java can't name. A blank or missing title falls back to the untitled body.
 */
@Composable
fun EndHostedRoomDialog(hostedRoomTitle: String?, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.cylara_end)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        title = { Text(stringResource(R.string.cylara_end)) },
        text = {
            Text(
                if (!hostedRoomTitle.isNullOrBlank()) {
                    stringResource(R.string.cylara_switch_end_body, hostedRoomTitle)
                } else {
                    stringResource(R.string.cylara_switch_end_body_untitled)
                }
            )
        },
    )
}
