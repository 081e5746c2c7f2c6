/*
 * Models one page of activity items decoded from JSON.
 */
package live.vync.features.settings.api

import kotlinx.serialization.Serializable

/**
 * Only results is required, while next, previous and count fall back to null when absent.
 */
@Serializable
data class ActivitiesResponse(
    val results: List<ActivityItem>,
    val next: String? = null,
    val previous: String? = null,
    val count: Int? = null
)
