@file:JvmName("GoLiveFormatSheet")

package live.vync.features.livestream.panel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R

/**
 * The kind of live room the composer opens: a stream with one host, or a panel that guests join on
 * stage ([isPanel] is what the room is created with).
 */
enum class GoLiveFormat(val isPanel: Boolean) { SOLO(false), PANEL(true) }

/** Sheet asking which kind of live room to start; [onSelect] gets the chosen format. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GoLiveFormatSheet(onSelect: (GoLiveFormat) -> Unit, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        GoLiveFormatContent(onSelect)
    }
}

/** The sheet's choices, one row a format. */
@Composable
fun GoLiveFormatContent(onSelect: (GoLiveFormat) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(bottom = 16.dp)) {
        Text(
            stringResource(R.string.go_live_format_title),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
        )
        GoLiveFormat.entries.forEach { format ->
            Column(
                modifier = Modifier.fillMaxWidth().clickable { onSelect(format) }.padding(horizontal = 20.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                val (title, body) = when (format) {
                    GoLiveFormat.SOLO -> R.string.go_live_format_solo to R.string.go_live_format_solo_body
                    GoLiveFormat.PANEL -> R.string.go_live_format_panel to R.string.go_live_format_panel_body
                }
                Text(stringResource(title), style = MaterialTheme.typography.bodyLarge)
                Text(stringResource(body), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}
