/*
 * Serializable body carrying one token, which has no default and must be present when decoding.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.Serializable

@Serializable data class ShareOpenRequest(val token: String)
