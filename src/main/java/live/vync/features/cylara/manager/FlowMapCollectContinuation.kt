@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package live.vync.features.cylara.manager

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import live.social.FlowMapper

/** Continuation used while [FlowMapper.collect] is suspended. */
class FlowMapCollectContinuation(
    @JvmField val `this$0`: FlowMapper,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    @JvmField var `L$0`: Any? = null
    @JvmField var `L$1`: Any? = null
    @JvmField var `L$2`: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the raw result so the resumed state machine can unwrap it.
        this.result = result.value
        // Setting the sign bit marks this continuation as resumed, so collect continues from the
        // stored label and L$ slots instead of starting a new call.
        this.label = this.label or Int.MIN_VALUE
        return this.`this$0`.collect(null, this)
    }
}
