/*
 * Wraps the category list; a missing results field decodes as empty.
 */
package live.vync.features.communities.api

import kotlinx.serialization.Serializable

@Serializable
data class CategoriesResponse(val results: List<CommunityCategory> = emptyList())
