package live.vync.features.messaging.repository

import kotlinx.serialization.json.JsonElement
import retrofit2.Response

/**
 * Runs the given event mutation call and returns its raw JSON response.
 */
internal suspend fun decodeEventMutationResult(call: suspend () -> Response<JsonElement>): Response<JsonElement> =
    call()
