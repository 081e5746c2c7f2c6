/*
 * Provides two suspend bodies selected by index. Index 0 collects while a lifecycle is at least a
 * given state, handing a SessionCollector built from the dispatcher, callback stream and scope to
 * repeatOnLifecycle. Any other index runs a back gesture over a navigation back stack, tracking
 * progress and a loading flag. The untyped constructor values mean different things in each
 * branch.
 */
package ui.state

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.room.DispatchingCollector
import streams.Stream
import kotlin.coroutines.CoroutineContext
import navstate.NavBackStackEntry
import navhost.PanelController
import collectors.SessionCollector
import navhost.FeedLoaded

class ProduceCollectLambda(val source: Any?, val scope: Any?, val dispatcher: Any?, val callback: Any?, val index: Int) {

    suspend operator fun invoke(receiver: Any?) {
        when (index) {
            0 -> collectWithLifecycle(receiver as ProduceStateScope<Any?>)
            else -> collectBackProgress(receiver as Stream<Any?>)
        }
    }

    suspend fun collectWithLifecycle(scope: ProduceStateScope<Any?>) {
        val source1 = this.source as Lifecycle
        val scope1 = this.scope as Lifecycle.State
        // repeatOnLifecycle starts the block each time the lifecycle reaches scope1, cancels it
        // when the lifecycle falls below that state, and suspends until the lifecycle is
        // destroyed.
        source1.repeatOnLifecycle(scope1,
                SessionCollector(this.dispatcher as CoroutineContext, this.callback as Stream<Any?>, scope, null, 4))
    }

    suspend fun collectBackProgress(collector: Stream<Any?>) {
        val progress = this.dispatcher as MutableFloatState
        val isLoading = this.callback as MutableState<Boolean>
        val scope = this.source as PanelController
        val currentBackStack = this.scope as State<*>
        // With fewer than two entries there is nothing to go back to, so FeedLoaded is collected
        // instead and progress and the loading flag are not touched.
        if((currentBackStack.value as List<*>).size<2) {
            collector.collect(FeedLoaded); return
        }
        progress.floatValue = 0f
        val current = (currentBackStack.value as List<*>).last() as NavBackStackEntry
        scope.prepareEntry(current)
        // The top entry and the one below it are both prepared before progress is collected; for a
        // stack [A, B, C] that is C, then B.
        scope.prepareEntry((currentBackStack.value as List<*>)[(currentBackStack.value as List<*>).size - 2] as NavBackStackEntry)
        // isLoading is set to false on every exit: failed collection, failed pop or success. The
        // pop runs only after collection completes.
        try {
            collector.collect(DispatchingCollector(16, isLoading, progress))
        } catch (e: Throwable) {
            isLoading.value = false; throw e
        }
        try {
            scope.popEntry(current, false)
        } catch (e: Throwable) {
            isLoading.value = false; throw e
        }
        isLoading.value = false; return
    }
}
