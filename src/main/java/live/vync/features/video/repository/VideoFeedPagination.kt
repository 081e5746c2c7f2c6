package live.vync.features.video.repository

/** Pagination cursor for feed responses. */
data class VideoFeedPagination(
    val hasNext: Boolean,
    val nextCursor: String?,
)
