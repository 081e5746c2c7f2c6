package live.vync.features.livestream.gift.combo

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.SharedFlow
import live.social.R
import live.vync.features.livestream.gift.ComboGiftDto

class GiftComboSession(
    val entry: ComboSender,
    val tracker: GiftComboTracker,
    val outcomes: SharedFlow<SendOutcome>,
    val clock: () -> Long,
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

/**
 * The picture of a combo gift: its thumbnail when one is known, else the spinning coin that the
 * combo button shows for coins.
 */
fun artSource(giftId: String, thumbUrl: String?): Any = thumbUrl ?: R.drawable.vync_coin_spin
