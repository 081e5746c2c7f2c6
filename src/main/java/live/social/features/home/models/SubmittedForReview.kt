/*
 * Serializable, immutable community id and name pair; missing JSON keys decode as null.
 */
package live.social.features.home.models

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class SubmittedForReview(
    @SerialName("community_id") val communityId: String? = null,
    @SerialName("community_name") val communityName: String? = null,
)
