// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package live.vync.features.cylara.manager

import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1

/**
 * Suspend lambda that waits through manager.awaitRoomReady, passing 5000L and roomId, then
 * completes with Unit. The wait's own return value is discarded.
 */
internal class JoinStagePromoteStep(
    private val manager: CylaRaManager,
    private val roomId: String,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<Unit>, Any?> {

    private var label = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return JoinStagePromoteStep(manager, roomId, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Continuation<Unit>): Any? {
        return (create(p1) as JoinStagePromoteStep).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(psData: Result<Any?>): Any? {
        val suspendedVal = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                psData.getOrThrow()
                // Set before suspending so the resumption lands in branch 1. Any other label there
                // throws, which stops an instance that was never started from running.
                label = 1
                if (manager.awaitRoomReady(5000L, roomId, this) == suspendedVal) {
                    return suspendedVal
                }
            }
            // Only checks for a failure from awaitRoomReady; a successful value is ignored, just
            // as on the direct path.
            1 -> psData.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
