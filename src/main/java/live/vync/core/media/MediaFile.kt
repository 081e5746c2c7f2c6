package live.vync.core.media

import android.net.Uri

/**
 * Only uri, type, displayName, size and dateAdded have no default; id defaults to 0.
 */
data class MediaFile(
    val id: Long = 0L,
    val uri: Uri,
    val type: MediaType2,
    val displayName: String,
    val size: Long,
    val dateAdded: Long,
    val duration: Long? = null,
    val width: Int? = null,
    val height: Int? = null,
    val editorAudioTrackId: String? = null,
    val mimeType: String? = null,
    val bucketId: String? = null,
    val bucketName: String? = null,
) {
    companion object {
        /** Id of the placeholder item a picker shows while the camera is still capturing (MediaStore ids are positive). */
        const val CAMERA_CAPTURE_ID = -1L
    }
}
