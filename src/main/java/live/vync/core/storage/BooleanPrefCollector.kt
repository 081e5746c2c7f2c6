/*
 * Exposes one Boolean preference as a cold flow. Each collection wraps the downstream collector in
 * a BooleanPrefCollector and collects the preferences upstream through it.
 */
package live.vync.core.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanPrefFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<Boolean>,
    private val defaultValue: Boolean
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {

        // Each collect call starts its own upstream collection, so separate collectors share no
        // state.
        upstream.collect(
            BooleanPrefCollector(
                downstream = collector,
                key = key,
                defaultValue = defaultValue
            )
        )
    }
}
