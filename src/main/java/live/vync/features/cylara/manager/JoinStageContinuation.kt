// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package live.vync.features.cylara.manager

import kotlin.Result
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state for joinStage.
 */
internal class JoinStageContinuation(
    private val manager: CylaRaManager,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    /**
     * Holds the current step of joinStage. invokeSuspend ORs in Int.MIN_VALUE so the step survives
     * in the low bits, e.g. step 2 becomes -2147483646.
     */
    var label: Int = 0
    var p0: Any? = null
    var p1: Any? = null
    var p2: Any? = null
    var p3: Any? = null
    var repository: Any? = null
    var p5: Any? = null
    var joinResult: Any? = null
    var p7: Any? = null
    var localParticipant: Any? = null
    var audioState: Any? = null
    var token: Any? = null
    var wasMuted: Boolean = false
    var isSpeaker: Boolean = false
    var input: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.input = result
        this.label = this.label or Int.MIN_VALUE
        // joinStage is called again with false, false, null and this object, so anything it needs
        // after a suspension has to be kept in the fields above.
        return manager.joinStage(false, false, null, this)
    }
}
