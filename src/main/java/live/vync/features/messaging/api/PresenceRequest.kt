/*
 * Carries a presence status for serialization; status is required, with no default.
 */
package live.vync.features.messaging.api

import kotlinx.serialization.Serializable

@Serializable
data class PresenceRequest(
    val status: String,
)
