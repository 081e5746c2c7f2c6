/*
 * Serializable payload with a purchase's product ID and token, which have no defaults and must be
 * supplied, and a store that defaults to "google".
 */
package live.vync.features.wallet.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PurchaseRequest(
    val store: String = "google",
    @SerialName("product_id") val productId: String,
    @SerialName("purchase_token") val purchaseToken: String
)
