package live.vync.features.livestream.viewmodel

import live.vync.features.livestream.models.LivestreamConnectionState

/** The room connection as the livestream screen sees it. */
sealed interface LivestreamConnectionUiState

/** The room's connection moved to [connectionState]. */
data class ConnectionStateUpdate(val connectionState: LivestreamConnectionState) : LivestreamConnectionUiState
