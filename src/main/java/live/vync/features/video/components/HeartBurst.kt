package live.vync.features.video.components

import androidx.compose.ui.geometry.Offset

/** One double-tap heart burst: its id, the tap position in pixels and when it started. */
data class HeartBurst(val id: Long, val center: Offset, val startTimeMs: Long)
