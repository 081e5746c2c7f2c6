/*
 * Pushes changes in the Ludo and Cards closed flags into the shared RoomGameWatcher. Each flag is
 * compared with its own remembered last value.
 */
package live.vync.features.cylara.components.organisms

import androidx.compose.runtime.MutableState
import live.vync.features.cylara.game.presence.GameKind
import live.vync.features.cylara.game.presence.RoomGameWatcher

// React to a game (un)close. Fires ONLY on an actual change, so an unchanged
// state never touches the watcher.
private suspend fun applyGameToggles(haveLudo: Boolean, gameWatcher: RoomGameWatcher?, haveCards: Boolean, lastLudo: MutableState<Boolean>, lastCards: MutableState<Boolean>) {
    if (haveLudo != lastLudo.value) {
        if (gameWatcher != null) {
            // If both flags change in one call, the Cards block runs second, so its gameClosed and
            // lastToggledGame values are the ones kept.
            gameWatcher.gameClosed = haveLudo
            gameWatcher.lastToggledGame = GameKind.LUDO
            if (haveLudo) {
                // Closing a game clears the active game.
                gameWatcher.activeGame.value = null
            }
            gameWatcher.changes.tryEmit(Unit)
        }
        // This is updated even when there is no watcher, so a change seen without a watcher is
        // never replayed later.
        lastLudo.value = haveLudo
    }
    if (haveCards != lastCards.value) {
        if (gameWatcher != null) {
            gameWatcher.gameClosed = haveCards
            gameWatcher.lastToggledGame = GameKind.CARDS
            if (haveCards) {
                gameWatcher.activeGame.value = null
            }
            gameWatcher.changes.tryEmit(Unit)
        }
        lastCards.value = haveCards
    }
}
