/*
 * Carries one inventory entry decoded from JSON, mapping snake_case keys onto camelCase
 * properties.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let absent keys decode to empty, zero or null rather than fail.
 */
@Serializable
data class InventoryItemDto(
    val id: String = "",
    val code: String = "",
    @SerialName("aura_color") val auraColor: String? = null,
    @SerialName("points_spent") val pointsSpent: Int = 0,
    @SerialName("purchased_at") val purchasedAt: String? = null,
    @SerialName("expires_at") val expiresAt: String? = null,
    @SerialName("days_left") val daysLeft: Int? = null,
)
