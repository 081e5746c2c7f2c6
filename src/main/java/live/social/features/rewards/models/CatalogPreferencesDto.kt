/*
 * Maps snake_case JSON keys to a list of category strings and an optional text timestamp; absent
 * keys take the defaults.
 */
package live.social.features.rewards.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CatalogPreferencesDto(
    @SerialName("selected_categories")
    val selectedCategories: List<String> = emptyList(),
    @SerialName("updated_at")
    val updatedAt: String? = null,
)
