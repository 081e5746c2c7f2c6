package live.vync.core.utils

/**
 * Remote media to attach when sharing. [isVideo] picks
 * video vs image handling.
 */
data class ShareMedia(val url: String, val isVideo: Boolean, val creatorHandle: String?)
