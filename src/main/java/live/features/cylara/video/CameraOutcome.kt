package live.features.cylara.video

/** What came of turning the local camera on or off. */
sealed interface CameraOutcome {
    /** The camera is on. */
    data object ActivityRetainedComponent2 : CameraOutcome

    /** Every camera seat was taken. */
    data object CardCounts : CameraOutcome

    /** The camera is off. */
    data object IdleState : CameraOutcome

    data class VideoFailure(val message: String?) : CameraOutcome
}
