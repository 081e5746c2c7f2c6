/*
 * Decoded reaction reply; a missing accepted or total falls back to empty or zero.
 */
package live.social.features.livestream.api

import kotlinx.serialization.Serializable

@Serializable
data class SendReactionsResponse(val accepted: Map<String, Int> = emptyMap(), val total: Int = 0)
