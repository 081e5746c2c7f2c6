package live.features.cylara.video

/** Claiming a camera seat failed because every seat is taken (HTTP 409). */
data object SeatTaken : VideoTrackListener
