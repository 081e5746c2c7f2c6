/*
 * Shows two-factor backup codes in a two-column grid and lets the user copy them to the clipboard
 * or write them to a Downloads file, with a toast after each action. The composable hands its code
 * list to the two private helpers from its button callbacks. The Done button only invokes
 * onComplete, so leaving the screen is up to the caller.
 */
@file:JvmName("BackupCodesComponents")

package live.vync.core.components

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import live.social.R

/** The two-factor backup codes, two a row, with copy, save and done buttons. */
@Composable
fun BackupCodesDisplay(backupCodes: List<String>, onComplete: () -> Unit, modifier: Modifier = Modifier) {
    // Read once during composition so the click lambdas below can reach the clipboard, the content
    // resolver and the string resources.
    val context = LocalContext.current
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // chunked(2) pairs the codes in order. With an odd count such as 5, the last row holds one
        // code. An empty list draws no rows but still shows the buttons.
        backupCodes.chunked(2).forEach { pair ->
            Row(Modifier.fillMaxWidth()) {
                // Each code takes weight 1 of its row, so a lone last code spans the whole row
                // rather than half of it.
                pair.forEach { code ->
                    Text(code, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = { copyBackupCodes(context, backupCodes) }, modifier = Modifier.weight(1f)) {
                Text(context.getString(R.string.twofa_backup_codes_copy))
            }
            OutlinedButton(onClick = { saveBackupCodes(context, backupCodes) }, modifier = Modifier.weight(1f)) {
                Text(context.getString(R.string.twofa_backup_codes_save))
            }
        }
        Button(onClick = onComplete, modifier = Modifier.fillMaxWidth()) { Text(context.getString(R.string.twofa_backup_codes_done)) }
    }
}

private fun copyBackupCodes(context: Context, codes: List<String>) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The codes are joined with newlines, one per line; the first argument is only the clip's
    // label.
    clipboard.setPrimaryClip(ClipData.newPlainText("backup codes", codes.joinToString("\n")))
    Toast.makeText(context, R.string.twofa_backup_codes_copied_toast, Toast.LENGTH_SHORT).show()
}

/** Writes the codes, one a line, to a text file in Downloads (Android 10 and later). */
private fun saveBackupCodes(context: Context, codes: List<String>) {
    // The && short-circuits: below Q the runCatching block never runs and saved is false, so those
    // devices get the failure toast. On Q and later, a null insert or stream hits !! and throws,
    // and runCatching turns that, like any I/O or security exception, into a failure.
    val saved = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && runCatching {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "backup-codes.txt")
            put(MediaStore.MediaColumns.MIME_TYPE, "text/plain")
        }
        val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)!!
        // use closes the stream even when the write throws. toByteArray encodes the joined text as
        // UTF-8.
        context.contentResolver.openOutputStream(uri)!!.use { it.write(codes.joinToString("\n").toByteArray()) }
    }.isSuccess
    Toast.makeText(context, if (saved) R.string.twofa_backup_codes_saved_toast else R.string.twofa_backup_codes_save_failed_toast, Toast.LENGTH_SHORT).show()
}
