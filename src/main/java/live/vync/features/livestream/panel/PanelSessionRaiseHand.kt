/*
 * Raises the user's hand for the session's broadcast, storing the returned hand-raise id on
 * success and calling lowerHand on any other result.
 */
package live.vync.features.livestream.panel

import kotlinx.coroutines.flow.update

internal class PanelSessionRaiseHand(
    private val session: PanelSession,
) {
    suspend operator fun invoke() {
                val result = session.repository.raiseHand(session.audiobroadcastId)
                if (result is live.vync.core.network.NetworkResult.Success) {
                    val id = (result.data as live.social.features.cylara.api.HandRaiseResponse).id
                    // The id is stored only if the role is still VIEWER when the reply arrives.
                    session.state.update { s ->
                        if (s.myRole == live.vync.features.livestream.panel.PanelRole.VIEWER) s.copy(handUpId = id) else s
                    }
                } else {
                    session.lowerHand()
                }
    }
}
