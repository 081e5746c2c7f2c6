package live.vync.features.cylara.game.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.social.features.cylara.game.model.RedactedGameState

/**
 * Descarta a seleção pendente quando `s.k` não corresponde a [expectedK].
 */
private suspend fun clearStaleSelection(
    s: RedactedGameState,
    expectedK: State<Int?>,
    pendingIndex: MutableState<Int?>,
) {
    // Se `s.k` não bate com o valor esperado (ou ele é nulo), limpa.
    if (s.k != expectedK.value) {
        // Any mismatch clears the selection, including one side being null while the other is not.
        pendingIndex.value = null
    }
}
