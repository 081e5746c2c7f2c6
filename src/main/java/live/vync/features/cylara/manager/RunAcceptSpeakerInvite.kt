package live.vync.features.cylara.manager

import live.social.R
import live.social.features.cylara.AcceptedResult
import live.social.features.cylara.FailedResult
import live.social.features.cylara.InvalidInviteResult
import live.social.features.cylara.Refused
import live.vync.features.cylara.models.SpeakerInvitation
import live.vync.features.cylara.repository.CylaRaRepository

/**
 * Accept the speaker invite.
 *
 * Joins the invitation's room through [repository]. If the invite is no longer
 * valid, or the join fails, a message is shown to the user.
 *
 * @param invitation The invitation being accepted
 * @param repository The repository used to join the room
 */
internal suspend fun CylaRaManager.runAcceptSpeakerInvite(
    invitation: SpeakerInvitation,
    repository: CylaRaRepository,
) {
    // Only a rejected outcome shows a message; a stale invite and a failed or refused join get
    // different texts.
    when (joinRoomForInvite(invitation.roomId, repository)) {
        AcceptedResult -> Unit
        InvalidInviteResult -> {
            showMessage(context.resources.getString(R.string.cylara_invite_no_longer_valid))
        }
        is FailedResult, is Refused -> {
            showMessage(context.resources.getString(R.string.cylara_invite_accept_failed))
        }
    }
}
