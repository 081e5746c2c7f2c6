/*
 * Shows a bottom sheet of actions for one feed item: not interested, report, copy link and, when
 * feed.videoCanBeSaved(allowSave) is true, save video. Every row closes the sheet through
 * onDismiss. The first two rows then pass control to the caller's onAction or onReport. Copy link
 * puts a URL built from the feed id on the clipboard. Save starts a coroutine that runs
 * saveVideoToGallery, which downloads, watermarks and publishes the file on the IO dispatcher and
 * switches back to Main only to show result toasts.
 */
package live.vync.features.video.components

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException
import live.social.R
import live.vync.core.media.VideoWatermarkExporter
import live.vync.core.theme.AppTypography
import live.vync.features.home.components.bottomsheets.BottomSheetWrapper
import live.social.features.home.models.Feed
import live.social.features.home.models.videoCanBeSaved

/**
 * allowSave defaults to false and is only passed through to videoCanBeSaved, whose result alone
 * decides whether the save row and its divider appear.
 */
@Composable
fun VideoFeedMoreMenu(
    feed: Feed,
    onDismiss: () -> Unit,
    onAction: () -> Unit,
    onReport: () -> Unit,
    allowSave: Boolean = false,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // This is resolved during composition because stringResource is a composable call and cannot
    // run inside the click lambda.
    val copyLinkSuccess = stringResource(R.string.feed_copy_link_success)
    BottomSheetWrapper(onDismiss = onDismiss) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The sheet is closed first, and then the caller's callback runs. The report row
            // follows the same order with onReport.
            MenuRow(
                iconRes = R.drawable.ic_flag,
                label = stringResource(R.string.clips_not_interested),
                onClick = { onDismiss(); onAction() },
            )
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.outlineVariant,
            )
            MenuRow(
                iconRes = R.drawable.ic_flag,
                label = stringResource(R.string.feed_report_reason_inappropriate),
                onClick = { onDismiss(); onReport() },
            )
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.outlineVariant,
            )
            MenuRow(
                iconRes = R.drawable.ic_copy,
                label = stringResource(R.string.clips_copy_link),
                onClick = copyLink@{
                    // The as? cast gives null instead of throwing when the service is missing or
                    // has another type. In that case the row only closes the sheet, without
                    // copying or showing a toast.
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? android.content.ClipboardManager
                    if (clipboard == null) {
                        onDismiss()
                        return@copyLink
                    }
                    // The link depends only on feed.id. An id of 42 gives a path ending in
                    // /feed/42.
                    val url = "https://linkora.example/feed/${feed.id}"
                    // An empty link copies nothing and shows no toast, but the sheet
                    // still closes.
                    if (url.isNotEmpty()) {
                        // "share_url" is only the clip's label. The clipboard content is the URL
                        // text.
                        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("share_url", url))
                        android.widget.Toast.makeText(context, copyLinkSuccess, android.widget.Toast.LENGTH_SHORT).show()
                    }
                    onDismiss()
                },
            )
            // The divider sits inside the condition, so no stray divider is left when the save row
            // is hidden.
            if (feed.videoCanBeSaved(allowSave)) {
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = MaterialTheme.colorScheme.outlineVariant,
                )
                MenuRow(
                    iconRes = R.drawable.ic_download,
                    label = stringResource(R.string.clips_save_video),
                    onClick = {
                        onDismiss()
                        CoroutineScope(Dispatchers.Main).launch {
                            // The first media entry whose type is exactly "video" is used. If
                            // media is null or has no such entry, an empty string is passed;
                            // URL("") then throws a malformed-URL exception, which ends in the
                            // failure toast.
                            saveVideoToGallery(context, feed.media?.firstOrNull { it.type == "video" }?.url.orEmpty(), feed)
                        }
                    },
                )
            }
        }
    }
}

/**
 * One full-width tappable row. Because clickable comes before padding in the modifier chain, the
 * padded area also responds to taps. The icon has no content description because the label text
 * sits beside it.
 */
