/*
 * Pauses the wrapped player when muting is requested and it is not suspended, then always reports
 * the mute flag through onMuted.
 */
package live.vync.features.home.screens

import live.vync.features.home.video.SingleFeedPlayer

internal class MuteEffect(
    private val muted: Boolean,
    private val player: SingleFeedPlayer,
    private val onMuted: (Boolean) -> Unit,
) {
    suspend operator fun invoke() {
        if (muted && !player.suspended) {
            player.player?.pause()
        }
        onMuted(muted)
    }
}
