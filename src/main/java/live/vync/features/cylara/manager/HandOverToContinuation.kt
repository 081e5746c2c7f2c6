// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package live.vync.features.cylara.manager

import kotlin.Result
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the saved state of a suspended handOverTo call, and resumes that call by passing this
 * object back to the manager.
 */
internal class HandOverToContinuation(
    private val manager: CylaRaManager,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var p0: Any? = null
    var p1: Any? = null
    var p2: Any? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(data: Result<Any?>): Any? {
        result = data
        // Sets the sign bit to mark a resumption while the low bits keep the step, e.g. 1 becomes
        // -2147483647. handOverTo is re-entered with null arguments, so the state it needs must
        // come from these fields.
        label = label or Integer.MIN_VALUE
        return manager.handOverTo(null, null, this)
    }
}
