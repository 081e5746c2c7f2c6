package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response model for hand raise operations.
 */
@Serializable
data class HandRaiseResponse(
    val id: String,
    val room: String,
    @SerialName("room_id") val roomId: String,
    val status: String,
    @SerialName("raised_at") val raisedAt: String,
    val user: HandRaiseUser? = null,
    @SerialName("handled_by") val handledBy: HandRaiseUser? = null,
    @SerialName("handled_at") val handledAt: String? = null,
)
