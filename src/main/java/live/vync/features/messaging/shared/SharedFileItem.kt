/*
 * Draws one row of the shared-files list for a given index, choosing between an audio tile and a
 * clickable document tile. Audio is detected by the lowercased MIME type or, failing that, by the
 * lowercased file name. The row renderer in SharedContentActions builds one instance and calls it
 * for every index, so each row reads from the same files list.
 */
package live.vync.features.messaging.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.vync.features.messaging.components.organisms.DeferredCallback
import live.vync.features.messaging.documents.DocumentTile

/**
 * Holds the list of attachments and the click action that every non-audio row passes on when it is
 * tapped.
 */
class SharedFileItem(
    val action: Function4<*, *, *, *, *>,
    val files: List<Attachment>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val attachment = files[index]
        val entry = attachment.entry
        val tileShape = RoundedCornerShape(14.dp)
        // The check uses d0 against AUDIO_TYPES, then u against AUDIO_EXTENSIONS. A null name
        // makes the comparison with true false, so it does not count as audio.
        val isAudio = entry.type.lowercase().let { mime ->
            MediaTypes.AUDIO_TYPES.any { mime.d0(it) } ||
                entry.name?.lowercase()?.let { name ->
                    MediaTypes.AUDIO_EXTENSIONS.any { name.u(it) }
                } == true
        }
        // Without a display name, the label is the text after the last slash of the URL. For
        // example, files/report.pdf gives report.pdf, and a URL ending in a slash gives "-".
        val fileName = attachment.displayName() ?: entry.url.substringAfterLast('/').ifBlank { "-" }
        if (isAudio) {
            // The audio tile receives no click action from this class, so the action is used only
            // by document rows.
            audioTile(
                audioUrl = entry.url,
                fileName = fileName,
                fileSize = entry.size,
                tileShape = tileShape
            )
        } else {
            // The row is clipped before its background is drawn, so the background follows the
            // rounded corners. It is made clickable before padding, so the padded area also
            // responds to taps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(tileShape)
                    .background(MaterialTheme.colorScheme.background)
                    .border(1.dp, LocalThemeColor.current, tileShape)
                    .clickable(onClick = DeferredCallback(10, action, attachment))
                    .padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                DocumentTile(entry.url, attachment.displayName, entry.mimeType)
                // Weight 1 gives the text column the width left after the document tile, which
                // lets the single-line name ellipsize.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = fileName,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = AppTypography.currentTypography().bodyMedium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // A null size leaves out the size line, so the name stands alone.
                    entry.size?.let {
                        Text(
                            text = formatFileSize(it.toLong()),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = AppTypography.currentTypography().bodySmall
                        )
                    }
                }
            }
        }
    }
}
