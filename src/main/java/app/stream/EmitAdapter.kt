/*
 * Forwards every emitted stream value into the channel of a ProducerJob. Mode 0 requires an
 * ApiResponse, so a null or any other type throws at the cast.
 */
package app.stream

import api.ApiResponse
import internals.NullMarker
import pipes.Producer
import pipes.ProducerJob
import streams.StreamCollector

class EmitAdapter(
    val collector: Producer,
    val mode: Int,
) : StreamCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val response = value as ApiResponse
                (collector as ProducerJob).channel.send(response)
            }
            else -> {
                // Null values travel through the channel as a marker object
                (collector as ProducerJob).channel.send(value ?: NullMarker.NULL)
            }
        }
    }
}
