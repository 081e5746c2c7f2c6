/*
 * Serializable generic holder for a results list; a missing field decodes as empty.
 */
package live.social.features.rewards.models

import kotlinx.serialization.Serializable

@Serializable
data class ResultsWrapper<T>(
    val results: List<T> = emptyList()
)
