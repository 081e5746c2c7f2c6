package live.vync.features.cylara.game.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.vync.features.livestream.panel.PanelSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind 0: turns game events into motion timelines,
 * kind 1: shows a toast for a battle invite outcome,
 * kind 2: reacts to a matching key string.
 */
class ScreenEffectCollector(
    val captured: Any?,
    val state: Any?,
    val extra: Any?,
    val flagState: State<*>,
    val kind: Int
) : FlowCollector<Any?> {

    /**
     * Arguments map as key to captured, sessionState to state, scope to extra and pendingFlag to
     * flagState, with kind 2.
     */
    constructor(
        key: String,
        scope: CoroutineScope,
        sessionState: State<*>,
        pendingFlag: MutableState<*>
    ) : this(key, sessionState, scope, pendingFlag, 2)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(item: Any?) {
        when (kind) {
            // Kinds 0 (game-event motion cues) and 1 (battle invite toasts) stand apart in
            // ScreenEffectCollectorInternals.kt, left out of the build; nothing constructs them.
            else -> {
                val t = item as String
                // Strings other than the captured key are ignored.
                if (t != captured as String) return
                val session = (state as State<PanelSession?>).value
                // Without a session, the code does not resync and only sets the pending flag.
                if (session != null) {
                    session.resync()
                } else {
                    (flagState as MutableState<Boolean>).value = true
                }
            }
        }
    }

}
