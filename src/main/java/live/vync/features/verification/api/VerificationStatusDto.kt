/*
 * Every field defaults to null, so absent JSON keys still decode. SerialName maps the snake_case
 * keys.
 */
package live.vync.features.verification.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerificationStatusDto(
    @SerialName("current_request") val currentRequest: CurrentRequestDto? = null,
    @SerialName("can_apply_at") val canApplyAt: String? = null,
    val badge: HeldBadgeDto? = null
)
