package live.vync.features.main.navigation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the values of the wrapped flow for the main tab navigator.
 */
class MainTabNavigatorFlow(private val unsafeTransform: Flow<Any>) : Flow<Any> {
    /**
     * Each collect runs the wrapped flow again, passing every value through
     * MainTabNavigatorMapCollector first.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        this@MainTabNavigatorFlow.unsafeTransform.collect(MainTabNavigatorMapCollector(collector))
    }
}
