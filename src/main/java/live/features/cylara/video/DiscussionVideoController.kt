/*
 * Controls the local camera and the remote camera subscriptions for one LiveKit room, and exposes
 * the result as a StateFlow of DiscussionVideoState plus one-shot CameraEvent values. start()
 * collects room events and repository camera seats, and watches a data-saver preference; stop()
 * undoes this and marks the controller released. Every camera change first claims the busy flag in
 * _state through tryStartCameraTransition; runToggle then claims or releases a seat, calls
 * setCamera, clears the flag and runs follow-ups. The follow-ups react to leave and left-stage
 * requests that arrived mid-toggle, which travel through the atomic flags and cameraSession.
 */
package live.features.cylara.video

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import camera.quirks.QuirkFlags
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.CameraPosition
import io.livekit.android.room.track.RemoteTrackPublication
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.room.track.VideoTrack
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.settings.DataSaverPrefListener
import live.vync.core.settings.PrefListenerRegistration
import live.vync.features.cylara.repository.CylaRaRepository
import app.chat.merge.AppUtils
import live.vync.core.network.NetworkResult
import videorules.isVideoEnabledTransition

/**
 * localIdentityProvider returning null makes most camera entry points return without acting.
 * cameraSetter performs the actual camera change and reports success as a Boolean.
 */
