/*
 * Gathers gift assets, combo gifts, categories and a loading flag into one catalogue state.
 */
package live.vync.features.wallet.gifts

import live.vync.features.livestream.gift.GiftAsset
import live.vync.features.livestream.gift.ComboGiftDto
import live.vync.features.livestream.gift.GiftCategory

/** Builds a [CatalogueState] from its four parts. */
internal object GiftsStateFactory {
    /**
     * Each argument goes unchanged into the field of the same name.
     */
    operator fun invoke(
        gifts: List<GiftAsset>,
        combo: List<ComboGiftDto>,
        categories: List<GiftCategory>,
        loading: Boolean
    ) = CatalogueState(
        gifts = gifts,
        combo = combo,
        categories = categories,
        loading = loading
    )
}
