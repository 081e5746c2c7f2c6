// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package live.vync.features.cylara.manager

import androidx.compose.foundation.lazy.grid.q_2
import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import live.features.cylara.video.StageJoinOffer
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that builds a step list with q_2 from joinRoomId, offer, isStage and 2, runs it
 * through manager.runJoinSteps, and ends with Unit.
 */
internal class JoinStageRetryAction(
    private val manager: CylaRaManager,
    private val joinRoomId: String,
    private val offer: StageJoinOffer,
    private val isStage: Boolean,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // create discards its value argument. The copy keeps the same manager, room id, offer and
        // stage flag, so each launch runs with identical inputs.
        return JoinStageRetryAction(manager, joinRoomId, offer, isStage, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as JoinStageRetryAction).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(psData: Result<Any?>): Any? {
        val suspendedVal = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                psData.getOrThrow()
                // The steps are built fresh on every run, before label changes, so a throw from
                // q_2 leaves the instance at label 0.
                val steps = q_2(joinRoomId, offer, isStage, 2)
                label = 1
                if (manager.runJoinSteps(steps, this) == suspendedVal) {
                    return suspendedVal
                }
            }
            1 -> {
                // Rethrows a failure from runJoinSteps; its success value is dropped and the body
                // returns Unit.
                psData.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
