/*
 * Collects values without using them and reloads the store's session state on each one, and
 * methodType 0 also resets the lock state.
 */
package live.vync.core.security

import kotlinx.coroutines.flow.FlowCollector

class AppLockEmitter(
    val store: AppLockStore,
    val methodType: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (methodType) {
            0 -> {
                store.reloadSessionState()
                // These writes come after the reload, so they override anything the reload set for
                // these fields.
                store.isUnlocked = false
                store.lockScreenVisible.value = false
                store.promptVisible.value = false
                store.authError.value = null
            }
            else -> {
                store.reloadSessionState()
            }
        }
    }
}
