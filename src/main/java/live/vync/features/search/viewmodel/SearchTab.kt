package live.vync.features.search.viewmodel

/** The pages of the global search screen, in the order the tab row and the pager show them. */
enum class SearchTab(val page: Int) {
    FOR_YOU(0),
    PEOPLE(1),
    COMMUNITIES(2),
    LIVE_DISCUSSIONS(3),
}
