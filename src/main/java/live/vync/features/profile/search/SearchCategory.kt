package live.vync.features.profile.search

/** What a search inside one author's posts looks through: their own posts, their reposts, or their media posts. */
enum class SearchCategory { Posts, Reposts, Media }

/** The feed-list filters that select [kind] (sent as type, exclude_type and types). */
fun toSearchFilterCode(kind: SearchCategory): ProfileSearchFilters = when (kind) {
    SearchCategory.Posts -> ProfileSearchFilters(excludeType = "repost")
    SearchCategory.Reposts -> ProfileSearchFilters(type = "repost")
    SearchCategory.Media -> ProfileSearchFilters(types = "image,video")
}
