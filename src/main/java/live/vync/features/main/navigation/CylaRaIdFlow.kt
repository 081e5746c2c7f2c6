package live.vync.features.main.navigation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import live.vync.features.cylara.manager.CylaRaInfoUiState

/**
 * Maps a flow of [CylaRaInfoUiState] to its room id, emitting null when the id is
 * null or blank.
 */
fun cylaRaIdFlow(states: Flow<CylaRaInfoUiState>): Flow<String?> =
    states.map { state -> state.roomId?.takeIf { it.isNotBlank() } }
