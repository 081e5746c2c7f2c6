package live.vync.features.wallet.gifts

import live.vync.features.livestream.gift.GiftCategory
import live.vync.features.livestream.gift.GiftItem
import live.vync.features.wallet.GifterStanding

/** UI state of the gifts grid. */
internal data class GiftsUi(
    val loading: Boolean,
    val categories: List<GiftCategory>,
    val selectedCategoryId: String?,
    val tiles: List<GiftItem>,
    val selectedGiftId: String?,
    val standing: GifterStanding?,
    val preview: PreviewUiState
)
