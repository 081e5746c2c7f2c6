/*
 * Hands events to a collector that shares a resync flag, then resyncs the session whenever that
 * flag is set and a session exists.
 */
package live.vync.features.livestream.panel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import live.vync.features.cylara.game.screens.ScreenEffectCollector
import kotlinx.coroutines.flow.Flow

@Composable
internal fun PanelResyncEffect(key: String, session: PanelSession?, events: Flow<Any?>) {
    // Keyed on key, so a new key starts with no pending request.
    val resyncRequested = remember(key) { mutableStateOf(false) }
    // Lets the running collector see the latest session without restarting.
    val currentSession = rememberUpdatedState(newValue = session)
    LaunchedEffect(key, events) { events.collect(ScreenEffectCollector(key, this, currentSession, resyncRequested)) }
    // Reading the flag here restarts the effect below when it changes.
    val resyncRequestedValue = resyncRequested.value
    // Runs the pending resync once, then clears the request.
    LaunchedEffect(session, resyncRequestedValue) {
        if (session != null && resyncRequested.value) {
            resyncRequested.value = false
            session.resync()
        }
    }
}
