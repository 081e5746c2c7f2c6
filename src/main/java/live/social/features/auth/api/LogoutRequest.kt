/*
 * Serializable logout body whose device_id defaults to null, so callers may leave it out.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable

@Serializable
data class LogoutRequest(
    val device_id: String? = null
)
