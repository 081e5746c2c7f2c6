package live.vync.features.calling.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import live.vync.features.calling.api.CallParticipantItem
import live.social.features.messaging.websocket.CallEvent

// Handles call events for the given call: ends the call screen or updates the participant list
fun CallEventHandler(callId: String, onEnded: () -> Unit, isHost: Boolean, isCancelled: MutableState<Boolean>, participantsState: MutableState<List<CallParticipantItem>>): FlowCollector<CallEvent> = FlowCollector { ev -> val payload = ev.call; if (payload.callId != callId) return@FlowCollector; when (ev.type) { "call_ended", "call_canceled" -> { isCancelled.value = true; onEnded() }; "call_participant_joined", "call_participant_left" -> { if (!isHost) return@FlowCollector; val pid = payload.participantId ?: return@FlowCollector; val d = payload.participantName ?: participantsState.value.find { it.user_id == pid }?.full_name ?: "Participant"; participantsState.value = upsertParticipant(pid, payload.participantStatus ?: if (ev.type == "call_participant_joined") "joined" else "left", d, payload.participantAvatar, participantsState.value) } } }
