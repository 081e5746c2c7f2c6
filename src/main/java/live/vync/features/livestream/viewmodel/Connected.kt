package live.vync.features.livestream.viewmodel

import live.vync.features.livestream.models.LivestreamConnectionState
import live.vync.features.livestream.models.LivestreamMediaState
import live.vync.features.livestream.models.LivestreamRoom
import live.vync.features.livestream.models.LivestreamViewState

data class Connected(
    val room: LivestreamRoom,
    val connectionState: LivestreamConnectionState,
    val mediaState: LivestreamMediaState,
    val participants: List<LivestreamParticipant>,
    val messages: List<LivestreamMessage>,
    val viewerCount: Int = 0,
    val isHost: Boolean,
    val viewState: LivestreamViewState = LivestreamViewState.EXPANDED
) : LivestreamUiAction()
