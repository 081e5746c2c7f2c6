package live.vync.features.editor.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.social.R

/**
 * The image editor's bottom bar: back, undo and redo (each dimmed and disabled when its history is
 * empty), and save.
 */
@Composable
fun EditorActionBar(
    onBack: () -> Unit,
    onSave: () -> Unit,
    canUndo: Boolean,
    canRedo: Boolean,
    onUndo: () -> Unit,
    onRedo: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBack) {
            Icon(painterResource(R.drawable.ic_close), stringResource(R.string.editor_cancel), tint = Color.White)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onUndo, enabled = canUndo) {
                Icon(painterResource(R.drawable.ic_undo), stringResource(R.string.editor_undo),
                    tint = if (canUndo) Color.White else Color.White.copy(alpha = 0.3f))
            }
            IconButton(onClick = onRedo, enabled = canRedo) {
                Icon(painterResource(R.drawable.ic_redo_alt), stringResource(R.string.editor_redo),
                    tint = if (canRedo) Color.White else Color.White.copy(alpha = 0.3f))
            }
        }
        TextButton(onClick = onSave) {
            Text(stringResource(R.string.editor_save), color = Color(0xFFFFA500), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
    }
}
