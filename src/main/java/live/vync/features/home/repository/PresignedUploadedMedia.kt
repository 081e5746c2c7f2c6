/*
 * Describes one uploaded media item by key and type, with optional width and height that default
 * to null.
 */
package live.vync.features.home.repository

data class PresignedUploadedMedia(
    val key: String,
    val type: String,
    val width: Int? = null,
    val height: Int? = null
)
