package live.vync.core.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PrefValueCollector(
    private val downstream: FlowCollector<Any?>,
    private val key: Preferences.Key<*>,
    private val mode: Int
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {

        when (mode) {
            // Long value, a missing entry reads as 0
            0 -> {
                // The key must hold a Long here; another stored type fails the cast.
                val result = value[key] as Long? ?: 0L

                downstream.emit(result)
            }
            // String value, passed on as stored (may be null)
            else -> {
                // No cast: any stored type passes through, and an absent key yields null.
                val result = value[key]

                downstream.emit(result)
            }
        }
    }
}
