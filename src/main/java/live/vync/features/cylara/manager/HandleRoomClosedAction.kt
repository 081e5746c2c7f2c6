// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package live.vync.features.cylara.manager

import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Runs as a coroutine body: it waits two seconds, then clears the manager's room state only if
 * that state still shows closedRoomId, so a room opened in the meantime is not wiped.
 */
internal class HandleRoomClosedAction(
    private val manager: CylaRaManager,
    private val closedRoomId: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * 0 before the delay and 1 after it resumes; any other value means a resume without a start,
     * and the body throws.
     */
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return HandleRoomClosedAction(manager, closedRoomId, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // Each invocation builds a fresh instance through create, so one lambda object can be
        // launched many times without sharing label.
        return (create(p1, p2) as HandleRoomClosedAction).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var delayResult = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                // Wait 2 seconds before clearing
                label = 1
                val pause: suspend (Long) -> Unit = ::delay
                // Calls the suspend function directly with this continuation
                if ((pause as (Long, Continuation<Any?>) -> Any?).invoke(2000L, this) == delayResult) {
                    return delayResult
                }
            }
            1 -> {
                // A cancelled delay arrives as a failed result and getOrThrow rethrows it, so the
                // room state is not cleared.
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Only clear if still showing same room
        if ((manager.roomState.value as CylaRaState).roomId == closedRoomId) {
            manager.clearRoomState()
        }
        return Unit
    }
}
