package live.vync.features.search.viewmodel

/** The pages of the global search screen, in the order the tab row shows them. */
enum class SearchTab {
    FOR_YOU,
    PEOPLE,
    COMMUNITIES,
    LIVE_DISCUSSIONS,
}
