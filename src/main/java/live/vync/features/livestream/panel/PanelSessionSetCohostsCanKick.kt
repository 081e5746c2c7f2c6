/*
 * Sends the cohosts-can-kick setting and, on any non-success result, shows the NoHand notice and
 * may restore canKick.
 */
package live.vync.features.livestream.panel

import kotlinx.coroutines.flow.update

internal class PanelSessionSetCohostsCanKick(
    private val session: PanelSession,
    private val allow: Boolean,
    private val canKick: Boolean,
) {
    suspend operator fun invoke() {
        val result = session.repository.setCohostsCanKick(session.audiobroadcastId, allow)
        if (result is live.vync.core.network.NetworkResult.Success) return
        // On failure, restore the previous value if the requested one is still shown.
        session.state.update { s ->
            if (s.cohostsCanKick == allow) s.copy(notice = live.vync.features.livestream.panel.LockedPanelNotice.NoHand, cohostsCanKick = canKick)
            else s.copy(notice = live.vync.features.livestream.panel.LockedPanelNotice.NoHand)
        }
    }
}
