/*
 * Serializable reply carrying a required token; decoding fails if it is missing.
 */
package live.social.features.cylara.api

import kotlinx.serialization.Serializable

@Serializable
data class ConnectionTokenResponse(val token: String)
