/*
 * Serializable sign-up payload; its JSON keys match the snake_case property names, and only
 * date_of_birth may be left out.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequest(
    val full_name: String,
    val email: String,
    val password: String,
    val date_of_birth: String? = null,
    val timezone: String,
)
