/*
 * Serializable badge record; type and name both default to null when absent.
 */
package live.vync.features.search.models

import kotlinx.serialization.Serializable

@Serializable
data class VerificationBadge(
    val type: String? = null,
    val name: String? = null,
)
