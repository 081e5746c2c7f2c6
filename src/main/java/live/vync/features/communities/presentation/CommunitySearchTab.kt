package live.vync.features.communities.presentation

/** Which results the in-community search shows: both lists, or only one of them. */
enum class CommunitySearchTab {
    ALL,
    PEOPLE,
    POSTS,
}