class DiscussionVideoController(
    private val context: Context,
    internal val room: Room,
    coroutineScope: CoroutineScope,
    private val repository: CylaRaRepository,
    private val localIdentityProvider: () -> String?,
    private val onStageChanged: () -> Boolean,
    private val onCameraStateChanged: (Boolean) -> Unit,
    initialCameraOn: Boolean,
    private val hasCameraPermission: () -> Boolean,
    private val cameraSetter: suspend (Room, Boolean) -> Boolean,
) {
    @Volatile
    private var pendingCameraOn = false
    /**
     * Guarded by stateLock; once stop sets it, setCamera no longer calls onCameraStateChanged, so
     * the owner gets no reports after stop's final one.
     */
    private var released = false
    private var preferencesWatcher: PrefListenerRegistration? = null

    @Volatile
    private var canPublishCamera: Boolean = true
    /**
     * stateLock pairs released with onCameraStateChanged so a setCamera finishing during stop
     * cannot report after it.
     */
    private val stateLock = Any()
    /**
     * Serializes applyDataSaver and unsubscribeFromTrack, which both read dataSaverActive and
     * change remote subscriptions.
     */
    private val settingsLock = Any()
    /**
     * Keeps two concurrent tile rebuilds from interleaving their read of the room and write of the
     * list.
     */
    private val participantsLock = Any()
    /**
     * Set by onLeftStage and consumed with getAndSet(false), either at once in onLeftStage or at
     * the end of runToggle, so only one of them acts on a given leave.
     */
    private val hasLeftStage = AtomicBoolean(false)
    private val cameraFailed = AtomicBoolean(false)
    /**
     * A leave turn-off requested while a toggle is busy; runToggle passes it to
     * cameraSession.shouldApplyFlash once the toggle finishes.
     */
    private val turnOffOnLeave = AtomicBoolean(false)
    // The merged flag class holds the session's leave state: enable() marks leaving, isPreviewQuirk()
    // reads it, shouldApplyFlash(enable, isOn, leavePending) says whether to turn off after a toggle,
    // and onCaptureEvent(result) records the leave's outcome.
    private val cameraSession = QuirkFlags()

    // Child of the caller's job, so cancelling the caller also stops this controller.
    private val scope = CoroutineScope(
        coroutineScope.coroutineContext + SupervisorJob(coroutineScope.coroutineContext[Job]),
    )

    /**
     * Camera starts as initialCameraOn and not busy.
     */
    private val _state = MutableStateFlow(
        DiscussionVideoState(localCamera = LocalCameraState(initialCameraOn, false)),
    )
    val state: StateFlow<DiscussionVideoState> = _state.asStateFlow()

    /**
     * tryEmit never suspends: it fails when the four extra slots are full, and with no collector
     * the event is not kept.
     */
    private val _events = MutableSharedFlow<CameraEvent>(extraBufferCapacity = 4)
    val events: SharedFlow<CameraEvent> = _events.asSharedFlow()

    /**
     * Launches the collectors, registers the listener and then refreshes once, so state reflects
     * the room before any event arrives.
     */
    fun start() {
        val perms = room.localParticipant.permissions
        canPublishCamera = if (perms != null) {
            // Without permission data the camera counts as publishable.
            AppUtils.hasCameraType(ArrayList(perms.canPublishSources.map { it.name }), perms.canPublish)
        } else {
            true
        }
        scope.launch {
            room.events.events.collect { event ->
                when (event) {
                    is RoomEvent.TrackPublished -> unsubscribeFromTrack(event.participant, event.publication)
                    is RoomEvent.ConnectionQualityChanged -> refreshSubscriptions()
                    else -> Unit
                }
                // Runs after every room event, so tiles follow any publish, mute or join.
                refreshParticipants()
            }
        }
        scope.launch {
            repository.cameraSpots.collect { seats -> updateCameraSpot(seats) }
        }
        // The same file and key are read in applyDataSaver.
        val prefs =
            context.applicationContext.getSharedPreferences("vync_playback_settings", Context.MODE_PRIVATE)
        val onChanged = DataSaverPrefListener { refreshSubscriptions() }
        prefs.registerOnSharedPreferenceChangeListener(onChanged)
        // Kept in a field because SharedPreferences holds listeners weakly, and so stop can
        // unregister them.
        preferencesWatcher = PrefListenerRegistration(prefs, onChanged)
        refreshParticipants()
        refreshSubscriptions()
    }

    /**
     * Cancelling the scope stops in-flight toggles, so a camera that is on or mid-transition is
     * reported off here as the final report.
     */
    fun stop() {
        val watcher = preferencesWatcher
        // Closing the registration unregisters the same listener instance that start registered.
        watcher?.close()
        preferencesWatcher = null
        scope.cancel()
        synchronized(stateLock) {
            released = true
            val cam = _state.value.localCamera
            if (cam.isBusy || cam.isOn) {
                onCameraStateChanged(false)
            }
        }
    }

    /**
     * The target is the opposite of the current isOn, for example off to true; it does nothing
     * when another transition holds the busy flag.
     */
    fun toggleCamera() {
        val user = localIdentityProvider() ?: return
        if (!tryStartCameraTransition()) {
            return
        }
        pendingCameraOn = false
        val enable = !_state.value.localCamera.isOn
        scope.launch { runToggle(user, enable) }
    }

    /**
     * If a toggle is busy, the flag stays set for runToggle to handle. Otherwise the flag is
     * consumed even when the camera is off. If the claim is lost to a racing toggle, the flag is
     * restored so that toggle's runToggle picks it up.
     */
    fun turnCameraOffForLeave() {
        cameraSession.enable()
        turnOffOnLeave.set(true)
        if (_state.value.localCamera.isBusy) return
        if (turnOffOnLeave.getAndSet(false) && _state.value.localCamera.isOn) {
            val user = localIdentityProvider() ?: return
            if (!tryStartCameraTransition()) {
                turnOffOnLeave.set(true)
                return
            }
            scope.launch { runLeaveTurnOff(user) }
        }
    }

    /**
     * Already on returns ActivityRetainedComponent2; no identity or a busy camera returns
     * VideoFailure(null). The capture position is set before the toggle starts.
     */
    suspend fun turnCameraOnForJoin(facing: CameraFacing): CameraOutcome {
        if (_state.value.localCamera.isOn) {
            return CameraOutcome.ActivityRetainedComponent2
        }
        val user = localIdentityProvider() ?: return CameraOutcome.VideoFailure(null)
        if (!tryStartCameraTransition()) {
            return CameraOutcome.VideoFailure(null)
        }
        pendingCameraOn = false
        room.videoTrackCaptureDefaults =
            room.videoTrackCaptureDefaults.copy(
                position = if (facing == CameraFacing.BACK) CameraPosition.BACK else CameraPosition.FRONT,
            )
        return try {
            // Runs in the controller scope, so stop can cancel it while this caller waits.
            scope.async { runToggle(user, true) }.await()
        } catch (e: CancellationException) {
            // Rethrows if this caller was itself cancelled; otherwise the controller scope was
            // cancelled, which is reported as a failure.
            currentCoroutineContext().ensureActive()
            CameraOutcome.VideoFailure(null)
        }
    }

    /**
     * Does nothing while on, when cameraSession.isPreviewQuirk() is true, without identity, or
     * while busy.
     */
    fun turnCameraOnIfOff() {
        if (_state.value.localCamera.isOn) return
        if (cameraSession.isPreviewQuirk()) return
        val user = localIdentityProvider() ?: return
        if (!tryStartCameraTransition()) {
            return
        }
        pendingCameraOn = false
        scope.launch { runToggle(user, true) }
    }

    /**
     * Takes the identity from the caller and does not check isOn first.
     */
    fun turnOffCameraFor(userId: String) {
        if (!tryStartCameraTransition()) {
            return
        }
        scope.launch { runToggle(userId, false) }
    }

    fun onLeftStage() {
        _state.update { it.copy(waitingForSeat = false) }
        hasLeftStage.set(true)
        val busy = _state.value.localCamera.isBusy
        // When busy, short-circuiting skips getAndSet, so the flag survives for runToggle. When
        // not busy but off, the flag is cleared and nothing else happens.
        if (!(!busy && hasLeftStage.getAndSet(false) && _state.value.localCamera.isOn)) {
            return
        }
        // Turns the camera off directly, without claiming busy or releasing the seat.
        scope.launch { setCamera(false) }
    }

    fun refreshParticipants() {
        synchronized(participantsLock) {
            // The local participant comes first, then remotes; the whole tile list is replaced,
            // not merged.
            val list = (listOf<Participant>(room.localParticipant) + room.remoteParticipants.values)
                .map { participant ->
                    var tile: CameraTile? = null
                    val publication = participant.getTrackPublication(Track.Source.CAMERA)
                    // Only unmuted camera publications yield a tile; the track may still be null
                    // when not yet subscribed.
                    if (publication != null && !publication.muted) {
                        // Returns the null tile, which drops a participant without identity.
                        val userId = participant.identity?.value ?: return@map tile
                        val videoTrack = publication.track as? VideoTrack
                        tile = CameraTile(
                            identity = userId,
                            track = videoTrack,
                            isLocal = participant == room.localParticipant,
                        )
                    }
                    tile
                }.filterNotNull()
            _state.update { it.copy(tiles = list) }
        }
    }

    private fun updateCameraSpot(seats: CameraSeats) {
        val cur = _state.value
        // Compares old and new seats given waitingForSeat; when true, waiting is cleared and
        // CAMERA_SPOT_FREE is emitted.
        val shouldCloseCamera = cur.seats.isVideoEnabledTransition(seats, cur.waitingForSeat)
        _state.update { it.copy(seats = seats, waitingForSeat = if (shouldCloseCamera) false else it.waitingForSeat) }
        if (shouldCloseCamera) {
            _events.tryEmit(CameraEvent.CAMERA_SPOT_FREE)
        }
    }

    /**
     * Acts only when the computed flag differs from the stored one. For example, false to true
     * unsubscribes every remote camera publication, and true back to false resubscribes them all.
     */
    private fun applyDataSaver() {
        val dataSaver =
            context.applicationContext
                .getSharedPreferences("vync_playback_settings", Context.MODE_PRIVATE)
                .getBoolean("global_data_saver", false)
        val isPoorConnection = AppUtils.isConnectionWeak(room.localParticipant.connectionQuality.name, dataSaver)
        if (isPoorConnection != _state.value.dataSaverActive) {
            _state.update { it.copy(dataSaverActive = isPoorConnection) }
            for (participant in room.remoteParticipants.values) {
                val publication = participant.getTrackPublication(Track.Source.CAMERA)
                (publication as? RemoteTrackPublication)?.setSubscribed(!isPoorConnection)
            }
        }
    }

    private fun refreshSubscriptions() {
        synchronized(settingsLock) {
            applyDataSaver()
        }
    }

    /**
     * Called for each TrackPublished event and only affects remote publications; it only ever
     * unsubscribes, and resubscription waits for the next flag change in applyDataSaver.
     */
    private fun unsubscribeFromTrack(
        participant: Participant,
        publication: TrackPublication,
    ) {
        synchronized(settingsLock) {
            val remote = publication as? RemoteTrackPublication
            if (remote != null) {
                val dataSaverActive = _state.value.dataSaverActive
                val shouldUnsubscribe =
                    AppUtils.shouldStartCamera(
                        publication.source.name,
                        dataSaverActive,
                        participant == room.localParticipant,
                    )
                if (shouldUnsubscribe) {
                    remote.setSubscribed(false)
                }
            }
        }
    }

    /**
     * Compare-and-set loop: it retries when another update changed _state between the read and the
     * set. Of concurrent callers, only one sees the flag clear and wins.
     */
    private fun tryStartCameraTransition(): Boolean {
        while (true) {
            val before = _state.value
            if (before.localCamera.isBusy) {
                return false
            }
            val after = before.copy(localCamera = LocalCameraState(before.localCamera.isOn, true))
            if (_state.compareAndSet(before, after)) {
                return true
            }
        }
    }

    /**
     * The caller must already hold the busy flag from tryStartCameraTransition; this method clears
     * it.
     */
    private suspend fun runToggle(
        userId: String,
        enable: Boolean,
    ): CameraOutcome {
        val steps = CameraToggle(
            hasCameraPermission(),
            {
                // Maps the repository's seat claim onto the CameraPreStep values that CameraToggle
                // consumes.
                when (val claim = repository.claimCameraSeat(userId)) {
                    is Claimed -> CameraPreStep.ActivityRetainedComponent2(claim.seats)
                    SeatTaken -> CameraPreStep.FeedState
                    is ClaimFailed -> CameraPreStep.FeedLoaded(claim.message)
                    else -> CameraPreStep.FeedLoaded(null)
                }
            },
            { repository.releaseCameraSeat(userId) is NetworkResult.Success },
            { enabled -> setCamera(enabled) },
        )
        // Cancellation propagates; any other exception becomes VideoFailure carrying its message.
        val result: CameraOutcome = try {
            if (enable) steps.turnOn() else steps.turnOff()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag("DiscussionVideo")
            ErrorReporter.record(enable)
            CameraOutcome.VideoFailure(e.message)
        }
        // The busy flag is cleared first so the follow-up turn-offs below can claim it again.
        // waitingForSeat is true only for CameraOutcome.CardCounts.
        _state.update {
            it.copy(
                localCamera = LocalCameraState(it.localCamera.isOn, false),
                waitingForSeat = result == CameraOutcome.CardCounts,
            )
        }
        // The stage was left while the toggle was running.
        if (hasLeftStage.getAndSet(false)) {
            cameraFailed.set(false)
            turnOffOnLeave.set(false)
            _state.update { it.copy(waitingForSeat = false) }
            if (_state.value.localCamera.isOn) {
                setCamera(false)
            }
            return CameraOutcome.VideoFailure(null)
        }
        if (cameraFailed.getAndSet(false)) {
            turnOffOnLeave.set(false)
            if (_state.value.localCamera.isOn) {
                setCamera(false)
            }
            if (enable) {
                _events.tryEmit(CameraEvent.HOST_TURNED_OFF_CAMERA)
            }
            return CameraOutcome.VideoFailure(null)
        }
        val isOn = _state.value.localCamera.isOn
        // Possible because busy was cleared above: the leave turn-off claims the flag again and
        // its outcome replaces this toggle's result.
        if (cameraSession.shouldApplyFlash(enable, isOn, turnOffOnLeave.get()) && tryStartCameraTransition()) {
            turnOffOnLeave.set(false)
            return runLeaveTurnOff(userId)
        }
        // Events are emitted only when no follow-up branch has already returned.
        if (result == CameraOutcome.CardCounts) {
            _events.tryEmit(CameraEvent.CAMERAS_FULL)
        } else if (result is CameraOutcome.VideoFailure) {
            _events.tryEmit(CameraEvent.CAMERA_FAILED)
        }
        return result
    }

    private suspend fun setCamera(enable: Boolean): Boolean {
        val success =
            try {
                cameraSetter(room, enable)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.tag("DiscussionVideo")
                ErrorReporter.record(enable)
                false
            }
        // On failure the value becomes isOn && enable: a failed turn-on from off stays false, a
        // failed turn-on while already on stays true, and any failed turn-off records false.
        val actualEnabled = if (success) enable else _state.value.localCamera.isOn && enable
        _state.update {
            // The busy flag is left unchanged; runToggle owns clearing it.
            it.copy(localCamera = LocalCameraState(actualEnabled, it.localCamera.isBusy))
        }
        synchronized(stateLock) {
            if (!released) {
                onCameraStateChanged(actualEnabled)
            }
        }
        refreshParticipants()
        return success
    }

    /**
     * Records the turn-off outcome in cameraSession after the toggle completes.
     */
    private suspend fun runLeaveTurnOff(userId: String): CameraOutcome {
        val result = runToggle(userId, enable = false)
        cameraSession.onCaptureEvent(result)
        return result
    }

    private companion object
}
