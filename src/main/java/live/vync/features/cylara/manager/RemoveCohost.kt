/*
 * Asks the repository to remove the room's cohost and reports the outcome as a toast. Only a
 * NetworkSuccess sets the local role to SPEAKER and puts targetName in the message; any other
 * result shows the generic failure text.
 */
package live.vync.features.cylara.manager

import live.social.R
import live.vync.core.network.NetworkSuccess
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.repository.CylaRaRepository

internal suspend fun removeCohost(
    repository: CylaRaRepository,
    roomId: String,
    manager: CylaRaManager,
    targetName: String,
) {
    val result = repository.removeCohost(roomId)
    val message = when (result) {
        is NetworkSuccess -> {
            manager.setParticipantRole(roomId, CylaRaRole.SPEAKER)
            manager.context.getString(R.string.cylara_cohost_removed, targetName)
        }
        else -> manager.context.getString(R.string.cylara_cohost_failed)
    }
    manager.showToast(message)
}
