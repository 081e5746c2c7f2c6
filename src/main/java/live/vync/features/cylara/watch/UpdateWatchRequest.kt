package live.vync.features.cylara.watch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** PATCH payload. */
@Serializable
data class UpdateWatchRequest(
    val state: String,
    @SerialName("position_ms") val positionMs: Long,
)
