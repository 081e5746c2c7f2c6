// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package live.vync.features.cylara.manager

import kotlin.Result
import kotlin.coroutines.jvm.internal.ContinuationImpl
import live.vync.core.network.BaseResult

/**
 * Continuation state for getPendingHandRaisesForModeration.
 */
internal class PendingHandRaisesContinuation(
    private val manager: CylaRaManager,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var p0: Any? = null
    var p1: Any? = null
    /**
     * Only this slot is typed, as BaseResult; p0 and p1 can hold any value.
     */
    var p2: BaseResult? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks a resumption with the sign bit while the low bits keep the step, e.g. 2 becomes
        // -2147483646. It then re-enters getPendingHandRaisesForModeration with null arguments and
        // this object as continuation.
        this.label = this.label or Integer.MIN_VALUE
        return manager.getPendingHandRaisesForModeration(null, null, this)
    }
}
