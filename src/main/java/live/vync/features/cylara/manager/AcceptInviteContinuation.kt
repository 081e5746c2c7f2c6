@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package live.vync.features.cylara.manager

import kotlin.coroutines.jvm.internal.ContinuationImpl
import live.social.features.cylara.CylaRaEvent2

/** Continuation used while [CylaRaManager.acceptInvite] is suspended. */
internal class AcceptInviteContinuation(
    @JvmField val `this$0`: CylaRaManager,
    continuation: ContinuationImpl?,
) : ContinuationImpl(continuation) {
    @JvmField var `L$0`: Any? = null
    @JvmField var `L$1`: Any? = null
    /**
     * Only L$2 is typed, holding the CylaRaEvent2 across a suspension point.
     */
    @JvmField var `L$2`: CylaRaEvent2? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the raw result so the resumed state machine can unwrap it.
        this.result = result.value
        // The sign bit marks a resume, so acceptInvite continues from the saved label instead of
        // starting over.
        this.label = this.label or Int.MIN_VALUE
        return this.`this$0`.acceptInvite(null, null, this)
    }
}
