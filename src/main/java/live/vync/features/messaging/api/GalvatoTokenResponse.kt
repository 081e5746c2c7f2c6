/*
 * Reply carrying one token string; decoding fails if it is missing, since it has no default.
 */
package live.vync.features.messaging.api

import kotlinx.serialization.Serializable

@Serializable
data class GalvatoTokenResponse(
    val token: String
)
