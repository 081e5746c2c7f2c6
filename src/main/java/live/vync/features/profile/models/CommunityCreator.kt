/*
 * Creator summary whose fields all default to null, so partial JSON still decodes; full_name and
 * avatar_url map snake_case keys.
 */
package live.vync.features.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommunityCreator(
    val id: String? = null,
    val username: String? = null,
    @SerialName("full_name") val fullName: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null
)
