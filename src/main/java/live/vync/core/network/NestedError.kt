package live.vync.core.network

import kotlinx.serialization.Serializable

/**
 * Nested error structure
 */
@Serializable
data class NestedError(
    val code: String? = null,
    val message: String? = null,
    val details: Map<String, String>? = null
)
