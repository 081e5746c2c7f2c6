/*
 * Saves the document at documentId into the public Downloads directory through MediaDownloads,
 * passing a completion message resource.
 */
package live.vync.features.messaging.documents

import android.content.Context
import android.os.Environment
import live.social.R
import live.vync.features.messaging.attachments.MediaDownloads

internal suspend fun downloadToDownloads(context: Context, documentId: String) {
    MediaDownloads.downloadMedia(
        context = context,
        url = documentId,
        directoryType = Environment.DIRECTORY_DOWNLOADS,
        successMessageRes = R.string.document_download_complete,
    )
}
