package live.vync.features.wallet.gifts

import live.vync.features.livestream.gift.ComboGiftDto
import live.vync.features.livestream.gift.GiftAsset
import live.vync.features.livestream.gift.GiftCategory

/**
 * Render state of the gift catalogue: the gifts, the combo presets, the categories and a loading flag.
 */
data class CatalogueState(
    val gifts: List<GiftAsset>,
    val combo: List<ComboGiftDto>,
    val categories: List<GiftCategory>,
    val loading: Boolean,
) {
    /**
     * Has the same fields as the generated form, but is labelled "Catalogue" instead of
     * "CatalogueState".
     */
    override fun toString(): String =
        "Catalogue(gifts=$gifts, combo=$combo, categories=$categories, loading=$loading)"
}
