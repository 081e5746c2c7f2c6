/*
 * Search reply; a missing results field decodes as an empty list.
 */
package live.vync.features.location.api

import kotlinx.serialization.Serializable

@Serializable
data class LocationSearchResponse(
    val results: List<LocationSearchResult> = emptyList(),
)
