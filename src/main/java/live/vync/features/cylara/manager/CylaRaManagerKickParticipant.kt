/*
 * Kicks a participant through the repository and handles each result type. On success it sends a
 * ParticipantKickedPayload through the LiveKit local participant, shows a toast, waits, refreshes
 * the participants and clears the selection. On ApiError, the boolean from b_2.E can turn off
 * cohostsCanKick, chooses the toast text and can trigger a refresh. EmptyResult does nothing.
 */
package live.vync.features.cylara.manager

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import com.facebook.imagepipeline.nativecode.b_2
import io.livekit.android.room.datastream.StreamTextOptions
import app.cylara.participants.PayloadSerializer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.social.features.cylara.api.KickParticipantResponse
import live.vync.features.cylara.models.ParticipantKickedPayload
import live.vync.features.cylara.repository.CylaRaRepository

/**
 * Handles kicking a participant from the room.
 */
suspend fun kickParticipant(
    repository: CylaRaRepository,
    participantId: String,
    manager: CylaRaManager,
    context: Context
) {
    try {
        val response = repository.kickParticipant(participantId)
        when (response) {
            is NetworkSuccess -> {
                val data: KickParticipantResponse = response.data
                // With no penaltyInfo, block is "some time" and minutes is 15. If the participant
                // is also missing, the toast reads "User has been blocked for some time".
                val block = data.penaltyInfo?.penaltyDisplay ?: "some time"
                val minutes = data.penaltyInfo?.penaltyMinutes ?: 15
                val userId = data.participant?.user?.id.orEmpty()
                val username = data.participant?.user?.username ?: "User"

                // Send data packet to notify the kicked user
                val kickPayload = ParticipantKickedPayload(userId, minutes, block)
                val payloadJson = PayloadSerializer.encode(kickPayload)
                // If the session has no room or local participant, the safe calls skip the packet,
                // and the toast and refresh still run.
                manager.liveKitSession.value.room?.localParticipant?.sendText(
                    payloadJson,
                    StreamTextOptions("")
                )

                // Android requires a Toast to be created and shown on the main thread, so this
                // work switches dispatchers.
                withContext(Dispatchers.Main) {
                    android.widget.Toast.makeText(
                        context,
                        "$username has been blocked for $block",
                        android.widget.Toast.LENGTH_SHORT
                    ).show()
                }

                // Brief pause before refreshing the participants
                delay(300)
                manager.refreshParticipants(repository)
                // The selection is cleared only after the refresh has returned.
                manager.selectParticipant(null)
            }

            is ApiError -> {
                val featureDisabled = b_2.E(response.httpStatus, response.errorBody)

                if (featureDisabled) {
                    // The flag is set before the toast, so it stays recorded even if a later step
                    // throws.
                    manager.updateState { it.copy(cohostsCanKick = false) }
                }
                withContext(Dispatchers.Main) {
                    android.widget.Toast.makeText(
                        context,
                        kickParticipantToast(context, featureDisabled, response),
                        android.widget.Toast.LENGTH_SHORT
                    ).show()
                }
                // Other failures leave the participant list unchanged; only the featureDisabled
                // case reloads it.
                if (featureDisabled) {
                    manager.refreshParticipants(repository)
                }
            }

            is EmptyResult -> Unit
        }
    } catch (e: Exception) {
        // A failure at any step skips the steps after it; coroutine cancellation is rethrown.
        if (e is CancellationException) throw e
        Timber.tag("CylaRaManager")
        ErrorReporter.onError(e, "Failed to kick participant", participantId)
    }
}
