/*
 * Lets callers switch a room's local camera by invoking this object like a suspend function.
 */
package live.vync.features.cylara.video

import io.livekit.android.room.Room

/** Issues the LiveKit `setCameraEnabled` call. */
internal object CameraEnabledLambda {
    /**
     * Returns the participant call's result unchanged and catches nothing.
     */
    suspend operator fun invoke(
        room: Room,
        enabled: Boolean,
    ) = room.localParticipant.setCameraEnabled(enabled)
}
