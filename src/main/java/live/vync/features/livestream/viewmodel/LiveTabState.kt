package live.vync.features.livestream.viewmodel

import live.social.features.livestream.api.TrendingRoom
import live.vync.features.livestream.models.ScheduledRoom

data class LiveTabState(
    val liveNow: List<TrendingRoom> = emptyList(),
    val upcoming: List<ScheduledRoom> = emptyList(),
    val hasLoaded: Boolean = false,
    val isLoading: Boolean = false,
    val loadFailed: Boolean = false,
    val reminderError: Boolean = false
)