@Composable
private fun MenuRow(
    @androidx.annotation.DrawableRes iconRes: Int,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )
        Spacer(Modifier.width(16.dp))
        Text(
            text = label,
            style = AppTypography.currentTypography().bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}

/**
 * Downloads the original MP4 to a cache file, watermarks it with the
 * creator's handle, then publishes the result to the device gallery via
 * MediaStore (Movies/Vync). Falls back to the original file if watermarking
 * fails.
 */
private suspend fun saveVideoToGallery(context: Context, videoUrl: String, feed: Feed) {
    // The application context is used for the resolver and the toasts because the sheet and its
    // composition are already gone when this runs.
    val app = context.applicationContext
    val videoId = feed.id
    // Burn the creator's @username into the saved video, but an anonymous
    // video is saved without a name on it.
    val handle = feed.user?.username?.trim()?.removePrefix("@")?.trim()
        ?.takeIf { it.isNotEmpty() && feed.isUserAnonymous != true }
    // The mkdirs result is ignored. An existing directory is fine, and a failure shows up later
    // when the file is opened.
    val workDir = File(app.cacheDir, "save_video").apply { mkdirs() }
    // The nanoTime suffix keeps concurrent saves of the same video apart. For id abc this gives
    // plain_abc_<n>.mp4 and marked_abc_<n>.mp4 with the same <n>.
    val unique = "${videoId}_${System.nanoTime()}"
    val plain = File(workDir, "plain_$unique.mp4")
    val marked = File(workDir, "marked_$unique.mp4")
    // All network and file work runs on IO.
    withContext(Dispatchers.IO) {
        try {
            // 1) download original
            val conn = URL(videoUrl).openConnection() as HttpURLConnection
            // For an HTTP error status, reading inputStream throws an IOException, which reaches
            // the general catch and its failure toast.
            conn.connect()
            conn.inputStream.use { src ->
                FileOutputStream(plain).use { out -> src.copyTo(out) }
            }
            // 2) watermark (fallback to plain on failure)
            val ok = VideoWatermarkExporter.burn(app, plain, marked, handle)
            // If burn reports failure, the downloaded file is published as it is.
            val source = if (ok) marked else plain
            // The stream is opened before the inner try so that its finally can close it.
            val bytes = FileInputStream(source)
            try {
                // The published name takes a millisecond stamp, separate from the nanoTime suffix
                // used for the cache files.
                val fileName = "vync_${videoId}_${System.currentTimeMillis()}.mp4"
                // RELATIVE_PATH and IS_PENDING exist only from Android Q, so the MediaStore
                // publish is inside this check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val values = ContentValues().apply {
                        put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
                        put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                        put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/Vync")
                        // While IS_PENDING is 1, other apps do not see the entry until the bytes
                        // are written. It is set back to 0 after the copy.
                        put(MediaStore.Video.Media.IS_PENDING, 1)
                    }
                    val uri = app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                    // If the insert returns no URI, nothing is written and the failure toast shows.
                    if (uri != null) {
                        try {
                            app.contentResolver.openOutputStream(uri)?.use { out -> bytes.copyTo(out) }
                            values.clear(); values.put(MediaStore.Video.Media.IS_PENDING, 0)
                            app.contentResolver.update(uri, values, null, null)
                        } catch (e: Exception) {
                            // The pending row is removed so that no empty gallery entry is left.
                            // The rethrow lets the outer catch show the failure toast.
                            app.contentResolver.delete(uri, null, null)
                            throw e
                        }
                    } else {
                        throw IOException("MediaStore insert returned no URI")
                    }
                    withContext(Dispatchers.Main) {
                        // The success toast reuses the save label with a check mark added.
                        Toast.makeText(app, "${app.getString(R.string.clips_save_video)} ✓", Toast.LENGTH_SHORT).show()
                    }
                }
            } finally {
                // This runs whether publishing succeeds or fails.
                bytes.close(); conn.disconnect()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                Toast.makeText(app, "Failed to save video", Toast.LENGTH_SHORT).show()
            }
        } finally {
            // Both cache files are removed on every outcome, including cancellation. Deleting a
            // file that was never created just returns false.
            plain.delete(); marked.delete()
        }
    }
}
