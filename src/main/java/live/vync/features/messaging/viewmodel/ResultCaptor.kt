package live.vync.features.messaging.viewmodel

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess

/** Unwraps the success of a [BaseResult] flow into a shared reference. */
class ResultCaptor<T>(
    private val resultRef: Ref.ObjectRef<T?>,
) : FlowCollector<BaseResult<*>> {
    /**
     * Non-success results are ignored, so the ref keeps its last value; later successes overwrite
     * it.
     */
    override suspend fun emit(value: BaseResult<*>) {
        if (value is NetworkSuccess<*>) {
            // Unchecked: a wrong type surfaces only where the value is read as T.
            @Suppress("UNCHECKED_CAST")
            resultRef.element = value.data as T
        }
    }
}
