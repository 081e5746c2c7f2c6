/*
 * Creates a MediaMetadataRetriever, then throws, catches and prints a NullPointerException.
 */
package live.vync.features.editor

import android.media.MediaMetadataRetriever

suspend fun replaceSegmentRetriever() {
    var retriever: MediaMetadataRetriever? = null
    try {
        retriever = MediaMetadataRetriever()
        throw NullPointerException()
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // The null-safe call covers a constructor that throws before assignment.
        retriever?.release()
    }
}
