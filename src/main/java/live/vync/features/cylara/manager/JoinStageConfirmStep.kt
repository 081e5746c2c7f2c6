// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package live.vync.features.cylara.manager

import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

/**
 * Suspend lambda taking a Boolean: it finds roomId through the manager, asks the local participant
 * to set the microphone to that value, and records the new state in the manager only when the call
 * reports success.
 */
internal class JoinStageConfirmStep(
    private val manager: CylaRaManager,
    private val roomId: String,
    private val hasLeftRoom: Function0<Boolean>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Boolean, Continuation<Unit>, Any?> {

    /**
     * Copied from the lambda's argument in create, then read once per invokeSuspend into enable,
     * which drives both the microphone call and the state update.
     */
    var enabled: Boolean = false
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val step = JoinStageConfirmStep(manager, roomId, hasLeftRoom, completion as Continuation<Any?>)
        step.enabled = value as Boolean
        return step
    }

    override fun invoke(p1: Boolean, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as JoinStageConfirmStep).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(psData: Result<Any?>): Any? {
        val suspendedVal = COROUTINE_SUSPENDED
        val enable = enabled
        val res: Any?
        when (label) {
            0 -> {
                psData.getOrThrow()
                var r = CylaRaManager.findRoom(manager, roomId)
                if (r != null) {
                    // hasLeftRoom is checked only after a room is found, so it is never called
                    // when findRoom returns null.
                    if (hasLeftRoom()) {
                        r = null
                    }
                }
                // If there is no room, or hasLeftRoom() rejects it, this is a no-op: the microphone
                // and the manager state are left untouched.
                if (r == null) {
                    return Unit
                }
                val lp = r.localParticipant
                // label is set before the call, so a later resume enters branch 1 and takes the
                // Boolean from psData instead of calling again.
                label = 1
                val setMicrophone: suspend (Boolean) -> Boolean = lp::setMicrophoneEnabled
                // Calls the suspend function directly with this continuation
                res = (setMicrophone as (Boolean, Continuation<Any?>) -> Any?).invoke(enable, this)
                if (res === suspendedVal) {
                    return suspendedVal
                }
            }
            1 -> res = psData.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // A false result leaves the manager state unchanged, e.g. invoke(true) with a failed
        // enable keeps the old microphone state. A non-Boolean result makes the cast throw.
        val b = res as Boolean
        if (b) {
            manager.setMicrophoneState(enable)
        }
        return Unit
    }
}
