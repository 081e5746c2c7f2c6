package live.vync.features.verification.api

import kotlinx.serialization.Serializable

/**
 * A page of verification types, read from the `results` list.
 */
@Serializable
data class VerificationTypePage(
    val results: List<VerificationTypeDto> = emptyList(),
)
