/*
 * Describes a remote attachment by its CDN URL, key and metadata file type, plus an optional MIME
 * type, name, size, dimensions and thumbnail URL.
 */
package live.vync.features.messaging.viewmodel

data class RemoteAttachment(
    val cdnUrl: String,
    val key: String,
    val metadataFileType: String,
    val mimeType: String?,
    val displayName: String?,
    val size: Long?,
    val width: Int?,
    val height: Int?,
    val thumbnailUrl: String?,
)
