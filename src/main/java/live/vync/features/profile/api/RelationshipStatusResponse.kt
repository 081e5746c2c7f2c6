/*
 * Carries a relationship status with block flags seen from both sides, an optional nested
 * RelationshipData and a message.
 */
package live.vync.features.profile.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nullable defaults let partial JSON decode.
 */
@Serializable
data class RelationshipStatusResponse(
    val status: String? = null,
    val blocked: Boolean? = null,
    @SerialName("blocked_by_me") val blockedByMe: Boolean? = null,
    @SerialName("blocked_by_user") val blockedByUser: Boolean? = null,
    val relationship: RelationshipData? = null,
    val message: String? = null
)
