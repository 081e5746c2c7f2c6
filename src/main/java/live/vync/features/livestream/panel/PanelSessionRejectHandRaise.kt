/*
 * Sends the rejection of one raised hand and updates the session from the answer. A success or an
 * already_answered error drops the hand, and the second also records that the hand was already
 * answered. Any other API error calls lowerHand, and an empty result changes nothing.
 */
package live.vync.features.livestream.panel

internal class PanelSessionRejectHandRaise(
    private val session: PanelSession,
    private val request: live.vync.features.livestream.panel.RaisedHand,
) {
    suspend operator fun invoke() {
                val result = session.repository.rejectHandRaise(request.handRaiseId)
                when (result) {
                    is live.vync.core.network.NetworkResult.Success -> {
                        session.removeHand(request)
                    }
                    is live.vync.core.network.NetworkResult.ApiError -> when (result.errorCode) {
                        "already_answered" -> {
                            session.removeHand(request)
                            session.setHandState(live.vync.features.livestream.panel.HandDownEvent.AlreadyAnswered)
                        }
                        else -> session.lowerHand()
                    }
                    live.vync.core.network.NetworkResult.EmptyResult -> {}
                }
    }
}
