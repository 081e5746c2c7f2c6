package live.features.cylara.video

import java.util.concurrent.CancellationException

/**
 * Camera on/off steps for [DiscussionVideoController]. The side effects run through the step
 * lambdas, and the result is a [CameraOutcome] for the controller to act on. When [enabled] is true,
 * the seat steps ([preStep] and [postStep]) are skipped.
 */
internal class CameraToggle(
    private val enabled: Boolean,
    private val preStep: suspend () -> CameraPreStep,
    private val postStep: suspend () -> Boolean,
    private val toggleAction: suspend (Boolean) -> Boolean,
) {
    /** Turn the camera on. Unless [enabled] is true, a seat is acquired via [preStep] first and
     *  given back via [postStep] when the camera could not be turned on. */
    suspend fun turnOn(): CameraOutcome {
        // Without a claimed seat the toggle never runs: FeedState and FeedLoaded return before
        // toggleAction is called.
        if (!enabled) {
            when (val claim = preStep()) {
                is CameraPreStep.ActivityRetainedComponent2 -> Unit
                CameraPreStep.FeedState -> return CameraOutcome.CardCounts
                is CameraPreStep.FeedLoaded -> return CameraOutcome.VideoFailure(claim.message)
            }
        }
        val turnedOn = try {
            toggleAction(true)
        } catch (e: CancellationException) {
            // Cancellation propagates instead of becoming a VideoFailure.
            throw e
        } catch (e: Exception) {
            // A thrown toggle still releases the seat claimed above.
            if (!enabled) postStep()
            return CameraOutcome.VideoFailure(e.message)
        }
        if (turnedOn) return CameraOutcome.ActivityRetainedComponent2
        if (!enabled) postStep() // the camera didn't turn on: give the seat back
        return CameraOutcome.VideoFailure(null)
    }

    /** Turn the camera off via [toggleAction]; a failure there is ignored. Unless [enabled] is true,
     *  the seat is then given back via [postStep], and a failed release gives
     *  [CameraOutcome.VideoFailure]. */
    suspend fun turnOff(): CameraOutcome {
        try {
            toggleAction(false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The seat is still released below.
        }
        // With enabled true no seat was claimed, so turning off always ends idle.
        if (enabled) return CameraOutcome.IdleState
        return if (postStep()) CameraOutcome.IdleState else CameraOutcome.VideoFailure(null)
    }
}
