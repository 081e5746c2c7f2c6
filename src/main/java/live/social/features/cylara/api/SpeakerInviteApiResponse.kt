/*
 * Holds the decoded reply to a speaker invite; detail and message both default to null.
 */
package live.social.features.cylara.api

import kotlinx.serialization.Serializable

@Serializable
data class SpeakerInviteApiResponse(
    val detail: String? = null,
    val message: String? = null,
)
