/*
 * Downloads the video at url through MediaDownloads into the Movies directory type, with the video
 * success string.
 */
package live.vync.features.messaging.screens

import android.content.Context
import android.os.Environment
import androidx.compose.runtime.MutableState
import live.social.R
import live.vync.features.messaging.attachments.MediaDownloads
import live.vync.features.messaging.components.organisms.StateUpdater

private suspend fun saveVideo(
    context: Context,
    url: String,
    statusState: MutableState<String?>,
) {
    MediaDownloads.downloadMedia(
        context = context,
        url = url,
        directoryType = Environment.DIRECTORY_MOVIES,
        successMessageRes = R.string.video_download_complete,
        onProgress = StateUpdater(statusState),
    )
}
