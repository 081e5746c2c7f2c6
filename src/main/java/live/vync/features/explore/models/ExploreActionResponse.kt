/*
 * Serializable reply to a not-interested or undo call, with status null when absent.
 */
package live.vync.features.explore.models

import kotlinx.serialization.Serializable

@Serializable
data class ExploreActionResponse(
    val status: String? = null
)
