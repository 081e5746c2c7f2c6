/*
 * Wraps a nullable back-stack-entry flow so collectors see only real entries, while the declared
 * element type stays nullable.
 */
package live.vync.features.main.navigation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the non-null values of the upstream flow.
class NonNullNavBackStackEntryFlow(private val upstream: Flow<androidx.navigation.NavBackStackEntry?>) :
    Flow<androidx.navigation.NavBackStackEntry?> {
    override suspend fun collect(collector: FlowCollector<androidx.navigation.NavBackStackEntry?>) {
        upstream.collect { value: androidx.navigation.NavBackStackEntry? ->
            if (value != null) {
                // Emitting inside the upstream collection means a slow collector suspends the
                // upstream as well.
                collector.emit(value)
            }
        }
    }
}
