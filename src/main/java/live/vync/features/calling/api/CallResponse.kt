/*
 * Call details returned by the start and join endpoints; property names match the JSON keys.
 */
package live.vync.features.calling.api

import kotlinx.serialization.Serializable

/**
 * Only the first four fields are required; absent others take defaults.
 */
@Serializable
data class CallResponse(
    val call_id: String,
    val room_token: String,
    val room_name: String,
    val server_url: String,
    val type: String? = null,
    val status: String? = null,
    val conversation_id: String? = null,
    val conversation_name: String? = null,
    val conversation_icon_url: String? = null,
    val is_group_call: Boolean = false,
    val participant_count: Int? = null
)
