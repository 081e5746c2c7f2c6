/*
 * Raises the local user's hand in a room. It first sets the manager's pending flag and then calls
 * the repository. On success, it writes hand-raise fields into the participant's metadata,
 * broadcasts a serialized payload as text to the room and reloads the roster. Other outcomes
 * update the pending flag through manager.submitAction.
 */
package live.vync.features.cylara.manager

import timber.log.Timber
import reporting.ErrorReporter
import io.livekit.android.room.datastream.StreamTextOptions
import io.livekit.android.room.participant.LocalParticipant
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import live.social.features.cylara.api.HandRaiseResponse
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.cylara.models.HandRaisePayload
import live.vync.features.cylara.repository.CylaRaRepository
import app.cylara.participants.PayloadSerializer

suspend fun raiseHandCoroutine(manager: CylaRaManager, repository: CylaRaRepository, roomId: String, participant: LocalParticipant) {
    val stateFlow = manager.stateFlow
    try {
        manager.submitAction(CylaRaManager.handRaisePending(true))
        // A missing username falls back to "User" and a missing avatar to an empty string. Both
        // values are read once here and used for the metadata and the payload.
        val displayName = stateFlow.value.currentUsername ?: "User"
        val avatarUrl = stateFlow.value.currentAvatarUrl ?: ""

        // On ApiError, pending stays true only when the message contains "pending". EmptyResult
        // leaves the flag as it was set above.
        when (val result = repository.raiseHand(roomId)) {
            is NetworkSuccess -> {
                val response = result.data as HandRaiseResponse
                val handRaiseId = response.id

                // Mark the raised hand in the participant metadata, then broadcast it to the room
                val existingJson = CylaRaManager.parseMetadata(participant.metadata) ?: JsonObject(mutableMapOf())
                // Existing metadata keys are kept and only these five are overwritten. A null
                // result from parseMetadata starts from an empty object.
                val metaMap = existingJson.toMutableMap()
                metaMap["full_name"] = JsonPrimitive(displayName)
                metaMap["avatar_url"] = JsonPrimitive(avatarUrl)
                metaMap["role"] = JsonPrimitive(stateFlow.value.currentUserRole.name)
                // The flag is stored as the string "true", not as a JSON boolean.
                metaMap["hasRaisedHand"] = JsonPrimitive("true")
                metaMap["handRaiseId"] = JsonPrimitive(handRaiseId)
                participant.updateMetadata(JsonObject(metaMap).toString())

                // The payload carries the participant sid and the current time in epoch
                // milliseconds.
                val payload = PayloadSerializer.serialize(HandRaisePayload(participant.sid.value, displayName, avatarUrl, handRaiseId, System.currentTimeMillis()))
                participant.sendText(payload, StreamTextOptions(""))
                manager.reloadRoster(repository)
            }
            is ApiError -> manager.submitAction(CylaRaManager.handRaisePending(result.message?.contains("pending") == true))
            is EmptyResult -> {}
        }
    } catch (e: Exception) {
        Timber.tag("CylaRaManager")
        ErrorReporter.w()
        // Any exception, including one from the metadata or send calls after the server accepted
        // the request, clears the pending flag.
        manager.submitAction(CylaRaManager.handRaisePending(false))
    }
}
