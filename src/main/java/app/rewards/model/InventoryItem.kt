/*
 * Describes one inventory item: its code as ItemCode and as raw string, an optional aura colour,
 * points spent, and nullable purchase, expiry and days-left fields.
 */
package app.rewards.model

data class InventoryItem(
    val id: String,
    val code: ItemCode,
    val rawCode: String,
    val auraColor: AuraColor?,
    val pointsSpent: Int,
    val purchasedAt: String?,
    val expiresAt: String?,
    val daysLeft: Int?,
)
