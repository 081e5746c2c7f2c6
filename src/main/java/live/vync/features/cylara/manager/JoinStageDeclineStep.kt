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
 * A one-argument suspend lambda whose body only rethrows a failed start result and otherwise
 * completes with Unit without suspending.
 */
internal class JoinStageDeclineStep(
    arity: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(arity, completion), Function1<Continuation<Any?>, Any?> {

    /**
     * This form has no completion. create always builds the runnable copy with arity 1, whatever
     * arity this instance was given.
     */
    constructor() : this(1, null)

    override fun create(completion: Continuation<*>): Continuation<Any?> {
        return JoinStageDeclineStep(1, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Continuation<Any?>): Any? {
        return (create(p1) as JoinStageDeclineStep).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(psData: Result<Any?>): Any? {
        COROUTINE_SUSPENDED
        psData.getOrThrow()
        return Unit
    }
}
