/*
 * Serializable pair of app and key; neither has a default, so both are required.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.Serializable

@Serializable
data class PromotionRequest(
    val app: String,
    val key: String,
)
