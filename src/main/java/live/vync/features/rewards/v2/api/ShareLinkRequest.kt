/*
 * Serializable body whose single feed id is written under the JSON key feed_id.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShareLinkRequest(
    @SerialName("feed_id") val feedId: String,
)
