package live.vync.features.editor

import android.media.MediaMetadataRetriever

suspend fun replaceSegmentRetriever() {
    try {
        MediaMetadataRetriever()
        throw NullPointerException()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
