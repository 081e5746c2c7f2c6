package live.vync.features.livestream.panel

import kotlinx.coroutines.flow.update

internal class PanelSessionRefreshHands1(
    private val session: PanelSession,
) {
    suspend operator fun invoke() {
                val result = session.repository.getRoomHandRaises(session.inviteId)
                if (result is live.vync.core.network.NetworkResult.Success) {
                    // A null list keeps the current hands; entries that fail to map are dropped.
                    val mapped = result.data
                        ?.mapNotNull { it.toRaisedUser(session.onChange) }
                    if (mapped != null) {
                        // Applied only while the user is host or cohost.
                        session.state.update { s ->
                            if (session.isHostOrCohost(s)) s.copy(hands = mapped) else s
                        }
                    }
                }
    }
}
