package live.vync.core.network

import kotlinx.serialization.Serializable

/**
 * API Response Models
 *
 * Data classes representing the structure of API responses from the backend.
 * All models use @Serializable for automatic serialization/deserialization.
 */

// ========== Generic API Response ==========

/**
 * Generic API response wrapper
 *
 * @property data The actual response data
 * @property message Message from server
 * @property error Error details if request failed
 */
@Serializable
data class ApiResponse<T>(
    val data: T? = null,
    val message: String? = null,
    val error: ApiError? = null
)
