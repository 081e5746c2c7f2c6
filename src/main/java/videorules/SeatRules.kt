package videorules

import live.features.cylara.video.CameraSeats

/**
 * Whether the move from these camera seats to [next] ends a wait for a seat: the user was waiting
 * ([waitingForSeat]) and a seat is now free.
 */
fun CameraSeats.isVideoEnabledTransition(next: CameraSeats, waitingForSeat: Boolean): Boolean =
    waitingForSeat && !next.isFull
