/*
 * Turns each preferences snapshot into one Boolean and forwards it downstream, so there is one
 * value per upstream emission.
 */
package live.vync.core.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BooleanPrefCollector(
    private val downstream: FlowCollector<Boolean>,
    private val key: Preferences.Key<Boolean>,
    private val defaultValue: Boolean
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {

        // A missing key yields defaultValue; for example, an absent key with default true emits
        // true.
        val result = value[key] ?: defaultValue

        downstream.emit(result)
    }
}
