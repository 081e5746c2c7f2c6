/*
 * Serializable app-open reward response carrying only a message string.
 */
package live.vync.features.rewards.api

import kotlinx.serialization.Serializable

@Serializable
data class AppOpenRewardResponse(val message: String)
