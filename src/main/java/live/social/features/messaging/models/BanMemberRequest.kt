/*
 * Serializable ban request body whose optional reason defaults to null.
 */
package live.social.features.messaging.models

import kotlinx.serialization.Serializable

@Serializable
data class BanMemberRequest(
    val reason: String? = null,
)
