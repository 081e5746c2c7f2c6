package live.vync.features.scheduled.models

import kotlinx.serialization.Serializable

/** One page of scheduled posts plus the reference to the page that follows. */
@Serializable
public data class ScheduledPostPage(
    val results: List<ScheduledPost> = emptyList(),
    /** Reference to the next page, or `null` when there is none. */
    val next: String? = null,
)
