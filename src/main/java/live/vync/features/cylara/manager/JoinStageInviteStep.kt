// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package live.vync.features.cylara.manager

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1
import live.vync.features.cylara.repository.CylaRaRepository

/**
 * Suspend lambda that delegates to manager.requestJoin for roomId with the given repository, and
 * returns that call's value unchanged.
 */
internal class JoinStageInviteStep(
    private val roomId: String,
    completion: Continuation<Any?>?,
    private val manager: CylaRaManager,
    private val repository: CylaRaRepository
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {

    private var label = 0

    override fun create(completion: Continuation<*>): Continuation<Any?> {
        return JoinStageInviteStep(roomId, completion as Continuation<Any?>, manager, repository)
    }

    override fun invoke(p1: Continuation<Any?>): Any? {
        return (create(p1) as JoinStageInviteStep).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(psData: Result<Any?>): Any? {
        val suspendedVal = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                psData.getOrThrow()
                // label moves to 1 before the call, so when requestJoin suspends and later resumes
                // this object, branch 1 returns the resumed value instead of calling requestJoin a
                // second time.
                label = 1
                val res = manager.requestJoin(roomId, repository, this)
                if (res == suspendedVal) {
                    return suspendedVal
                }
                return res
            }
            1 -> {
                // A failure from requestJoin arrives here as a failed Result, and getOrThrow
                // rethrows it to the caller.
                return psData.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
