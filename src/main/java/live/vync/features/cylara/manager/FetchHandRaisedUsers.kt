/*
 * Refreshes the list of users with raised hands. It loads hand-raise requests through the manager,
 * drops the result if a newer fetch has already finished, and merges each request with live
 * LiveKit participants or the previous snapshot to fill in names and avatars. The merged list goes
 * with the manager's stale-marker maps to c_2.F, and that result rebuilds handRaiseIndex and is
 * published as handRaisedUsers. The shared maps and lastFetchAt are touched only inside
 * manager.stateLock, and any exception is caught and reported.
 */
package live.vync.features.cylara.manager

import timber.log.Timber
import reporting.ErrorReporter
import com.facebook.imagepipeline.nativecode.c_2
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.repository.CylaRaRepository
internal class FetchHandRaisedUsers(
    private val manager: CylaRaManager,
    private val roomId: String,
    private val repository: CylaRaRepository
) {
    suspend fun run() {
        try {
            // Without a connected room there is nothing to match against, so the fetch ends early.
            val livekitRoom = manager.state.value.room ?: return
            // Read before the network call, so fallback matching uses the list as it was when this
            // fetch began.
            val previousSnapshot = manager.state.value.handRaisedUsers
            // Taken before loading, so the id orders fetches by start time. Example: fetch A
            // starts at 100 and B at 200; if B finishes first it sets lastFetchAt to 200, and A
            // then finds 100 < 200 and drops its result. An equal value still counts as latest.
            val requestId = System.nanoTime()
            val responses = manager.loadHandRaiseResponses(roomId, repository)
            val stillLatest = synchronized(manager.stateLock) {
                if (requestId >= manager.lastFetchAt) {
                    manager.lastFetchAt = requestId
                    true
                } else {
                    false
                }
            }
            if (!stillLatest) return

            // An empty response while users are still shown goes through refreshHandRaises, and
            // the index and snapshot are cleared only if that returns true; either way the
            // published list is left unchanged. When the previous snapshot is empty too, the code
            // falls through and publishes an empty list.
            if (responses.isEmpty() && previousSnapshot.isNotEmpty()) {
                manager.refreshHandRaises(roomId, repository).let { refreshed ->
                    if (refreshed) {
                        synchronized(manager.stateLock) {
                            manager.handRaiseIndex.clear()
                        }
                        manager.setHandRaiseSnapshot(null)
                    }
                }
                return
            }

            // Live participant details are built once per fetch, using the current user's role.
            val livekitParticipants = manager.buildParticipantInfos(livekitRoom, manager.state.value.currentUserRole)

            // Each request is then reduced to one entry per hand-raise id, falling back to sid,
            // keeping the first; two requests that match the same live participant still stay
            // separate, because each copy gets its own handRaiseId.
            val raised = responses.map { req ->
                val userId = req.user?.id
                val fetchedUsername = req.user?.username
                val fetchedFullName = req.user?.fullName
                val fetchedAvatar = req.user?.avatarUrl

                // Live participants are tried first: they match by user id, by username against
                // username or identity, or by hand-raise id. Only if none matches is the previous
                // snapshot searched, and there a username is not compared with identity. Blank
                // keys never match.
                val liveMatch = livekitParticipants.firstOrNull {
                    (!userId.isNullOrBlank() && it.identity == userId) ||
                    (!fetchedUsername.isNullOrBlank() && it.username == fetchedUsername) ||
                    (!fetchedUsername.isNullOrBlank() && it.identity == fetchedUsername) ||
                    (!it.handRaiseId.isNullOrBlank() && it.handRaiseId == req.id)
                } ?: previousSnapshot.firstOrNull {
                    (!userId.isNullOrBlank() && it.identity == userId) ||
                    (!fetchedUsername.isNullOrBlank() && it.username == fetchedUsername) ||
                    (!it.handRaiseId.isNullOrBlank() && it.handRaiseId == req.id)
                }

                if (liveMatch != null) {
                    // Fetched values take priority over the matched entry's values; the display
                    // name falls back to "Guest" when every candidate yields null.
                    val resolvedIdentity = userId ?: liveMatch.identity
                    val resolvedName = CylaRaManager.pickDisplayName(
                        fetchedFullName,
                        liveMatch.name,
                        fetchedUsername,
                        liveMatch.username,
                        liveMatch.identity
                    ) ?: "Guest"
                    val resolvedUsername = CylaRaManager.pickDisplayName(
                        fetchedUsername,
                        liveMatch.username
                    )
                    val resolvedAvatar = fetchedAvatar ?: liveMatch.avatarUrl
                    // copy keeps the matched entry's remaining fields and marks the hand as raised
                    // under this request's id.
                    liveMatch.copy(
                        identity = resolvedIdentity,
                        name = resolvedName,
                        username = resolvedUsername,
                        avatarUrl = resolvedAvatar,
                        hasRaisedHand = true,
                        handRaiseId = req.id
                    )
                } else {
                    // Not present in the room: build a synthetic audience entry keyed by the hand-raise id
                    val resolvedIdentity = userId ?: ""
                    val resolvedName = CylaRaManager.pickDisplayName(fetchedFullName, fetchedUsername, userId) ?: "Guest"
                    val resolvedUsername = CylaRaManager.pickDisplayName(fetchedUsername, userId)
                    // The entry is built positionally as an audience member whose sid is
                    // "handraise-" followed by the request id, so it cannot collide with a real
                    // participant's sid.
                    AudioParticipantInfo(
                        "handraise-${req.id}",
                        resolvedIdentity,
                        resolvedName,
                        resolvedUsername,
                        fetchedAvatar,
                        CylaRaRole.AUDIENCE,
                        false,
                        false,
                        true,
                        req.id,
                        null,
                        null
                    )
                }
            }.distinctBy { it.handRaiseId ?: it.sid }

            val deduped = synchronized(manager.stateLock) {
                // The merged list, this fetch's id and both stale-marker maps go to c_2.F inside
                // the lock, and its result is what gets indexed and published.
                c_2.F(
                    ArrayList(raised),
                    requestId,
                    manager.staleByIdentity,
                    manager.staleByHandRaise
                ).also {
                    // Markers recorded before this fetch started are superseded by its result
                    manager.staleByIdentity.values.removeAll { staleAt -> staleAt < requestId }
                    manager.staleByHandRaise.values.removeAll { staleAt -> staleAt < requestId }
                }
            }

            synchronized(manager.stateLock) {
                // The index is rebuilt from scratch, so requests missing from this result drop
                // out, and entries without a hand-raise id are left out of it.
                manager.handRaiseIndex.clear()
                deduped.forEach { info ->
                    if (!info.handRaiseId.isNullOrBlank()) {
                        manager.handRaiseIndex[info.handRaiseId] = info
                    }
                }
                // Records the rebuild time on the same nanoTime clock as requestId.
                manager.handRaiseIndexUpdatedAt = System.nanoTime()
            }
            // Published outside the lock, writing back the room captured at the start together
            // with the list.
            manager.updateState { it.copy(handRaisedUsers = deduped, room = livekitRoom) }
        } catch (e: Exception) {
            Timber.tag("CylaRaManager")
            ErrorReporter.reportFallback()
        }
    }
}
