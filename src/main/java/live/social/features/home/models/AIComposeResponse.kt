/*
 * Serializable response whose only field is a list of suggestion strings.
 */
package live.social.features.home.models

import kotlinx.serialization.Serializable

@Serializable
data class AIComposeResponse(
    val suggestions: List<String>,
)
