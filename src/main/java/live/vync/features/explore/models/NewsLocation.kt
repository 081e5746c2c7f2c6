/*
 * Optional place fields; each is null when absent from JSON.
 */
package live.vync.features.explore.models

import kotlinx.serialization.Serializable

@Serializable
data class NewsLocation(
    val country: String? = null,
    val city: String? = null,
    val region: String? = null
)
