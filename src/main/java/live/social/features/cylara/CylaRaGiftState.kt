package live.social.features.cylara

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.vync.features.cylara.gift.GiftFlightState
import live.vync.features.livestream.gift.ComboGiftDto
import live.vync.features.livestream.gift.GiftOverlayState
import live.vync.features.livestream.gift.GiftPickerUiState
import live.vync.features.livestream.gift.GiftPickerViewModel
import live.vync.features.livestream.gift.GiftRecipient
import live.vync.features.livestream.gift.combo.GiftComboSession

/**
 * Gift picker and combo-gift state of an audio room, together with the
 * handlers that drive it.
 */
class CylaRaGiftState internal constructor(
    internal val giftPickerViewModel: GiftPickerViewModel,
    val comboSession: GiftComboSession?,
    private val recipients: State<List<GiftRecipient>>,
    private val isGiftPickerVisibleState: MutableState<Boolean>,
    private val isRechargeSheetVisibleState: MutableState<Boolean>,
    private val overlayStateHolder: State<GiftOverlayState>,
    private val pickerUiStateHolder: State<GiftPickerUiState>,
    /** The picker's own send, read when called. */
    private val sendGift: State<() -> Unit>,
    private val playbacksState: State<List<*>>,
    val giftFlightState: GiftFlightState,
) {
    /**
     * A null id is never a recipient; otherwise it must match the current recipient list.
     */
    fun isRecipient(userId: String?): Boolean =
        userId != null && recipients.value.any { it.userId == userId }

    fun closeGiftPicker() {
        isGiftPickerVisibleState.value = false
    }

    val overlayState: GiftOverlayState
        get() = overlayStateHolder.value

    val hasRecipients: Boolean
        get() = recipients.value.isNotEmpty()

    /** The picker's UI state, or null while the picker is hidden. */
    internal val giftPickerUiState: GiftPickerUiState?
        get() = if (isGiftPickerVisibleState.value) pickerUiStateHolder.value else null

    val playbacks: List<*>
        get() = playbacksState.value

    val isRechargeSheetVisible: Boolean
        get() = isRechargeSheetVisibleState.value

    fun openGiftPicker() {
        isGiftPickerVisibleState.value = true
    }

    fun openGiftPickerFor(userId: String?) {
        val controller = giftPickerViewModel
        // Recipients are set before selecting, so selectRecipient works against the current list.
        controller.setRecipients(recipients.value)
        if (userId != null) controller.selectRecipient(userId)
        isGiftPickerVisibleState.value = true
    }

    fun openRechargeSheet() {
        isRechargeSheetVisibleState.value = true
    }

    /** Sends through the combo session when a combo gift is pending, else through the picker. */
    fun sendCurrentGift() {
        val controller = giftPickerViewModel
        val session = comboSession
        // Without a combo session no combo gift is looked up, so the picker's own sendGift always
        // runs.
        val comboGift: ComboGiftDto? = if (session != null) controller.selectedComboGift() else null
        // Only the combo path hides the picker here; the fallback below leaves visibility
        // unchanged.
        if (session != null && comboGift != null) {
            session.entry.send(
                comboGift.points,
                comboGift.giftId,
                null,
                GiftPickerViewModel.recipientIds(controller.state.value)?.filterNotNull()
            )
            isGiftPickerVisibleState.value = false
            return
        }
        // sendGift is read when called, so whichever handler it holds at that moment runs.
        sendGift.value.invoke()
    }
}
