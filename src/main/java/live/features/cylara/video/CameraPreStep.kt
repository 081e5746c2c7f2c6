package live.features.cylara.video

/** What came of claiming a camera seat before the camera turns on. */
sealed interface CameraPreStep {
    /** The seat is claimed. */
    data class ActivityRetainedComponent2(val seats: CameraSeats) : CameraPreStep

    /** Every seat was taken. */
    data object FeedState : CameraPreStep

    data class FeedLoaded(val message: String?) : CameraPreStep
}
