/*
 * Renders one tile of a lazy gift list and works out from the shared controller state whether the
 * gift is locked by level or by coins. A tile is enabled only while no gift is selected, so after
 * one tap every tile ignores taps until selectedGiftId is cleared again. Each click goes to a
 * remembered PostGiftSheetOnClick, which gets the same selection, sending and sheet-visibility
 * holders that this class reads.
 */
package live.vync.features.postgifts

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

internal class GiftItemContent(
    private val offeredGifts: List<OfferedGift>,
    private val state: State<PostGiftsControllerState>,
    private val callbacks: CoroutineScope,
    private val controller: PostGiftsController,
    private val screenTitle: String,
    private val sheetVisible: MutableState<Boolean>,
    private val selectedGiftId: MutableState<String?>,
    private val isSending: MutableState<Boolean>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Suppress("UnusedReceiverParameter")
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must lie within offeredGifts, or this throws IndexOutOfBoundsException.
        val gift = offeredGifts[index]
        val level = state.value.level
        val coins = state.value.coins
        // The level requirement is checked before the coin cost.
        val lockReason = when {
            // A null level or coin count skips that check; with level 3, requiredLevel 5 and
            // enough coins, the result is still LEVEL.
            level != null && gift.requiredLevel > level -> GiftLockReason.LEVEL
            coins != null && gift.coinCost > coins -> GiftLockReason.COINS
            else -> GiftLockReason.NONE
        }
        GiftTilePreview(
            gift = gift,
            lockReason = lockReason,
            enabled = selectedGiftId.value == null,
            isSelected = selectedGiftId.value == gift.giftId,
            onClick = remember(lockReason, state, callbacks, gift, controller, screenTitle, sheetVisible) { PostGiftSheetOnClick(lockReason, callbacks, state, isSending, gift, controller, screenTitle, selectedGiftId, sheetVisible) },
        )
    }
}
