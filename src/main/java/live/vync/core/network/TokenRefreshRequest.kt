/*
 * Request body carrying the refresh token for the refresh call.
 */
package live.vync.core.network

import kotlinx.serialization.Serializable

@Serializable
data class TokenRefreshRequest(
    val refresh: String,
)
