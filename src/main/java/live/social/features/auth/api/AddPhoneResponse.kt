/*
 * Decodes a response whose message may be missing but whose User must be present.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable
import live.vync.features.auth.models.User

@Serializable
data class AddPhoneResponse(
    val message: String? = null,
    val user: User,
)
