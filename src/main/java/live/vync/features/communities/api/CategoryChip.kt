/*
 * Serializable pair of a category slug and its display label.
 */
package live.vync.features.communities.api

import kotlinx.serialization.Serializable

@Serializable
data class CategoryChip(
    val slug: String,
    val label: String,
)
