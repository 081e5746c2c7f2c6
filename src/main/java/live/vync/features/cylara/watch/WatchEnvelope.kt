package live.vync.features.cylara.watch

import kotlinx.serialization.Serializable

/** Wrapper around the room's watch state; absent when nothing is being watched. */
@Serializable
data class WatchEnvelope(val watch: WatchStateDto? = null)
