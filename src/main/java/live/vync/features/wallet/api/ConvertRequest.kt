/*
 * Serializable request holding a diamond amount and an idempotency key, which goes out in JSON as
 * idempotency_key.
 */
package live.vync.features.wallet.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConvertRequest(
    val diamonds: Long,
    @SerialName("idempotency_key") val idempotencyKey: String,
)
