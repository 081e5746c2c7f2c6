@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package live.vync.features.cylara.manager

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import live.social.MapFlowCollector

/** Continuation used while [MapFlowCollector.emit] is suspended. */
class FlowMapEmitContinuation(
    @JvmField val `this$0`: MapFlowCollector,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    /**
     * L$0 to L$3 hold values that must survive a suspension inside emit.
     */
    @JvmField var `L$0`: Any? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    @JvmField var `L$1`: Any? = null
    @JvmField var `L$2`: Any? = null
    @JvmField var `L$3`: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the raw result so the resumed state machine can unwrap it.
        this.result = result.value
        // The sign bit flags a resume, so emit reuses this object and its saved state.
        this.label = this.label or Int.MIN_VALUE
        return this.`this$0`.emit(null, this)
    }
}
