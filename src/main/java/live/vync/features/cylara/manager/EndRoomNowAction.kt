/*
 * Closes a room in a fixed order: it first broadcasts a ROOM_CLOSED envelope to the other
 * participants over the LiveKit text stream, pauses, then asks the repository to end the room on
 * the server. The server's result is reported, and for a host a notable wrap-up from a successful
 * call is kept in the manager's shared wrapUpState.
 */
package live.vync.features.cylara.manager

import timber.log.Timber
import reporting.ErrorReporter
import io.livekit.android.room.Room
import io.livekit.android.room.datastream.StreamTextOptions
import kotlinx.coroutines.delay
import kotlinx.serialization.json.jsonObject
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.NetworkSuccess
import live.social.features.cylara.api.EndRoomResponse
import live.vync.features.cylara.models.CylaRaRealtimeEnvelope
import live.vync.features.cylara.models.CylaRaRealtimeType
import live.vync.features.cylara.models.RoomClosedPayload
import live.vync.features.cylara.repository.CylaRaRepository
import app.cylara.participants.PayloadSerializer
import live.vync.features.cylara.wrapup.isNotable

internal class EndRoomNowAction(
    private val roomId: String,
    private val room: Room,
    private val repository: CylaRaRepository,
    private val isHost: Boolean,
    private val manager: CylaRaManager
) {
    /**
     * A failed broadcast is only reported, so the server call to end the room still runs after it.
     */
    suspend fun run() {
        // The payload is first encoded to a JsonObject so it can sit inside the envelope, and the
        // whole envelope is then encoded again as one string, since sendText carries text.
        val closeEnvelope = CylaRaRealtimeEnvelope(
            type = CylaRaRealtimeType.ROOM_CLOSED.value,
            payload = PayloadSerializer.json.encodeToJsonElement(
                RoomClosedPayload.serializer(),
                RoomClosedPayload(
                    roomId = roomId,
                    message = "Room has been closed by host"
                )
            ).jsonObject
        )
        val closePayload = PayloadSerializer.json.encodeToString(CylaRaRealtimeEnvelope.serializer(), closeEnvelope)
        room.localParticipant.sendText(
            closePayload,
            options = StreamTextOptions(topic = "")
        ).onFailure {
            Timber.tag("CylaRaManager")
            ErrorReporter.reportFailure()
        }
        // Waits 500 ms after the send before ending the room on the server, whether the send
        // succeeded or not.
        delay(500)

        val endRoomResult = repository.endRoom(roomId)
        // Only ApiError and a NetworkSuccess of EndRoomResponse are handled; any other result is
        // ignored here and also stores no wrap-up below.
        when (endRoomResult) {
            is ApiError -> {
                Timber.tag("RoomWrapUp")
                ErrorReporter.reportWrapUp(endRoomResult.message)
            }
            is NetworkSuccess<EndRoomResponse> -> {
                endRoomResult.data.wrapup?.let { wrapup ->
                    Timber.tag("RoomWrapUp")
                    // The notability flag is worked out here for the report, and the host check
                    // below works it out again on the same wrap-up.
                    val isNotable = wrapup.isNotable()
                    ErrorReporter.reportWrapUpDetails(
                        isNotable,
                        isHost,
                        wrapup.payload.durationSeconds,
                        wrapup.payload.peopleJoined,
                        wrapup.payload.peakAtOnce,
                        wrapup.payload.gifts.giftCount
                    )
                } ?: run {
                    // A success that carries no wrap-up reports only the room id.
                    Timber.tag("RoomWrapUp")
                    ErrorReporter.reportWrapUp(roomId)
                }
            }
            else -> {}
        }

        // Only a host keeps the wrap-up, and only when it passes the same isNotable check as the
        // log above. compareAndSet(null, ...) never replaces a wrap-up already stored, so the
        // first one wins.
        if (isHost && endRoomResult is NetworkSuccess<EndRoomResponse>) {
            endRoomResult.data.wrapup
                ?.takeIf { it.isNotable() }
                ?.let { wrapup ->
                    manager.wrapUpState.compareAndSet(null, wrapup)
                }
        }
    }
}
