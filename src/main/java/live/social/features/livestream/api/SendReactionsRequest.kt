/*
 * Request body encoding reaction counts as a JSON object of string keys to integers.
 */
package live.social.features.livestream.api

import kotlinx.serialization.Serializable

@Serializable
data class SendReactionsRequest(val reactions: Map<String, Int>)
