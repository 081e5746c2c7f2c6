package app.discovery

/** The sections of the communities discovery list, in the order the screen adds them. */
enum class CommunitySection {
    CategoryChips,
    FeaturedHero,
    Trending,
    AllCommunities,
    ExploreByInterest,
    FilteredList,
}
