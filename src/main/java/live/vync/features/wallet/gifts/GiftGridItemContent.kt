/*
 * Draws one cell of a lazy gift grid. It takes the gift at the cell's index, works out whether
 * that gift is selected and tier-restricted for the viewer, and passes these to GiftTileView.
 */
package live.vync.features.wallet.gifts

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import live.vync.features.livestream.gift.GiftColors
import live.vync.features.livestream.gift.GiftItem
import live.vync.features.livestream.gift.GiftTextCallback
import live.vync.features.livestream.gift.GiftTileView
import app.chat.merge.AppUtils

internal class GiftGridItemContent(
    private val gifts: List<GiftItem>,
    private val state: GiftsUi,
    private val onGiftClick: (String) -> Unit,
    private val style: GiftColors
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must be inside gifts, or the list lookup throws.
        val gift = gifts[index]
        val isSelected = gift.iconUrl == state.selectedGiftId
        val ownLevel = state.standing?.level
        // This stays null when the gift has no tier or when isBelowCapacity is false for that tier
        // against the viewer's level, which is null without a standing.
        val restrictTier = gift.tier?.takeIf { AppUtils.isBelowCapacity(it, ownLevel) }
        val onPreview = onGiftClick
        // Keyed on onPreview and gift, so one callback instance survives recompositions until
        // either one changes.
        val onClick = remember(onPreview, gift) { GiftTextCallback(onPreview, gift, 1) }
        GiftTileView(
            gift = gift,
            isSelected = isSelected,
            restrictTier = restrictTier,
            onClick = onClick,
            style = style
        )
    }
}
