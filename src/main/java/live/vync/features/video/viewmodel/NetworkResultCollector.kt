/*
 * Copies the data of successful network results into a shared reference and ignores every other
 * result.
 */
package live.vync.features.video.viewmodel

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess

/**
 * Stores the data of each successful result in [result].
 */
class NetworkResultCollector(
    private val result: Ref.ObjectRef<Any?>
) : FlowCollector<BaseResult<*>> {

    override suspend fun emit(value: BaseResult<*>) {
        // Each success overwrites the last, so element ends with the last success's data, or keeps
        // its prior value if none succeeded.
        if (value is NetworkSuccess<*>) {
            result.element = value.data
        }
    }
}
