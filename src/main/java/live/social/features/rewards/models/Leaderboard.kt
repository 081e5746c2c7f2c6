package live.social.features.rewards.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Leaderboard model
 */
@Serializable
data class Leaderboard(
    val id: String,
    val name: String,
    val description: String? = null,
    
    @SerialName("leaderboard_type")
    val leaderboardType: String? = null,
    
    @SerialName("entries_count")
    val entriesCount: Int? = null,
    
    @SerialName("max_entries")
    val maxEntries: Int? = null,
    
    @SerialName("is_active")
    val isActive: Boolean? = null,
    
    @SerialName("is_public")
    val isPublic: Boolean? = null,
    
    @SerialName("reset_period")
    val resetPeriod: String? = null,
    
    @SerialName("last_reset")
    val lastReset: String? = null,
    
    @SerialName("next_reset")
    val nextReset: String? = null
)
