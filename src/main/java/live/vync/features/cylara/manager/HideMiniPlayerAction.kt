// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package live.vync.features.cylara.manager

import timber.log.Timber
import reporting.ErrorReporter
import io.livekit.android.room.Room
import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that releases the room and hands any Exception from release to ErrorReporter with
 * a fixed message. Errors and other Throwables that are not Exceptions still propagate.
 */
internal class HideMiniPlayerAction(
    private val room: Room,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return HideMiniPlayerAction(room, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // Starts a fresh copy from create and runs its single step at once with a successful Unit
        // input.
        return (create(p1, p2) as HideMiniPlayerAction).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        COROUTINE_SUSPENDED
        result.getOrThrow()
        try {
            room.release()
        } catch (e: Exception) {
            Timber.tag("CylaRaManager")
            // The report takes the place of the failure, so the coroutine still completes with
            // Unit after a failed release.
            ErrorReporter.report(e, "Room release failed while hiding mini player")
        }
        return Unit
    }
}
