package tabs

import live.social.R

/**
 * The pages of a community's detail screen, in pager order; [titleResId] labels the tab bar.
 */
enum class CommunityTab(val titleResId: Int) {
    OVERVIEW(R.string.community_overview),
    POSTS(R.string.community_tab_posts),
    DISCUSSION(R.string.community_tab_discussion),
    MEDIA(R.string.community_tab_media),
    ABOUT(R.string.community_tab_about);

    companion object {
        val tabs: List<CommunityTab> = entries
    }
}
