/*
 * Serializable reply with an optional role, which decodes to null when absent.
 */
package live.social.features.cylara.api

import kotlinx.serialization.Serializable

@Serializable
data class CohostResponse(val role: String? = null)
