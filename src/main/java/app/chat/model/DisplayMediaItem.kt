package app.chat.model

import live.vync.core.media.MediaType2

/**
 * Represents a single media item for display.
 */
data class DisplayMediaItem(
    val url: String,
    val type: MediaType2,
    val durationSeconds: Int?,
    val mimeType: String?,
    val name: String?,
    val size: Long?,
    val thumbnailUrl: String?,
    val isLocal: Boolean,
    val width: Int?,
    val height: Int?,
)
