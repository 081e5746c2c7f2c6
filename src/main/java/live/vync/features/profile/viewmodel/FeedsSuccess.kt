package live.vync.features.profile.viewmodel

import live.social.features.home.models.Feed

/** Loaded feeds of a profile tab; the Java lambdas read feeds and hasMore as fields. */
data class FeedsSuccess(
    @JvmField val feeds: List<Feed>,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    @JvmField val hasMore: Boolean = false,
) : ProfileState()
