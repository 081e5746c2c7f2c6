/*
 * Prepares a call screen by loading the participant list, connecting the Galvato client if it is
 * idle, then collecting its call events. Exceptions from the fetch and connect steps are caught,
 * so the function still reaches event collection. Every dependency comes from the
 * application-level Hilt entry point.
 */
package live.vync.features.calling.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.firstOrNull
import live.vync.features.calling.api.CallParticipantItem
import live.social.features.messaging.models.ConnectionState

internal suspend fun setUpCall(context: Context, callId: String, participants: MutableState<List<CallParticipantItem>>, onEnded: Function0<Unit>, isHost: Boolean, isCancelled: MutableState<Boolean>) {
    val entryPoint = EntryPointAccessors.fromApplication<CallEntryPoint>(context.applicationContext)
    try {
        val response = entryPoint.callingApi().getCallParticipants(callId)
        if (response.isSuccessful) {
            // A successful response with no body clears the list, while an unsuccessful response
            // leaves it unchanged.
            participants.value = response.body()?.participants ?: emptyList()
        }
    } catch (e: Exception) {
        // the participant list keeps its current value
    }
    val galvatoClient = entryPoint.galvatoClient()
    val connectionState = galvatoClient.connectionState.value
    // Skipping both CONNECTED and CONNECTING avoids starting a second connect over one already
    // under way.
    if (connectionState != ConnectionState.CONNECTED && connectionState != ConnectionState.CONNECTING) {
        try {
            val flowOf = entryPoint.authRepository().getCachedUserProfile()
            val currentUserId = flowOf.firstOrNull()?.id
            if (currentUserId != null && !currentUserId.isBlank()) {
                val tokenResponse = entryPoint.messagingApi().getGalvatoToken()
                if (tokenResponse.isSuccessful) {
                    val tokenBody = tokenResponse.body()
                    val token = tokenBody?.token
                    // The user id and the token must both be non-null and non-blank before connect
                    // runs; otherwise the step is silently skipped.
                    if (token != null && !token.isBlank()) {
                        galvatoClient.connect(token, currentUserId)
                    }
                }
            }
        } catch (e3: Exception) {
            // call events are still collected without a fresh connection
        }
    }
    // Each call event is handled by a CallEventHandler built with this call's id, callbacks and
    // shared state holders.
    galvatoClient.callEvent.collect(CallEventHandler(callId, onEnded, isHost, isCancelled, participants))
}
