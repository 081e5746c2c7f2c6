/*
 * Serializable request body holding an optional reason, which is null when omitted.
 */
package live.vync.features.home.api

import kotlinx.serialization.Serializable

@Serializable
data class NotInterestedRequest(val reason: String? = null)
