/*
 * Leaving the room here only runs the manager's own cleanup.
 */
package live.vync.features.cylara.manager

internal suspend fun leaveRoomCleanup(manager: CylaRaManager) {
    manager.cleanup()
}
