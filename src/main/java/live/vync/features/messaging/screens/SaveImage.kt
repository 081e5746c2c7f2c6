/*
 * Downloads the image at url through MediaDownloads into the Pictures directory type, with the
 * image success string and no progress callback.
 */
package live.vync.features.messaging.screens

import android.content.Context
import android.os.Environment
import live.social.R
import live.vync.features.messaging.attachments.MediaDownloads

internal suspend fun saveImage(
    context: Context,
    url: String,
) {
    MediaDownloads.downloadMedia(
        context = context,
        url = url,
        directoryType = Environment.DIRECTORY_PICTURES,
        successMessageRes = R.string.image_download_complete,
        onProgress = null,
    )
}
