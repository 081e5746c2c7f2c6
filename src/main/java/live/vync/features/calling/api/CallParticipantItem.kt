/*
 * Models one call participant for kotlinx.serialization; user_id, role and status are required,
 * while any missing optional field decodes as null.
 */
package live.vync.features.calling.api

import kotlinx.serialization.Serializable

@Serializable
data class CallParticipantItem(
    val user_id: String,
    val role: String,
    val status: String,
    val joined_at: String? = null,
    val left_at: String? = null,
    val full_name: String? = null,
    val username: String? = null,
    val avatar_url: String? = null,
)
