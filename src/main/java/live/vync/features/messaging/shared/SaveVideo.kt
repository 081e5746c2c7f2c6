/*
 * Downloads the media at url into the public Movies directory through MediaDownloads and reports
 * progress as it goes.
 */
package live.vync.features.messaging.shared

import android.content.Context
import android.os.Environment
import androidx.compose.runtime.snapshots.SnapshotStateMap
import live.social.R
import live.vync.features.messaging.attachments.MediaDownloads

internal suspend fun SaveVideo(
    context: Context,
    url: String,
    progress: SnapshotStateMap<String, Float>
) {
    // Unlike SaveImage, this passes a DownloadProgressCallback built from the shared progress map
    // and this url, together with the constant 3.
    MediaDownloads.downloadMedia(
        context = context,
        url = url,
        directoryType = Environment.DIRECTORY_MOVIES,
        successMessageRes = R.string.video_download_complete,
        onProgress = DownloadProgressCallback(3, progress, url)
    )
}
