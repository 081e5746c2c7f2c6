/*
 * Sends the acceptance of one raised hand and folds the server's answer into the panel session. A
 * success, a not_in_room error and an already_answered error each drop the hand. A seats_full
 * error keeps the hand and shows a seat-limit notice, and any other API error calls lowerHand.
 */
package live.vync.features.livestream.panel

import app.support.AppUtils
import kotlinx.coroutines.flow.update

internal class PanelSessionAcceptHandRaise(
    private val session: PanelSession,
    private val invite: live.vync.features.livestream.panel.RaisedHand,
) {
    suspend operator fun invoke() {
                val result = session.repository.acceptHandRaise(invite.handRaiseId)
                when (result) {
                    is live.vync.core.network.NetworkResult.Success -> {
                        session.removeHand(invite)
                    }
                    is live.vync.core.network.NetworkResult.ApiError -> when (result.errorCode) {
                        "seats_full" -> {
                            // A missing HTTP status is passed as 0, and a body that does not parse
                            // to SeatsFull yields null, so each count falls back to state on its
                            // own: with no usable body and local seats at 3 of 4, the notice is
                            // SeatLimit(3, 4).
                            val full = AppUtils.parseSeatsError(
                                result.httpStatus ?: 0,
                                result.errorBody,
                            ) as? live.social.features.cylara.SeatsFull
                            // Fall back to the locally known seat counts when the error carries none.
                            session.state.update { s ->
                                s.copy(
                                    notice = live.vync.features.livestream.panel.LockedPanelNotice.SeatLimit(
                                        full?.used ?: s.seats.used,
                                        full?.max ?: s.seats.max,
                                    ),
                                )
                            }
                        }
                        "not_in_room" -> {
                            session.removeHand(invite)
                            session.setHandState(live.vync.features.livestream.panel.HandDownEvent.NotInRoom)
                        }
                        "already_answered" -> {
                            session.removeHand(invite)
                            session.setHandState(live.vync.features.livestream.panel.HandDownEvent.AlreadyAnswered)
                        }
                        else -> session.lowerHand()
                    }
                    // An empty result leaves the hand and the state untouched.
                    live.vync.core.network.NetworkResult.EmptyResult -> {}
                }
    }
}
