/*
 * Serializable request body for starting a call; only type is required, and the other fields
 * default to null.
 */
package live.vync.features.calling.api

import kotlinx.serialization.Serializable

@Serializable
data class StartCallRequest(
    val target_user_id: String? = null,
    val participant_ids: List<String>? = null,
    val type: String,
    val conversation_id: String? = null,
)
