/*
 * Recovers the roster by handing the repository straight to manager.reloadRoster.
 */
package live.vync.features.cylara.manager

import live.vync.features.cylara.repository.CylaRaRepository

suspend fun recoverRosterCoroutine(manager: CylaRaManager, repository: CylaRaRepository) {
    manager.reloadRoster(repository)
}
