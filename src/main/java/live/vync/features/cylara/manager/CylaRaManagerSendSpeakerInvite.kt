/*
 * Asks the repository to invite a user to speak in a room, then shows the outcome through the
 * manager as a message naming the invitee or an error.
 */
package live.vync.features.cylara.manager

import live.social.R
import live.vync.core.network.ApiError2
import live.vync.core.network.NetworkSuccess
import live.vync.features.cylara.repository.CylaRaRepository

internal suspend fun sendSpeakerInvite(
    repository: CylaRaRepository,
    roomId: String,
    userId: String,
    manager: CylaRaManager,
    inviteeName: String
) {
    val context = manager.context
    val result = repository.sendSpeakerInvite(roomId, userId)
    // Any result other than NetworkSuccess counts as a failure; a blank or absent server message
    // falls back to the generic failure string.
    val message = when (result) {
        is NetworkSuccess -> context.getString(R.string.cylara_invite_sent, inviteeName)
        else -> {
            // Prefer the server's error message when it has one
            (result as? ApiError2)?.message?.takeIf { !it.isBlank() }
                ?: context.getString(R.string.cylara_invite_failed)
        }
    }
    manager.showMessage(message)
}
