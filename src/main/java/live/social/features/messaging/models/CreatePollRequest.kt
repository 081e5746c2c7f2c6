/*
 * Serializable poll payload: a question plus its answer options, in list order.
 */
package live.social.features.messaging.models

import kotlinx.serialization.Serializable

@Serializable
data class CreatePollRequest(
    val question: String,
    val options: List<String>
)
