package app.feed.reports

/** The member-list chips of a community's people screen, in the order they are shown. */
enum class PeopleFilter {
    ALL,
    MEMBERS,
    MODERATORS,
    OWNERS,
}
