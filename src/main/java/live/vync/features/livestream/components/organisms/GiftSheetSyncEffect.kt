/*
 * Builds the gift sheet's recipient from the livestream state while the sheet is shown and clears
 * it when hidden, so GiftRecipientSyncEffect has a recipient to refresh only while the sheet is
 * open. Each call while shown replaces the whole recipient, including role, names, ids and
 * balances.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.State
import live.vync.features.livestream.gift.GiftBalanceListener
import live.vync.features.livestream.gift.GiftRecipient
import live.vync.features.livestream.state.LivestreamState
import live.vync.features.livestream.state.PlayerRole

/** Sets the gift sheet recipient from the livestream state (participants/role), or clears it when hidden. */
internal fun GiftSheetSyncEffect(
    showGiftSheet: Boolean,
    giftBalanceListener: GiftBalanceListener,
    livestreamState: State<LivestreamState>,
) {
    if (showGiftSheet) {
        val currentState = livestreamState.value
        val hostName = currentState.host?.name
        val opponentName = currentState.opponent?.name
        val userRoleEnum = currentState.role
        // A null role stays null, HOST becomes "host", and any other PlayerRole becomes
        // "opponent".
        val userRole = when {
            userRoleEnum == null -> null
            userRoleEnum == PlayerRole.HOST -> "host"
            else -> "opponent"
        }
        val selectedHostId = currentState.host?.id
        val selectedOpponentId = currentState.opponent?.id
        val coins = currentState.coins
        val points = currentState.points
        val enabled = currentState.enabled
        // A missing role, or one not in supportedRoles, falls back to "host"; OPPONENT yields
        // "opponent" only if supportedRoles contains it.
        val resolvedRole = if (userRole != null) {
            userRole.takeIf { it in GiftBalanceListener.supportedRoles }
                ?: "host"
        } else {
            "host"
        }
        giftBalanceListener.sheetState.value = giftBalanceListener.sheetState.value.copy(
            recipient = GiftRecipient(
                role = resolvedRole,
                hostName = hostName,
                opponentName = opponentName,
                hostId = selectedHostId,
                opponentId = selectedOpponentId,
                currentCoins = coins,
                currentPoints = points,
                enabled = enabled,
            )
        )
    } else if (giftBalanceListener.sheetState.value.recipient != null) {
        // This branch writes only when a recipient exists, so repeated hidden calls leave the
        // sheet state untouched.
        giftBalanceListener.sheetState.value = giftBalanceListener.sheetState.value.copy(recipient = null)
    }
}
