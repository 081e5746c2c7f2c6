package live.vync.features.wallet.gifts

import live.vync.features.livestream.gift.GiftPlayback

/**
 * Preview UI state: the preview's [status], and the gift [playing], if any.
 */
internal data class PreviewUiState(
    val status: PreviewStatus = PreviewStatus.Idle,
    val playing: GiftPlayback? = null,
) {
    /**
     * The defaults make a no-arg instance idle with nothing playing. It prints as "PreviewUi".
     */
    override fun toString(): String = "PreviewUi(status=$status, playing=$playing)"
}
