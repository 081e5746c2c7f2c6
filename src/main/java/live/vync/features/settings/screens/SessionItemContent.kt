package live.vync.features.settings.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import live.vync.features.settings.api.SessionItem

/**
 * Item content for one row of the sessions list; the row whose id matches
 * [currentSessionId] is marked as the current session.
 */
class SessionItemContent(
    val sessions: List<SessionItem>,
    val currentSessionId: String,
    val onSelect: (SessionItem) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must stay within sessions.
        val session = sessions[index]
        val isCurrent = currentSessionId == session.id
        // The click handler is rebuilt only when onSelect or the session changes, so recomposition
        // keeps the same instance.
        val onClick = remember(onSelect, session) { ConnectionState2(0, onSelect, session) }
        renderSessionRow(session, isCurrent, onClick)
    }
}
