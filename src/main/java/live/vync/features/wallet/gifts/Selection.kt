/*
 * The current category and gift choice; both are null by default.
 */
package live.vync.features.wallet.gifts

internal data class Selection(
    val categoryId: String? = null,
    val giftId: String? = null
)
