package live.vync.features.livestream.viewmodel

import live.vync.features.livestream.models.LivestreamRoom

internal data class LiveTabState(
    val liveNow: List<LivestreamRoom>,
    val upcoming: List<LivestreamRoom>,
    val hasLoaded: Boolean,
    val isLoading: Boolean,
    val loadFailed: Boolean,
    val reminderError: Boolean
)
