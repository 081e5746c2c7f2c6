/*
 * Holds one rewards goal decoded from JSON via kotlinx.serialization.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.Serializable

/**
 * Defaults let missing keys decode, and progress and target stay null.
 */
@Serializable
data class GoalDto(
    val rule: String = "",
    val points: Int = 0,
    val state: String = "",
    val progress: Int? = null,
    val target: Int? = null
)
