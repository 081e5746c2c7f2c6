/*
 * Serializable error body whose code and message are null when absent.
 */
package live.vync.core.network

import kotlinx.serialization.Serializable

@Serializable
data class ApiError(
    val code: String? = null,
    val message: String? = null
)
