/*
 * Exposes one preference as a cold flow of untyped values, and mode picks how each snapshot is
 * read. Mode 0 reads a Long, and any other mode passes the stored value on as it is.
 */
package live.vync.core.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrefValueFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<*>,
    private val mode: Int
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {

        // Any mode other than 0 becomes 1, so the collector only ever receives 0 or 1.
        when (mode) {
            // Long values
            0 -> upstream.collect(
                PrefValueCollector(
                    downstream = collector,
                    key = key,
                    mode = 0
                )
            )
            // String values
            else -> upstream.collect(
                PrefValueCollector(
                    downstream = collector,
                    key = key,
                    mode = 1
                )
            )
        }
    }
}
