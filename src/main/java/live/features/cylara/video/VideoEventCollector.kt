/*
 * Turns each value from a LiveKit flow into calls on the controller. Kind 0 casts values to
 * RoomEvent and any other kind casts them to ParticipantEvent, so a collector attached to a flow
 * of the other type throws on its first value. Track and disconnect events refresh the participant
 * list, and published or subscribed tracks also rebind video first. Changes to permissions and the
 * local camera write shared controller state (canPublishCamera, pendingCameraOn, cameraFailed and
 * the state flow), and can launch more work on the controller scope.
 */
package live.features.cylara.video

import io.livekit.android.events.ParticipantEvent
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.participant.ParticipantPermission
import io.livekit.android.room.track.Track
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import permission.hasCameraPublishPermission

/**
 * Routes LiveKit room events ([kind] 0) and local participant events (any other [kind]) to the
 * [DiscussionVideoController].
 */
class VideoEventCollector(
    private val controller: DiscussionVideoController,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> handleRoomEvent(value as RoomEvent)
            else -> handleParticipantEvent(value as ParticipantEvent)
        }
    }

    private suspend fun handleRoomEvent(event: RoomEvent) {
        when (event) {
            is RoomEvent.TrackPublished -> {
                controller.rebindIfVideoEligible(event.participant, event.publication)
                controller.refreshParticipants()
            }
            is RoomEvent.TrackSubscribed -> {
                controller.rebindIfVideoEligible(event.participant, event.publication)
                controller.refreshParticipants()
            }
            is RoomEvent.TrackUnsubscribed,
            is RoomEvent.TrackMuted,
            is RoomEvent.TrackUnmuted,
            is RoomEvent.TrackUnpublished,
            is RoomEvent.ParticipantDisconnected -> controller.refreshParticipants()
            // Detect the local participant losing the camera publish permission and reflect it
            // via cameraFailed + events.
            is RoomEvent.ParticipantPermissionsChanged -> {
                // Only the local participant's permission changes are handled; those of others are
                // ignored.
                if (event.participant == controller.room.localParticipant) {
                    handlePermissions(event.newPermissions)
                }
            }
            is RoomEvent.ConnectionQualityChanged -> {
                if (event.participant == controller.room.localParticipant) {
                    controller.refreshSubscriptions()
                }
            }
            else -> Unit
        }
    }

    private fun handlePermissions(newPermissions: ParticipantPermission?) {
        // Null permissions count as allowed, so a null update can restore the camera permission
        // but never revoke it.
        val newCan = if (newPermissions != null) {
            val canPublish = newPermissions.canPublish
            val sourceNames = newPermissions.canPublishSources.map { it.name }
            hasCameraPublishPermission(sourceNames, canPublish)
        } else {
            true
        }
        val old = controller.canPublishCamera
        controller.canPublishCamera = newCan
        // Only a change from true to false goes on: old=true with newCan=false sets cameraFailed,
        // while a second revoke (old=false) does nothing.
        if (old != newCan && !newCan) {
            controller.cameraFailed.set(true)
            // While the local camera is busy, cameraFailed stays true; otherwise getAndSet(false)
            // clears the flag here, so it is acted on once.
            if (!controller.state.value.localCamera.isBusy &&
                controller.cameraFailed.getAndSet(false)
            ) {
                // A requested but not yet active camera counts as on, so revoking the permission
                // also cancels that request.
                val wasOn =
                    controller.state.value.localCamera.isOn ||
                            controller.pendingCameraOn
                // old && !newCan is always true at this point, so wasOn alone decides.
                if (wasOn && old && !newCan) {
                    controller.pendingCameraOn = false
                    // handlePermissions doesn't suspend, so onLocalPermissions is launched on the
                    // controller scope rather than awaited.
                    controller.scope.launch { controller.onLocalPermissions() }
                    controller.events.tryEmit(CameraEvent.HOST_TURNED_OFF_CAMERA)
                }
            }
        }
    }

    private suspend fun handleParticipantEvent(event: ParticipantEvent) {
        when (event) {
            is ParticipantEvent.LocalTrackPublished -> controller.refreshParticipants()
            is ParticipantEvent.LocalTrackUnpublished -> {
                if (event.publication.source == Track.Source.CAMERA) {
                    var wasOn = false
                    // Compare-and-set loop: it clears isOn only when the camera is on and not
                    // busy, and retries if the state changed in between, so wasOn matches the
                    // snapshot that was written.
                    do {
                        val current = controller.state.value
                        val currentCamera = current.localCamera
                        wasOn = currentCamera.isOn && !currentCamera.isBusy
                        val next =
                            if (wasOn) current.copy(localCamera = currentCamera.copy(isOn = false)) else current
                    } while (!controller.state.compareAndSet(current, next))
                    if (wasOn) {
                        // The camera is marked pending-on only while publishing is still allowed.
                        if (controller.canPublishCamera) {
                            controller.pendingCameraOn = true
                        }
                        // The released check and the onCameraStateChanged call both happen while
                        // stateLock is held.
                        synchronized(controller.stateLock) {
                            if (!controller.released) {
                                controller.onCameraStateChanged(false)
                            }
                        }
                        controller.refreshParticipants()
                        // Without camera permission, onLocalCameraUnpublished is launched with the
                        // local identity, if there is one.
                        if (!controller.hasCameraPermission()) {
                            controller.localIdentityProvider()?.let { identity ->
                                controller.scope.launch { controller.onLocalCameraUnpublished(identity) }
                            }
                        }
                    }
                }
                // This runs for every LocalTrackUnpublished, so the camera-was-on path refreshes
                // twice.
                controller.refreshParticipants()
            }
            else -> Unit
        }
    }
}
