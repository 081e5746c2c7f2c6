/*
 * Turns flow emissions into actions on CylaRaManager, based on a mode and a target fixed at
 * construction. Mode 0 treats target as a room id and refreshes through the manager's repository
 * when that id is emitted. Mode 1 reads (roomId, payload) pairs for that room: watch envelopes go
 * to manager.watchState, and everything else goes to the realtime handler. Other modes treat
 * emissions as LiveKit RoomEvents of the target Room and turn them into participant refreshes, job
 * cancellation or a full teardown.
 */
package live.vync.features.cylara.manager

import timber.log.Timber
import reporting.ErrorReporter
import com.facebook.imagepipeline.nativecode.b_2
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.Room
import io.livekit.android.room.track.RemoteAudioTrack
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.features.cylara.realtime.RealtimeEvent
import live.vync.features.cylara.service.CylaRaService
import live.vync.features.cylara.watch.WatchEventEnvelope
import live.vync.features.cylara.watch.WatchState
import live.vync.features.cylara.watch.watchJson
/**
 * Collector used by [CylaRaManager].
 * Mode 0 refreshes the room when its id is emitted, mode 1 handles (roomId, payload) signals,
 * mode 2 handles LiveKit [RoomEvent]s of a [Room].
 */
public class CylaRaEventCollector private constructor(
    private val mode: Int,
    private val target: Any,
    private val manager: CylaRaManager,
) : FlowCollector<Any?> {

    public constructor(roomId: String, manager: CylaRaManager, mode: Int) : this(mode, roomId, manager)

    public constructor(manager: CylaRaManager, room: Room) : this(2, room, manager)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Emissions for any other room id are ignored. After a Disconnected teardown sets
                // repository to null, the refresh is skipped.
                if (value != target) return
                val repository = manager.repository ?: return
                manager.refreshRoom(repository)
            }
            1 -> {
                // The cast checks only that the value is a Pair. Any other value throws
                // ClassCastException out of emit.
                @Suppress("UNCHECKED_CAST")
                onSignal(value as Pair<String, String>)
            }
            else -> onRoomEvent(value as RoomEvent)
        }
    }

    private fun onSignal(signal: Pair<String, String>) {
        val (roomId, payload) = signal
        if (roomId != target) return

        // Any decode failure, including malformed JSON, gives null, so the payload is still
        // offered to the realtime parser below.
        val envelope = try {
            watchJson.decode(payload, WatchEventEnvelope.serializer())
        } catch (_: Throwable) {
            null
        }

        var watchState: WatchState? = null
        // Example: type watch, state paused, mediaId m1 builds WatchState(m1, false, ...), and
        // state playing gives true. A stopped state or a null mediaId goes to b_2.i, with an empty
        // string in place of a null mediaId.
        if (envelope != null && envelope.type == "watch") {
            val mediaId = envelope.mediaId
            watchState = if (envelope.state != "stopped" && mediaId != null) {
                WatchState(
                    mediaId,
                    envelope.state == "playing",
                    envelope.position,
                    envelope.timestamp,
                    envelope.sender,
                    false
                )
            } else {
                b_2.i(envelope.sender, envelope.timestamp, envelope.mediaId ?: "")
            }
        }

        // Null here covers non-watch envelopes, undecodable payloads and a null from b_2.i. All of
        // these fall through to RealtimeEvent.parse.
        if (watchState != null) {
            // update reruns the lambda if another writer changes watchState first, so b_2.f may
            // run more than once per signal.
            manager.watchState.update { b_2.f(it, watchState) }
        } else {
            // Payloads that are not watch events are treated as realtime room events
            RealtimeEvent.parse(payload)?.let { manager.handleRealtimeEvent(it) }
        }
    }

    private fun onRoomEvent(event: RoomEvent) {
        val room = target as Room
        when (event) {
            is RoomEvent.ParticipantConnected -> {
                manager.onParticipantConnected(event.participant)
                manager.notifyParticipantsChanged()
            }
            is RoomEvent.ParticipantDisconnected -> {
                val sid = event.participant.sid
                // remove returns null for an unknown sid, so a repeated disconnect cancels
                // nothing.
                manager.participantJobs.remove(sid)?.cancel()
                manager.notifyParticipantsChanged()
            }
            is RoomEvent.TrackPublished,
            is RoomEvent.TrackUnpublished,
            is RoomEvent.ParticipantMetadataChanged,
            is RoomEvent.Reconnected,
            is RoomEvent.ActiveSpeakersChanged -> {
                manager.notifyParticipantsChanged()
                if (event is RoomEvent.Reconnected) {
                    manager.delayRefresh(300L)
                }
            }
            is RoomEvent.DataReceived -> Unit

            // Keep newly subscribed remote audio silent while the room audio is muted
            is RoomEvent.TrackSubscribed -> {
                // Checked only when the track is subscribed. The safe cast leaves non-audio tracks
                // untouched.
                if (manager.state.value.isRoomAudioMuted) {
                    (event.track as? RemoteAudioTrack)?.setVolume(0.0)
                }
            }

            is RoomEvent.TrackMuted -> {
                // The local participant's mute passes false and its unmute passes true. Changes by
                // remote participants use the no-argument refresh.
                if (event.participant.sid == room.localParticipant.sid) {
                    manager.notifyParticipantsChanged(false)
                } else {
                    manager.notifyParticipantsChanged()
                }
            }
            is RoomEvent.TrackUnmuted -> {
                if (event.participant.sid == room.localParticipant.sid) {
                    manager.notifyParticipantsChanged(true)
                } else {
                    manager.notifyParticipantsChanged()
                }
            }
            is RoomEvent.Disconnected -> {
                // Capture roomId before clearing / shutdown
                val oldState = manager.state.value
                val oldRoomId = oldState.roomId

                // oldState keeps the values from before clearRoomState, so the chat manager, room
                // and id used below belong to the room being left.
                manager.clearRoomState()
                oldState.chatManager?.shutdown()

                manager.disconnectJob?.cancel()
                manager.disconnectJob = null

                manager.clearRoomId(oldRoomId)

                synchronized(manager.lock) {
                    manager.resetLocked()
                }
                manager.repository = null

                // Runs in manager.scope, so this handler does not wait. Both calls share one try,
                // so an Exception from disconnect skips release and is not rethrown.
                oldState.room?.let { oldRoom ->
                    manager.scope.launch {
                        try {
                            oldRoom.disconnect()
                            oldRoom.release()
                        } catch (_: Exception) {
                        }
                    }
                }

                manager.updateState { it.copy(audioSessionState = AudioSessionState.STREAMING) }

                // A null or blank old id skips restarting CylaRaService. Otherwise the service
                // gets the old id, the room name and whether the old role was host or cohost.
                if (!oldRoomId.isNullOrBlank()) {
                    CylaRaService.start(
                        manager.appContext,
                        oldRoomId,
                        oldState.roomName,
                        CylaRaManager.isHostOrCohost(oldState.currentUserRole)
                    )
                }
            }
            else -> {
                Timber.tag("CylaRaManager").d(
                    "Ambiguous LiveKit event ignored: ${event::class.simpleName}"
                )
                ErrorReporter.report()
            }
        }
    }
}
