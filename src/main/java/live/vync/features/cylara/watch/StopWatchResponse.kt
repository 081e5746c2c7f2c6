package live.vync.features.cylara.watch

import kotlinx.serialization.Serializable

/** DELETE response. */
@Serializable
data class StopWatchResponse(
    val seq: Long? = null,
)
