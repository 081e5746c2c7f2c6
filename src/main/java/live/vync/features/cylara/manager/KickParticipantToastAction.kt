// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package live.vync.features.cylara.manager

import android.content.Context
import android.widget.Toast
import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that shows one long Android Toast in the form "<userName> removed from room for
 * <reason>".
 */
internal class KickParticipantToastAction(
    private val toastContext: Context,
    private val userName: String,
    private val reason: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return KickParticipantToastAction(toastContext, userName, reason, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as KickParticipantToastAction).invokeSuspend(Result.success(Unit))
    }

    /**
     * Toast.makeText needs a thread with a Looper, usually the main thread, so this body must be
     * launched on such a dispatcher.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        COROUTINE_SUSPENDED
        result.getOrThrow()
        // Runs once with no suspension point, so the body finishes as soon as the Toast is shown.
        Toast.makeText(toastContext, "$userName removed from room for $reason", Toast.LENGTH_LONG).show()
        return Unit
    }
}
