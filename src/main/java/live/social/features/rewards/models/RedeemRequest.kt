/*
 * Request body for redeeming a reward, serialized with snake_case JSON keys; auraColor may be left
 * null.
 */
package live.social.features.rewards.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RedeemRequest(
    @SerialName("idempotency_key") val idempotencyKey: String,
    @SerialName("start_at") val startAt: String,
    @SerialName("aura_color") val auraColor: String? = null,
)
