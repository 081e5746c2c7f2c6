/*
 * Request body carrying one feed id, serialized under the key feed_id.
 */
package live.vync.features.communities.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoveFeedRequest(
    @SerialName("feed_id") val feedId: String
)
