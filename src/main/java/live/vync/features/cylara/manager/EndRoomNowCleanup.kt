/*
 * Clears the manager's room state by delegating to clearRoomState.
 */
package live.vync.features.cylara.manager

internal class EndRoomNowCleanup(
    private val manager: CylaRaManager
) {
    suspend fun run() {
        manager.clearRoomState()
    }
}
