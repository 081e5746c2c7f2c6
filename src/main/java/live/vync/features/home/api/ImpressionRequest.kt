/*
 * JSON request body that batches several impression items under a single source string.
 */
package live.vync.features.home.api

import kotlinx.serialization.Serializable

@Serializable
data class ImpressionRequest(
    val impressions: List<ImpressionItem>,
    val source: String,
)
