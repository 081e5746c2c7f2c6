/*
 * Serializable body with one required status string and no default.
 */
package live.social.features.messaging.models

import kotlinx.serialization.Serializable

@Serializable data class RsvpRequest(val status: String)
