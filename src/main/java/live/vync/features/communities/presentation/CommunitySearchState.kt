package live.vync.features.communities.presentation

/** Which body the community search screen shows, worked out from its query, loading flag, error and results. */
enum class CommunitySearchState {
    IDLE,
    LOADING,
    RESULTS,
    EMPTY,
    ERROR,
}
