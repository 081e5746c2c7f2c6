/*
 * Serializable request listing chosen catalog categories, written under the serial name
 * selected_categories.
 */
package live.vync.features.rewards.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CatalogPreferencesUpdateRequest(
    @SerialName("selected_categories") val selectedCategories: List<String>
)
