package live.vync.features.messaging.viewmodel

import live.vync.core.media.MediaFile

/** One file of an uploaded album: the file, the type it was uploaded as and where it landed. */
data class BatchItem(
    val mediaFile: MediaFile,
    val fileType: String,
    val uploaded: Uploaded,
)
