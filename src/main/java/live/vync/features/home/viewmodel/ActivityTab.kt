package live.vync.features.home.viewmodel

/** The tabs of a post's activity screen, in display order; the ordinal picks the list that is fetched. */
enum class ActivityTab {
    LIKES,
    REPOSTS,
    QUOTES;

    companion object {
        @JvmField
        val ALL: List<ActivityTab> = entries.toList()
        val all: List<ActivityTab> get() = ALL
        val tabs: List<ActivityTab> get() = ALL

        @JvmField
        val DEFAULT: ActivityTab = LIKES
    }
}
