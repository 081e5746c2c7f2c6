package live.vync.features.livestream.gift.combo

import androidx.compose.runtime.State
import live.vync.features.livestream.gift.ComboGiftDto

class GiftComboSession(
    val entry: ComboSender,
    val tracker: GiftComboTracker,
    val scope: sh.p1,
    val onDismiss: () -> Unit,
    val giftsState: State<List<ComboGiftDto>>,
) {
    /**
     * Returns null when the current list has no gift with that id.
     */
    fun findGift(giftId: String): ComboGiftDto? {
        return giftsState.value
            .firstOrNull { it.giftId == giftId }
    }

    fun buildLabel(giftId: String): Any {
        val gift: ComboGiftDto? = findGift(giftId)
        // This is null when the gift is not in the list, and artSource is still called with the
        // id.
        var thumbUrl: String? = gift?.thumbUrl
        return artSource(giftId, thumbUrl)
    }
}
