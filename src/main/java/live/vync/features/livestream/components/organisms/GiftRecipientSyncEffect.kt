/*
 * Copies the livestream's coins, points and enabled flag onto the gift sheet's existing recipient,
 * and writes the sheet state only when one of the three differs.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.vync.features.livestream.gift.GiftBalanceListener
import live.vync.features.livestream.state.LivestreamState

/** Updates the gift recipient's coins, points and enabled flag when they differ from the livestream state. */
internal fun GiftRecipientSyncEffect(
    showGiftSheet: Boolean,
    giftBalanceListener: GiftBalanceListener,
    syncEnabled: MutableState<Boolean>,
    livestreamState: State<LivestreamState>,
) {
    if (!(syncEnabled.value && showGiftSheet)) return
    val currentState = livestreamState.value
    val coins = currentState.coins
    val points = currentState.points
    val enabled = currentState.enabled
    // With no recipient there is nothing to refresh; GiftSheetSyncEffect is what creates one while
    // the sheet is shown.
    val currentRecipient = giftBalanceListener.sheetState.value.recipient ?: return
    if (currentRecipient.currentCoins != coins ||
        currentRecipient.currentPoints != points ||
        currentRecipient.enabled != enabled
    ) {
        // Only the three balance fields are replaced, so role, names and ids are kept, and the
        // sheet state is swapped for a copy rather than changed in place.
        giftBalanceListener.sheetState.value = giftBalanceListener.sheetState.value.copy(
            recipient = currentRecipient.copy(
                currentCoins = coins,
                currentPoints = points,
                enabled = enabled,
            )
        )
    }
}
