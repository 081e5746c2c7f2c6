/*
 * Panel event wrapping one CameraSeats value and nothing else.
 */
package live.vync.features.livestream.panel

import live.features.cylara.video.CameraSeats

data class SeatsChanged(
    val seats: CameraSeats,
) : PanelEvents
