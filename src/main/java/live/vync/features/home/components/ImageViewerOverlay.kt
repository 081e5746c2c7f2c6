/*
 * Shows a full-screen image viewer while visible. When downloads are enabled, each download tap
 * calls the caller's callback and then starts downloadImage in the composition's coroutine scope,
 * which queues a system DownloadManager request into the public Pictures directory and reports the
 * result by toast.
 */
package live.vync.features.home.components

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.launch
import live.social.R
import live.vync.features.home.screens.ImageViewerScreen
import live.vync.features.messaging.attachments.MediaDownloads
@Composable
fun ImageViewerOverlay(
    isVisible: Boolean,
    images: List<String>,
    initialIndex: Int,
    onClose: () -> Unit,
    onDownloadRequest: (String) -> Unit = {},
    showDownload: Boolean = true,
) {
    // Returns before reading any composition locals, so nothing is rendered while hidden or when
    // there is no image to open.
    if (!isVisible || images.isEmpty()) return

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val downloadComplete = stringResource(R.string.image_download_complete)

    // A null handler is passed when showDownload is false; remember keys on every captured value,
    // so the lambda is rebuilt only when one of them changes.
    val downloadHandler: ((String) -> Unit)? = if (!showDownload) null else {
        remember(onDownloadRequest, context, scope, downloadComplete) {
            { imageUrl: String ->
                onDownloadRequest(imageUrl)
                scope.launch { downloadImage(context, imageUrl, downloadComplete) }
            }
        }
    }

    ImageViewerScreen(
        images = images,
        initialIndex = initialIndex,
        onClose = onClose,
        onDownload = downloadHandler,
    )
}

private suspend fun downloadImage(context: Context, imageUrl: String, downloadCompleteLabel: String) {
    try {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as android.app.DownloadManager
        val request = android.app.DownloadManager.Request(Uri.parse(imageUrl))
            .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "Lumora/${MediaDownloads.sanitizeFileName(Uri.parse(imageUrl).lastPathSegment.orEmpty(), null, "download")}")

        downloadManager.enqueue(request)
        // The label is toasted as soon as enqueue returns; the transfer itself continues in the
        // system service.
        Toast.makeText(context, downloadCompleteLabel, Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        Timber.tag("ImageViewerOverlay")
        // Failures from the service lookup, parsing or enqueue are reported and toasted here
        // rather than thrown into the launched coroutine.
        ErrorReporter.onError(e)
        Toast.makeText(context, "Download failed: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}
