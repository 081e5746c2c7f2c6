package live.vync.features.home.viewmodel

import live.social.features.home.models.Feed

/** Feed loaded successfully with data */
data class FeedLoaded(
        val feeds: List<Feed>,
        val hasMore: Boolean,
        val isRefreshing: Boolean = false,
        val isAppending: Boolean = false,
        val appendError: String? = null,
) : FeedState() {
    /**
     * Labels this state "Success" rather than FeedLoaded, printing all five fields.
     */
    override fun toString(): String =
        "Success(feeds=$feeds, hasMore=$hasMore, isRefreshing=$isRefreshing, isAppending=$isAppending, appendError=$appendError)"
}

/** The loaded state under the names other screens and lists check it by. */
typealias SuccessState = FeedLoaded
typealias FeedsLoaded = FeedLoaded
