/*
 * Downloads the media at url into the public Pictures directory through MediaDownloads, without
 * reporting progress.
 */
package live.vync.features.messaging.shared

import android.content.Context
import android.os.Environment
import live.social.R
import live.vync.features.messaging.attachments.MediaDownloads

internal suspend fun SaveImage(
    context: Context,
    url: String
) {
    // Suspends until downloadMedia returns and shows the image-complete message on success.
    MediaDownloads.downloadMedia(
        context = context,
        url = url,
        directoryType = Environment.DIRECTORY_PICTURES,
        successMessageRes = R.string.image_download_complete,
        onProgress = null
    )
}
