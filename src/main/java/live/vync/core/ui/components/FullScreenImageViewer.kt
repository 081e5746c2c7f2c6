package live.vync.core.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import live.vync.features.home.components.ImageViewerOverlay

/**
 * Reusable full-screen image viewer: wraps ImageViewerOverlay in a Dialog. Nothing is shown for a
 * missing or blank image URL.
 */
@Composable
fun FullScreenImageViewer(imageUrl: String?, onDismiss: () -> Unit) {
    if (imageUrl.isNullOrBlank()) return
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        // The viewer gets a one-item list and starts at index 0.
        ImageViewerOverlay(true, listOf(imageUrl), 0, onDismiss, showDownload = false)
    }
}
