/*
 * Serializable holder for a room creator's id, which may be absent.
 */
package live.social.features.livestream.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LivestreamRoomCreator(@SerialName("id") val id: String? = null)
