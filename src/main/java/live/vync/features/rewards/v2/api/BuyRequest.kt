/*
 * Buy request body with snake_case JSON names; idempotencyKey has no default, while auraColor
 * defaults to null.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BuyRequest(
    @SerialName("idempotency_key") val idempotencyKey: String,
    @SerialName("aura_color") val auraColor: String? = null
)
