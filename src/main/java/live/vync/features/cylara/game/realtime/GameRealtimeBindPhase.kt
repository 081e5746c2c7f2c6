/*
 * Recomputes the phase on every change to the UI state or the loading flag and hands it to the
 * client.
 */
package live.vync.features.cylara.game.realtime

import game.store.GameUiState
import kotlinx.coroutines.flow.combine

internal suspend fun GameRealtime.bindPhase() =
    combine(st.uiStateFlow, st.isLoadingFlow) { state, isLoading -> state to isLoading }
        .collect { (s, isLoading) ->
            val canonical = when {
                // Loading takes precedence over an in-progress state.
                isLoading -> false
                s is GameUiState.InProgress -> true
                else -> false
            }
            client.setPhase(computePhase(canonical))
        }
