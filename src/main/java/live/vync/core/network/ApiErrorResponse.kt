/*
 * Serializable error body holding per-field message lists, non_field_errors, and single detail,
 * message or nested error values, each null when absent.
 */
package live.vync.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiErrorResponse(
    @SerialName("non_field_errors") val nonFieldErrors: List<String>? = null,
    val email: List<String>? = null,
    val password: List<String>? = null,
    val username: List<String>? = null,
    val detail: String? = null,
    val message: String? = null,
    val error: NestedError? = null
)
