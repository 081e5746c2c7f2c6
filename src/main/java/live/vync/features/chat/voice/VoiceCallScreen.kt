/*
 * Runs one voice call on screen: the view model's four flows are collected as Compose state, and
 * each new value recomposes the mark, the status line and the two text lines. Two effects link the
 * composable to the call: one starts the session when the screen is first shown, and one watches
 * the state for the session ending.
 */
package live.vync.features.chat.voice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import live.social.R
import live.vync.core.voice.IdleState
import live.vync.core.voice.SessionEnded
import live.vync.core.voice.VoiceCallStateEnded
import live.vync.features.chat.components.AiOrbitKiteMark

/**
 * The AI voice call: starts the session for [conversationId], shows the call state, the user's
 * words and the assistant's reply, and a mark that swells with the audio level. Ending the call,
 * or the session ending on its own, calls [onEndCall].
 */
@Composable
fun VoiceCallScreen(
    conversationId: String?,
    onEndCall: () -> Unit,
    viewModel: VoiceCallViewModel = hiltViewModel(),
) {
    val state by viewModel.callStateFlow.collectAsState()
    val transcript by viewModel.transcriptFlow.collectAsState()
    val response by viewModel.responseTextFlow.collectAsState()
    val level by viewModel.audioLevelFlow.collectAsState()
    // With the constant key Unit, this runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { viewModel.startCall(conversationId) }
    // Keyed on state, so it runs again on each new call state, but only SessionEnded triggers
    // onEndCall.
    LaunchedEffect(state) { if (state is SessionEnded) onEndCall() }

    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(24.dp)) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Scale grows linearly with level. For example, 0 gives 1x, 0.4 gives 1.2x and 1 gives
            // 1.5x. Scale changes only the drawing, so the 96 dp layout slot stays fixed.
            AiOrbitKiteMark(size = 96.dp, modifier = Modifier.scale(1f + level * 0.5f))
            // IdleState and VoiceCallStateEnded both read as connecting, and every other state
            // shows its toString text.
            Text(
                text = if (state == IdleState || state == VoiceCallStateEnded) stringResource(R.string.ai_voice_state_connecting) else state.toString(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // An empty string hides the line entirely rather than leaving a blank Text.
            if (transcript.isNotEmpty()) Text(transcript, textAlign = TextAlign.Center, color = MaterialTheme.colorScheme.onSurfaceVariant)
            if (response.isNotEmpty()) Text(response, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleMedium)
        }
        // This sits outside the Column, so it stays pinned to the bottom whatever text is shown.
        // It asks the view model to end the call with reason "user" before handing control back
        // through onEndCall.
        Button(
            onClick = {
                viewModel.endCall("user")
                onEndCall()
            },
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
            modifier = Modifier.align(Alignment.BottomCenter),
        ) { Text(stringResource(R.string.ai_voice_end_call)) }
    }
}
