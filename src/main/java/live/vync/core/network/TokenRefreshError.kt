package live.vync.core.network

import kotlinx.serialization.Serializable

/**
 * Error object nested under [TokenRefreshResponse.error].
 */
@Serializable
data class TokenRefreshError(
    val code: String? = null,
    val message: String? = null,
)
