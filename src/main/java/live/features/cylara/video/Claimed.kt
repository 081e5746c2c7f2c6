/*
 * Wraps a CameraSeats value as a VideoTrackListener, with data-class value equality.
 */
package live.features.cylara.video

data class Claimed(val seats: CameraSeats) : VideoTrackListener
