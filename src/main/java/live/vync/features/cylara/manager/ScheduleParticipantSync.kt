/*
 * Waits delayMs when it is positive, then syncs participants; a zero or negative delay syncs at
 * once.
 */
package live.vync.features.cylara.manager

import live.vync.features.cylara.repository.CylaRaRepository

internal suspend fun scheduleParticipantSync(
    delayMs: Long,
    manager: CylaRaManager,
    repository: CylaRaRepository,
) {
    if (delayMs > 0L) {
        kotlinx.coroutines.delay(delayMs)
    }
    manager.syncParticipants(repository)
}
