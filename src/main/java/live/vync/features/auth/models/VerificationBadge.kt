package live.vync.features.auth.models

import androidx.compose.runtime.Immutable

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Verification badge model; every field is optional.
 */
@Immutable
@Serializable
data class VerificationBadge(
    val id: String? = null,
    val name: String? = null,
    val icon: String? = null,
    @SerialName("badge_type")
    val badge_type: String? = null,
    val description: String? = null,
    @SerialName("awarded_at")
    val awarded_at: String? = null
)
