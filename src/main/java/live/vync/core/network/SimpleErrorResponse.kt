package live.vync.core.network

import kotlinx.serialization.Serializable

/**
 * Simple error response
 */
@Serializable
data class SimpleErrorResponse(
    val error: String? = null
)
