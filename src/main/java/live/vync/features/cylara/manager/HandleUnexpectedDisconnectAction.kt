// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package live.vync.features.cylara.manager

import io.livekit.android.room.Room
import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that releases the LiveKit room once and swallows any Throwable from release, so
 * an error there does not propagate to the launching coroutine.
 */
internal class HandleUnexpectedDisconnectAction(
    private val room: Room,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    var scope: CoroutineScope? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val action = HandleUnexpectedDisconnectAction(
            room, completion as Continuation<Any?>
        )
        // The value passed to create must be a CoroutineScope, or this cast throws
        // ClassCastException.
        action.scope = value as CoroutineScope
        return action
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as HandleUnexpectedDisconnectAction).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        COROUTINE_SUSPENDED
        // Rethrows if the coroutine was started with a failed result. There is only one step, so
        // no label is kept.
        result.getOrThrow()
        try {
            room.release()
        } catch (e: Throwable) {
            // ignore
        }
        return Unit
    }
}
