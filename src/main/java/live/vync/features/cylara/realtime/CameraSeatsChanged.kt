package live.vync.features.cylara.realtime

import live.features.cylara.video.CameraSeats

/** Push of the updated camera-seat layout. */
data class CameraSeatsChanged(override val seq: Int, val seats: CameraSeats) : RealtimeEvent()
