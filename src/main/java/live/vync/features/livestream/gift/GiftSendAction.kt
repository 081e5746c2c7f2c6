package live.vync.features.livestream.gift

import android.content.Context
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.social.AppComponent

/**
 * Send action of the gift picker. Sends only when canSend() holds, the selected
 * tile exists, is not a combo gift and needs no level. A pending send for the
 * same gift is reused, so its idempotency key is kept.
 */
internal fun sendAction(h: GiftPickerViewModel, scope: CoroutineScope, appContext: Context, roomId: String, roomState: State<RoomState>, api: AppComponent) = {
    val send = h.state.value.let { s ->
        if (!s.canSend()) null else s.selectedGiftId?.let { gid ->
            val item = s.tiles.find { it.iconUrl == gid }
            // Combo gifts and gifts that still need a level are never sent from here.
            if (item == null || item is ComboGiftItem || s.requiredLevel() != null) null
            else {
                val recipients = GiftPickerViewModel.recipientIdsOf(s)
                // A repeat of the same gift keeps its idempotency key and side but takes the
                // current recipients. Another gift takes its key from h.tabCache() and the current
                // side choice.
                val pending = h.lastSend?.takeIf { it.giftId == gid }
                (
                    if (pending != null) PendingSend(pending.giftId, pending.idempotencyKey, pending.side, recipients)
                    else PendingSend(gid, h.tabCache(), s.sideChoice?.selected, recipients)
                ).also { h.lastSend = it; h.state.value = s.copy(sending = true) }
            }
        }
    }
    if (send != null) scope.launch { sendGift(appContext, roomId, send, h, roomState, api) }
    Unit
}
