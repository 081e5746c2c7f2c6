/*
 * Refresh reply; every field is optional and defaults to null.
 */
package live.vync.core.network

import kotlinx.serialization.Serializable

@Serializable
data class TokenRefreshResponse(
    val access: String? = null,
    val refresh: String? = null,
    val error: TokenRefreshError? = null,
)
