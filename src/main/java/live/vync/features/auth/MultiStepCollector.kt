package live.vync.features.auth

import kotlinx.coroutines.flow.FlowCollector
import live.vync.core.database.OwnerScope

/**
 * Flow collector whose behaviour is selected by [kind]; [first] and [second]
 * hold the values each behaviour works with.
 */
class MultiStepCollector(val kind: Int, val first: Any?, val second: Any?) : FlowCollector<Any?> {

    /**
     * Each kind casts first, second and value to its own types, so a mismatch throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kind 0 ignores value and emits the active account id read from the OwnerScope in
            // second.
            0 -> {
                val downstream = first as FlowCollector<String?>
                val accountId = (second as OwnerScope).activeAccountId()
                // The sentinel for "no active account" is emitted as null.
                val userId = if (accountId == "!no-active-account") null else accountId
                downstream.emit(userId)
            }
        }
    }
}
