package live.vync.features.messaging.viewmodel

/** A file of a message still being sent, shown from the device until its upload lands. */
data class LocalAttachment(
    val localUri: String,
    val metadataFileType: String,
    val mimeType: String?,
    val displayName: String,
    val size: Long,
    val width: Int?,
    val height: Int?,
)

/** A file of an album still being sent, shown from the device until its upload lands. */
data class LocalGroupedAttachment(
    val localUri: String,
    val metadataFileType: String,
    val width: Int?,
    val height: Int?,
)
