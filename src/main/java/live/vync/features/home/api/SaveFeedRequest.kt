/*
 * Request body naming a single feed to save, serialized under the key feed_id.
 */
package live.vync.features.home.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SaveFeedRequest(
    @SerialName("feed_id")
    val feedId: String
)
