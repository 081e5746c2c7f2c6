/*
 * Action that starts a combo for a gift, with points and an optional side and receivers.
 */
package live.vync.features.livestream.gift.combo

data class ComboStart(val giftId: String, val points: Int, val side: String?, val receiverIds: List<String>?, ) : ComboAction {
    override fun toString(): String = "Start(giftId=$giftId, points=$points, side=$side, receiverIds=$receiverIds)"
}
