/*
 * Holds a follow reply; either field decodes as null when missing.
 */
package live.vync.features.communities.api

import kotlinx.serialization.Serializable

@Serializable
data class FollowCommunityResponse(
    val status: String? = null,
    val message: String? = null
) {
    /**
     * False for a null status or any value other than "requested".
     */
    val isRequest: Boolean get() = status == "requested"
}
