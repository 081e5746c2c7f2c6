package live.vync.features.account

import timber.log.Timber
import reporting.ErrorReporter
import javax.inject.Inject
import javax.inject.Singleton
import live.vync.core.network.ApiError2
import live.vync.features.cylara.manager.CylaRaManager
import live.vync.features.cylara.repository.CylaRaRepository
/**
 * Leaves the current audio room on the server, then resets the local room state.
 * Without a current room only the local reset runs. A failed server leave is
 * logged and does not stop the local reset.
 */
@Singleton
class CylaRaLeaveAction @Inject constructor(
    private val cylaRaManager: CylaRaManager,
    private val cylaRaRepository: CylaRaRepository,
) {
    suspend fun leaveRooms() {
        val id = cylaRaManager.state.value.currentParticipantId
        // A null or empty participant id means there is no server session to leave, so only the
        // local state is reset.
        if (id.isNullOrEmpty()) {
            cylaRaManager.resetRoomState()
            return
        }
        when (val result = cylaRaRepository.leaveRoom(id)) {
            is ApiError2 -> {
                Timber.tag(TAG).e("Failed to leave room on server: %s", result)
                ErrorReporter.report()
            }
            else  -> Unit
        }
        // Runs after both the error and non-error results, so local state is cleared even when the
        // server leave fails.
        cylaRaManager.resetRoomState()
    }

    private companion object {
        private const val TAG = "CylaRaLeaveAction"
    }
}
