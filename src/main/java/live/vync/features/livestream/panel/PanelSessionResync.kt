/*
 * Reloads the room's participants and brings the session state in line with the server snapshot.
 * Seat counts and the cohostsCanKick flag are overwritten only when the snapshot carries them. The
 * current user's role is then reset from their own entry. The hand-raise refresh is launched in
 * the session scope and not awaited, so resync can return before the hands reload.
 */
package live.vync.features.livestream.panel

import app.chat.merge.AppUtils
import live.vync.features.cylara.repository.CylaRaRepository
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class PanelSessionResync(
    private val session: PanelSession,
) {
    suspend operator fun invoke() {
                val result = session.repository.getRoomParticipants(session.audiobroadcastId)
                if (result is live.vync.core.network.NetworkResult.Success) {
                    val snapshot = result.data as? CylaRaRepository.ParticipantsSnapshot
                    if (snapshot != null) {
                        session.state.update { s ->
                            val seats = snapshot.cameraSeats
                            if (seats != null) s.copy(seats = seats) else s
                        }
                        snapshot.cohostsCanKick?.let { allow ->
                            session.state.update { s -> s.copy(cohostsCanKick = allow) }
                        }
                        // Captured before setRole so that the check below compares the role before
                        // and after it: a host demoted to viewer triggers no refresh, and neither
                        // does a viewer promoted to cohost.
                        val wasHigh = PanelSession.isHostOrCohost(session.state.value)
                        val me = snapshot.participants.firstOrNull { it.userId == session.myUserId() }
                        val role = me?.role
                        // If the user has no entry or no role in the snapshot, the role stays as
                        // it was.
                        if (role != null) {
                            session.setRole(AppUtils.panelRoleOf(role.name, session.mixer))
                        }
                        // Reload raised hands only if the user was and still is host or cohost.
                        if (wasHigh && PanelSession.isHostOrCohost(session.state.value)) {
                            session.scope.launch { PanelSessionRefreshHands(session)() }
                        }
                    }
                }
    }
}
