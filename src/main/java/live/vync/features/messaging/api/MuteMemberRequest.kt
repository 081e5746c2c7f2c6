/*
 * Holds the mute duration string that muteMember sends as its body.
 */
package live.vync.features.messaging.api

import kotlinx.serialization.Serializable

@Serializable
data class MuteMemberRequest(val duration: String)
