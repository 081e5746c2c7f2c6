package live.vync.features.messaging.repository

import kotlinx.serialization.json.JsonElement
import retrofit2.Response

/**
 * Runs the given mutation call and returns its raw JSON response.
 */
internal suspend fun decodeMutationResult(call: suspend () -> Response<JsonElement>): Response<JsonElement> =
    call()
