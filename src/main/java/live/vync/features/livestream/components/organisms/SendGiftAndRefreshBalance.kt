/*
 * Sends a gift and writes the outcome into the gift sheet state held by the balance listener. On
 * success it clears the pending gift and the sending and error fields. On failure it picks a text
 * message and, from the parsed error code, an optional string resource. It reloads the wallet
 * balance only when live-room coins are shown and the failure was insufficient coins.
 */
package live.vync.features.livestream.components.organisms

import android.app.Application
import android.content.Context
import androidx.compose.runtime.State
import dagger.hilt.android.EntryPointAccessors
import appentry.AppEntryPoint
import live.social.AppComponent
import live.vync.R
import live.vync.core.network.NetworkError
import live.vync.core.network.NetworkErrorCodes
import live.vync.core.network.NetworkLoading
import live.vync.core.network.NetworkSuccess
import live.vync.features.livestream.gift.GiftBalanceListener
import live.vync.features.livestream.gift.GiftRequest
import live.vync.features.livestream.repository.LivestreamRepository

private suspend fun sendGiftAndRefreshBalance(
    context: Context,
    roomId: String,
    streamId: String,
    request: GiftRequest,
    balance: GiftBalanceListener,
    showLiveRoomCoins: State<Boolean>,
    appComponent: AppComponent,
) {
    val repository: LivestreamRepository =
        (EntryPointAccessors.fromApplication(
            context.applicationContext as Application,
            AppEntryPoint::class.java,
        ) as AppComponent).livestreamRepositoryProvider.get()
    // The idempotency key is forwarded with the gift id. A conflict on that key comes back as the
    // idempotency_conflict code mapped below.
    when (val result = repository.sendGift(roomId, streamId, request.giftId, request.idempotencyKey)) {
        is NetworkSuccess -> {
            // With coins hidden, coins is null, so the elvis below keeps state.coinsBalance
            // unchanged instead of taking the server value.
            val coins = if (showLiveRoomCoins.value) result.data.coinsBalance else null
            balance.pendingGift = null
            val state = balance.mutableSheetState.value
            balance.mutableSheetState.value = state.copy(
                isSending = false,
                errorMessage = null,
                errorRes = null,
                coinsBalance = coins ?: state.coinsBalance,
                insufficientCoins = false,
            )
        }
        // A loading result leaves the sheet untouched, so isSending keeps its previous value.
        NetworkLoading -> Unit
        is NetworkError -> {
            // Status 429 always overrides the server text. Other statuses use the server message,
            // or the fallback when it is null.
            val message = when (result.statusCode) {
                429 -> "Slow down a moment"
                else -> result.message ?: "Could not send that gift"
            }
            val code = NetworkErrorCodes.parse(result.errorCode)
            // Unlisted codes give a null errorRes, leaving only errorMessage to describe the
            // failure.
            val errorRes = when (code) {
                "idempotency_conflict" -> R.string.common_error_generic
                "self_gift" -> R.string.gift_self
                "no_receiver" -> R.string.common_error_generic
                "gift_not_purchasable" -> R.string.gift_unavailable
                "under_18" -> R.string.gift_under_18
                "age_required" -> R.string.gift_age_required
                "insufficient_coins" -> R.string.gift_insufficient_coins
                "gifting_suspended" -> R.string.gift_suspended
                "bad_side" -> R.string.common_error_generic
                else -> null
            }
            val state = balance.mutableSheetState.value
            balance.mutableSheetState.value = state.copy(
                isSending = false,
                errorMessage = message,
                errorRes = errorRes,
                insufficientCoins = code == "insufficient_coins",
            )
            // Reads insufficientCoins back through sheetState. Unless coins are shown and that
            // flag is set, the function ends here without a wallet fetch.
            if (!showLiveRoomCoins.value || !balance.sheetState.value.insufficientCoins) {
                return
            }
            // Reload the wallet so the sheet shows the current coin balance.
            when (val balanceResult = appComponent.walletRepositoryProvider.get().fetchBalance()) {
                is NetworkSuccess -> {
                    balance.updateCoins(balanceResult.data.coins)
                }
                // A loading or failed wallet fetch leaves the sheet's existing coin balance in
                // place.
                NetworkLoading -> Unit
                is NetworkError -> Unit
            }
        }
    }
}
