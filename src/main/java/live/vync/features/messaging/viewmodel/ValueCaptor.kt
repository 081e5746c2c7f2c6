/*
 * Collects a BaseResult flow and stores each NetworkSuccess payload in the shared reference, so
 * the last success wins; other results leave it unchanged.
 */
package live.vync.features.messaging.viewmodel

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess

/** Stores the value of a [NetworkSuccess] into a [Ref.ObjectRef]. */
class ValueCaptor<T>(
    private val resultRef: Ref.ObjectRef<T?>,
) : FlowCollector<BaseResult<*>> {
    override suspend fun emit(value: BaseResult<*>) {
        if (value is NetworkSuccess<*>) {
            @Suppress("UNCHECKED_CAST")
            resultRef.element = value.data as T
        }
    }
}
