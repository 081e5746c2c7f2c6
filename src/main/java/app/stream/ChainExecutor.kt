/*
 * Builds a request from the OperationRequest and runs it through a SuspendBlocks producer inside a
 * builder stream. The stream is buffered without a practical bound, all emitted responses are
 * collected, and pickResult reduces them to one ApiResponse.
 */
package app.stream

import api.AIMessage
import api.ApiResponse
import api.OperationRequest
import app.session.SuspendBlocks
import errors.EmptyResponseException
import kotlin.coroutines.EmptyCoroutineContext
import pipes.OverflowStrategy
import streams.BuilderStream
import streams.Stream
import streams.StreamOps

class ChainExecutor(
    val client: GraphClient,
    pick: OperationRequest,
) {
    val reader = AIMessage(pick)

    suspend fun execute(): Any {
        val request = reader.build()
        val producer = SuspendBlocks(client, request, null, 2)
        return pickResult(
            StreamOps.buffered(
                BuilderStream(producer, EmptyCoroutineContext, -2, OverflowStrategy.SUSPEND),
                Int.MAX_VALUE,
            ),
        )
    }

    // Prefers the first response without an exception; otherwise merges the failures into the first one.
    suspend fun pickResult(
        pick: Stream,
    ): Any {
        // The whole stream is collected before anything is chosen, so a success arriving late
        // still wins over earlier failures.
        val responses = StreamOps.collectInto(pick, ArrayList<Any?>()) as List<*>

        val errorResponses = mutableListOf<ApiResponse>()
        val successResponses = mutableListOf<ApiResponse>()

        responses.forEach { item ->
            val response = item as ApiResponse
            if (response.exception != null) {
                errorResponses.add(response)
            } else {
                successResponses.add(response)
            }
        }

        // For example, with responses E1 (error), S (success) and E2 (error), S is returned. With
        // only E1 and E2, E1 is returned carrying E2's exception as suppressed.
        if (successResponses.size == 0) {
            return when (errorResponses.size) {
                // An empty stream is the only case that throws rather than returning a response.
                0 -> throw EmptyResponseException("The operation did not emit any item, check your interceptor chain")
                1 -> errorResponses.first()
                else -> {
                    val errorResponse = errorResponses.first()
                    val builder = errorResponse.newBuilder()

                    // The first error's exception object is itself changed by addSuppressed, and
                    // that same object is set on the rebuilt response.
                    val exception = errorResponse.exception!!
                    errorResponses.drop(1).forEach { exception.addSuppressed(it.exception!!) }

                    builder.exception = exception
                    builder.build()
                }
            }
        } else {
            return successResponses.first()
        }
    }
}
