/*
 * Holds the state for joining the stage; the camera may be enabled only when it is switched on,
 * permission is granted and a seat is free.
 */
package live.features.cylara.video

internal data class StageJoinForm(
    val offer: StageJoinOffer,
    val seats: CameraSeats,
    val micGranted: Boolean,
    val cameraGranted: Boolean,
    val micOn: Boolean,
    val cameraOn: Boolean,
    val facing: CameraFacing,
    val isJoining: Boolean,
) {
    fun canEnableCamera(): Boolean = cameraOn && cameraGranted && !seats.isFull
}
