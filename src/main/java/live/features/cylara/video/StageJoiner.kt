package live.features.cylara.video

import java.util.concurrent.CancellationException
import live.social.features.cylara.AcceptedResult
import live.social.features.cylara.CylaRaEvent2
import live.social.features.cylara.FailedResult
import live.social.features.cylara.InvalidInviteResult
import live.social.features.cylara.Refused

/**
 * Stage join orchestration. [join]/[notNow] run the caller's steps in order and return the
 * [StageJoinOutcome] for the screen. An invite is accepted before the promote step runs.
 */
internal class StageJoiner(
    /** Accept the pending invite. */
    private val inviteStep: suspend () -> CylaRaEvent2,
    /** Promote the local user to the stage. */
    private val promoteStep: suspend () -> Unit,
    /** Open the local camera; only run when the camera permission was granted. */
    private val seatStep: suspend () -> CameraOutcome,
    /** Enable the local mic. */
    private val confirmStep: suspend (Boolean) -> Unit,
    /** "Not now": decline an already PROMOTED invite. */
    private val declineStep: suspend () -> Unit,
) {
    /**
     * Join the stage. [status] is the local user's [InviteStatus] (`INVITE` = accept the invite
     * first; otherwise [inviteStep] is skipped). [micGranted]/[cameraGranted] are the results of the
     * caller's permission requests.
     */
    suspend fun join(status: InviteStatus, micGranted: Boolean, cameraGranted: Boolean): StageJoinOutcome {
        // Only an invited user accepts the invite before the promote.
        if (status == InviteStatus.INVITE) when (val accepted = inviteStep()) {
            AcceptedResult -> Unit
            InvalidInviteResult -> return StageJoinOutcome.InviteExpired
            is FailedResult -> return StageJoinOutcome.InviteAcceptFailed(accepted.message)
            is Refused -> return StageJoinOutcome.InviteAcceptFailed(null)
        }

        // Reached only after an accepted invite or a non-INVITE status. An exception from
        // promoteStep or seatStep leaves join before the mic is enabled.
        promoteStep()
        // A null seat means the camera was not requested.
        val seat = if (cameraGranted) seatStep() else null
        // The mic is enabled whatever the camera outcome was.
        if (micGranted) {
            try {
                confirmStep(true)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A mic failure doesn't fail the join.
            }
        }
        return when (seat) {
            // A join without camera counts the same as a camera that came on. A seat refusal and
            // any other failure each get their own outcome.
            null, CameraOutcome.ActivityRetainedComponent2 -> StageJoinOutcome.BlockedUsersComposablesKt
            CameraOutcome.CardCounts -> StageJoinOutcome.DragHandlerLambda
            is CameraOutcome.IdleState, is CameraOutcome.VideoFailure -> StageJoinOutcome.ChatScreenLaunchAction
        }
    }

    /** "Not now" on the promo card. Only a PROMOTED status is declined. */
    suspend fun notNow(status: InviteStatus): StageJoinOutcome {
        // INVITE and other statuses just close the card without a decline call.
        if (status == InviteStatus.PROMOTED) declineStep()
        return StageJoinOutcome.ChatAttachment
    }
}
