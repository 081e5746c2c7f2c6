/*
 * Serializable model of one achievement, with SerialName mapping the JSON's snake_case keys onto
 * camelCase properties.
 */
package live.social.features.rewards.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The last three fields default to null, so input that omits those keys still decodes.
 */
@Serializable
data class Achievement(
    val id: String,
    val name: String,
    val description: String,
    @SerialName("points_value") val pointsValue: Int,
    @SerialName("category_name") val categoryName: String,
    val icon: String,
    @SerialName("trigger_type") val triggerType: String? = null,
    @SerialName("user_earned") val userEarned: Boolean? = null,
    @SerialName("is_available") val isAvailable: Boolean? = null,
)
