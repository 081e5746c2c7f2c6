package live.vync.features.messaging.repository

import kotlinx.serialization.json.b_2
import retrofit2.Response

/**
 * Runs the given mutation call and returns its raw JSON response.
 */
internal suspend fun decodeMutationResult(call: suspend () -> Response<b_2>): Response<b_2> =
    call()
