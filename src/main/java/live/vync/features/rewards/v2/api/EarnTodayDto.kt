package live.vync.features.rewards.v2.api

import kotlinx.serialization.Serializable

// Wire models for the rewards v2 API.
// Field names match the JSON keys exactly.

@Serializable
data class EarnTodayDto(
    val rule: String = "",
    val points: Int = 0,
    val done: Int = 0,
    val cap: Int = 0,
    val waiting: Int = 0,
    val progress: Int? = null,
    val target: Int? = null
)
