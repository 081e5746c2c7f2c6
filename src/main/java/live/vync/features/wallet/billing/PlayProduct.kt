/*
 * Pairs a product ID with its display price as returned by queryProducts.
 */
package live.vync.features.wallet.billing

data class PlayProduct(val productId: String, val formattedPrice: String)
