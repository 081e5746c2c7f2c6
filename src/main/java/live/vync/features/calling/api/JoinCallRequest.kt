/*
 * Request body for joining an existing call, identifying it by call_id.
 */
package live.vync.features.calling.api

import kotlinx.serialization.Serializable

@Serializable
data class JoinCallRequest(
    val call_id: String
)
