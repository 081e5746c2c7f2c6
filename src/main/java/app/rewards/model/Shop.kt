/*
 * Holds the shop items together with the balance, held points and an optional buy-block state.
 */
package app.rewards.model

data class Shop(
    val balance: Int,
    val held: Int,
    val items: List<ShopItem>,
    val buyBlock: ShopBlockState?,
)
