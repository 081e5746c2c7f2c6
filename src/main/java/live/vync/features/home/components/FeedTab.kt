package live.vync.features.home.components

import live.social.R

// The home screen's two feed pages, in page order: the pager and the saved tab index rely on
// the ordinals (0 = discover, 1 = following).
enum class FeedTab(val labelRes: Int, val iconRes: Int) {
    DISCOVER(R.string.home_tab_discover, R.drawable.ic_globe),
    FOLLOWING(R.string.home_tab_following, R.drawable.ic_user_default);

    companion object {
        @JvmField
        val tabs: List<FeedTab> = entries.toList()
    }
}
