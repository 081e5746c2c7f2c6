package live.vync.features.livestream.gift

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.chat.merge.AppUtils

/**
 * Selection is keyed by iconUrl. Tiles sharing an iconUrl all show as selected, and sendAction
 * picks the first such tile.
 */
@Suppress("LongParameterList")
private fun giftGridItemContent(all: List<GiftItem>, uiState: GiftPickerUiState, onSelect: (String) -> Unit): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    val item = all[index]

    // Use iconUrl as stable identifier for comparison
    val isSelected = item.iconUrl == uiState.selectedGiftId
    // The tile's level badge is shown only when it passes the check against the gifter's level.
    val gifter = uiState.gifter

    val displayedLevel = item.tier?.takeIf { AppUtils.isBelowCapacity(it, gifter?.level) }

    GiftTileView(item, isSelected, displayedLevel, onClick = { onSelect(item.iconUrl) })
}
