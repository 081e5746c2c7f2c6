/*
 * JSON reply to an impression request, carrying a tracked count and a message.
 */
package live.vync.features.home.api

import kotlinx.serialization.Serializable

@Serializable
data class ImpressionResponse(
    val tracked: Int,
    val message: String,
)
