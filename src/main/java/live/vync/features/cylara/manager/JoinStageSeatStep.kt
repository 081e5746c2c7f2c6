// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package live.vync.features.cylara.manager

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import live.features.cylara.video.CameraFacing
import live.features.cylara.video.CameraOutcome.VideoFailure

/**
 * Suspend lambda that turns the camera on for joining with cameraFacing, but only when the
 * manager's current video controller is bound to the same room object that findRoom returns. Every
 * other case yields VideoFailure(null).
 */
internal class JoinStageSeatStep(
    private val manager: CylaRaManager,
    private val roomId: String,
    private val cameraFacing: CameraFacing,
    private val hasLeftRoom: Function0<Boolean>,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {

    var label = 0

    override fun create(completion: Continuation<*>): Continuation<Any?> {
        return JoinStageSeatStep(manager, roomId, cameraFacing, hasLeftRoom, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Continuation<Any?>): Any? {
        return (create(p1) as JoinStageSeatStep).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(psData: Result<Any?>): Any? {
        val suspendedVal = COROUTINE_SUSPENDED
        val res: Any?
        when (label) {
            0 -> {
                psData.getOrThrow()
                var r = CylaRaManager.findRoom(manager, roomId)
                if (r != null) {
                    // When hasLeftRoom() returns true, the found room is ignored and VideoFailure
                    // follows below.
                    if (hasLeftRoom()) {
                        r = null
                    }
                }

                // The controller is read once here. If videoController changes later, the call
                // below still uses the one read here.
                val ctrl = manager.videoController.value
                if (ctrl == null) {
                    return VideoFailure(null)
                }
                // Reference equality is required, so a controller attached to an equal but
                // distinct Room object fails.
                if (r == null || ctrl.room !== r) {
                    return VideoFailure(null)
                }

                label = 1
                // turnCameraOnForJoin may suspend; label 1 then makes the resumption read its
                // outcome from psData.
                res = ctrl.turnCameraOnForJoin(cameraFacing, this)
                if (res === suspendedVal) {
                    return suspendedVal
                }
            }
            1 -> {
                res = psData.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A null outcome on either path becomes VideoFailure(null), so callers always get a
        // non-null value, e.g. a controller that returns null still reports failure.
        if (res != null) {
            return res
        }
        return VideoFailure(null)
    }
}
