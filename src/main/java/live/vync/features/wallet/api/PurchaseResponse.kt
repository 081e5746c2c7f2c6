/*
 * Decoded purchase result; coins defaults to null when the payload omits it.
 */
package live.vync.features.wallet.api

import kotlinx.serialization.Serializable

@Serializable
data class PurchaseResponse(
    val status: String,
    val coins: Long? = null,
)
